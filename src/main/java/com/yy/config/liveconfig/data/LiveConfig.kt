/*
 * Declares an empty marker type that every live config data class here implements.
 */
package com.yy.config.liveconfig.data

interface LiveConfig

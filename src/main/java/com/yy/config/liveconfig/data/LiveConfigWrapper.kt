/*
 * Holds one live config record: paging, sort, status and three corner show-time integers, plus a
 * payload whose type the caller picks through Configs.
 */
package com.yy.config.liveconfig.data

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class LiveConfigWrapper<Configs>(
    val biz: String,
    val code: Int,
    val id: Int,
    val isLastPage: Int,
    val limitNum: Int,
    val name: String,
    val sort: Int,
    val status: Int,
    val subbiz: String,
    val type: Int,
    val leftTopShowTime: Int,
    val rightTopShowTime: Int,
    val rightBottomShowTime: Int,
    val data: Configs
)

package com.yy.mobile.plugin.pluginunionlive

import com.yy.mobile.RxBus

/** The plug-in's own event bus, "plugin_pluginunionlive": the bus of every busType = 1 handler. */
object PluginBus {
    private val bus = RxBus("plugin_pluginunionlive")

    fun get(): RxBus = bus
}

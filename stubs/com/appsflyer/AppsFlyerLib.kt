// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk): the served SDK needs its licence
// verification library (com.appsflyer:lvl), which is not served, and does not start here. It keeps
// the dev key it is started with and records each event it is sent, in order, instead of sending it.
package com.appsflyer

import android.content.Context

class AppsFlyerLib private constructor() {

    var devKey: String? = null
        private set

    var isStarted: Boolean = false
        private set

    private val events = mutableListOf<Pair<String, Map<String, Any>>>()

    /** The events sent since start, each as its name and values. */
    val loggedEvents: List<Pair<String, Map<String, Any>>>
        get() = synchronized(events) { events.toList() }

    fun init(key: String, conversionDataListener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib {
        devKey = key
        return this
    }

    fun start(context: Context) {
        isStarted = devKey != null
    }

    /** Events sent before a start with a dev key are dropped. */
    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any>?) {
        if (!isStarted) return
        synchronized(events) { events += eventName to eventValues.orEmpty() }
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}

/** Receives the attribution data; the app passes none. */
interface AppsFlyerConversionListener

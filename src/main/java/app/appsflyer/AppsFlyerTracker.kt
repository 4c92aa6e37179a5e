package app.appsflyer

import android.content.Context
import analytics2.AnalyticsTracker
import com.appsflyer.AppsFlyerLib

/**
 * Sends events to AppsFlyer. The SDK is initialised with [devKey] and started when the tracker is
 * created; AppModule puts an EventWhitelistTracker in front of it.
 */
class AppsFlyerTracker(
    private val context: Context,
    devKey: String,
) : AnalyticsTracker {

    private val appsFlyer: AppsFlyerLib = AppsFlyerLib.getInstance().also {
        it.init(devKey, null, context)
        it.start(context)
    }

    override fun logEvent(eventName: String, params: Map<String, String>) {
        appsFlyer.logEvent(context, eventName, params)
    }

    override fun logSimpleEvent(eventName: String) {
        appsFlyer.logEvent(context, eventName, emptyMap())
    }
}

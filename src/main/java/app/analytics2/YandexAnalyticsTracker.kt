/*
 * Reports analytics events through the YandexMetrica SDK, which is activated with the given key
 * and set to auto-track activities once, when the tracker is constructed.
 */
package app.analytics2

import android.app.Application
import android.content.Context
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import analytics2.AnalyticsTracker

class YandexAnalyticsTracker(
    context: Context,
    apikey: String
) : AnalyticsTracker {

    init {
        val config = YandexMetricaConfig.newConfigBuilder(apikey).build()
        YandexMetrica.activate(context, config)
        // The context must be an Application; any other Context fails this cast with
        // ClassCastException.
        YandexMetrica.enableActivityAutoTracking(context as Application)
    }

    override fun logEvent(eventName: String, params: Map<String, String>) {
        YandexMetrica.reportEvent(eventName, params)
    }

    override fun logSimpleEvent(eventName: String) {
        YandexMetrica.reportEvent(eventName)
    }
}

/*
 * Sends named analytics events to the Facebook SDK through an app-events logger bound to the given
 * app id. The init block sets up the SDK, and only after that is the logger created. Both logging
 * methods forward each call to that logger at once.
 */
package app.analytics3

import android.content.Context
import android.os.Bundle
import analytics2.AnalyticsTracker
import com.facebook.appevents.AppEventsLogger
import com.facebook.FacebookSdk

internal class FacebookAnalyticsTracker(context: Context, appId: String) : AnalyticsTracker {

    init {
        // Configure the SDK before the logger is created
        FacebookSdk.setApplicationId(appId)
        FacebookSdk.sdkInitialize(context)
        FacebookSdk.setAutoInitEnabled(false)
    }

    /**
     * Kotlin runs initializers in declaration order, so moving this property above the init block
     * would build the logger before the SDK has been given the app id.
     */
    private val appEventsLogger = AppEventsLogger.newLogger(context, appId)

    /**
     * Each map entry becomes a string extra in the Bundle, so an empty map logs the event with an
     * empty Bundle.
     */
    override fun logEvent(eventName: String, params: Map<String, String>) {
        val bundle = Bundle()
        for ((key, value) in params) {
            bundle.putString(key, value)
        }
        appEventsLogger.logEvent(eventName, bundle)
    }

    override fun logSimpleEvent(eventName: String) = appEventsLogger.logEvent(eventName)
}

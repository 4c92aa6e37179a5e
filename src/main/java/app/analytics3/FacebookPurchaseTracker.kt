/*
 * Records purchases through a Facebook app-events logger. Like the general tracker, it configures
 * the SDK with the app id before it creates the logger. The only data it passes to the logger is
 * the purchase amount, the currency and the sku.
 */
package app.analytics3

import android.content.Context
import android.os.Bundle
import analytics2.AnalyticsTracker
import com.facebook.appevents.AppEventsLogger
import com.facebook.FacebookSdk
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

internal class FacebookPurchaseTracker(context: Context, appId: String) : AnalyticsTracker {

    init {
        // Configure the SDK before the logger is created
        FacebookSdk.setApplicationId(appId)
        FacebookSdk.sdkInitialize(context)
        FacebookSdk.setAutoInitEnabled(false)
    }

    private val appEventsLogger = AppEventsLogger.newLogger(context, appId)

    override fun logEvent(eventName: String, params: Map<String, String>) {}

    /**
     * The amount goes to the logger as a BigDecimal, with the currency resolved from the given
     * code.
     */
    override fun logPurchase(sku: String, value: Double, currencyCode: String) {
        // The sku is the only attribute attached, under the key "sku".
        val attributes = Bundle().apply { putString("sku", sku) }
        // A string that is not an ISO 4217 code, such as "US", makes Currency.getInstance throw
        // IllegalArgumentException. The purchase is then still logged, in the currency of the
        // device's default locale.
        val currencyValue = try {
            Currency.getInstance(currencyCode)
        } catch (e: NullPointerException) {
            Currency.getInstance(Locale.getDefault())
        } catch (e: IllegalArgumentException) {
            Currency.getInstance(Locale.getDefault())
        }
        appEventsLogger.logPurchase(BigDecimal(value), currencyValue, attributes)
    }

    override fun logSimpleEvent(eventName: String) {}
}

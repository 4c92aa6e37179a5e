/*
 * Wraps a CompositeAnalyticsTracker in SessionAnalytics and reads what comes out in two places.
 * One is the debug lines tagged analytics_logger, caught by a Timber tree planted for the test and
 * uprooted after it. The other is the AppsFlyerLib instance's loggedEvents. AppsFlyer sits behind
 * a whitelist holding only purchase_success. The session id comes from PreferenceValueProvider
 * over AppPreferences, and the test expects it as a session param on the logged events.
 */
package app.analytics5

import android.app.Application
import android.util.Log
import androidx.test.core.app.ApplicationProvider
import analytics2.CompositeAnalyticsTracker
import analytics2.EventWhitelistTracker
import analytics3.FirebaseEventTracker
import analytics3.PurchaseTracker
import app.analytics.offer.OfferTracker
import app.analytics2.YandexAnalyticsTracker
import app.analytics3.FacebookAnalyticsTracker
import app.analytics3.FacebookPurchaseTracker
import app.appsflyer.AppsFlyerTracker
import app.prefs.AppPreferences
import app.prefs.AppThemeStore
import com.appsflyer.AppsFlyerLib
import com.google.firebase.FirebaseApp
import com.jalnenex.breeze.PreferenceValueProvider
import com.jalnenex.breeze.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/**
 * An event that a feature sends reaches every tracker of the composite that AppModule.provideAnalytics
 * builds (the same trackers, in the same order), with the session number added.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsFanOutTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val logged = mutableListOf<String>()
    /**
     * Keeps only debug messages with the analytics_logger tag, so output from other tags does not
     * change the list.
     */
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (priority == Log.DEBUG && tag == "analytics_logger") logged += message
        }
    }

    /**
     * Uprooting after each test stops this tree from collecting lines from later tests.
     */
    @After
    fun uproot() = Timber.uproot(tree)

    @Test
    fun eventsReachEveryTrackerAndOnlyPurchasesReachAppsFlyer() {
        Timber.plant(tree)
        // Firebase is initialized before any tracker is built.
        FirebaseApp.initializeApp(app)
        val sessionProvider = PreferenceValueProvider(AppPreferences(app, AppThemeStore()))
        val session = sessionProvider.getSessionId().toString()
        val analytics = SessionAnalytics(
            wrappedAnalytics = CompositeAnalyticsTracker(
                listOf(
                    LoggingAnalytics(),
                    FacebookAnalyticsTracker(app, app.getString(R.string.facebook_app_id)),
                    FacebookPurchaseTracker(app, app.getString(R.string.facebook_app_id)),
                    EventWhitelistTracker(
                        AppsFlyerTracker(app, app.getString(R.string.appsflyer_app_id)),
                        listOf("purchase_success")
                    ),
                    YandexAnalyticsTracker(app, app.getString(R.string.appmetrica_app_id)),
                    FirebaseEventTracker(),
                    PurchaseTracker(),
                )
            ),
            sessionProvider = sessionProvider
        )
        val appsFlyer = AppsFlyerLib.getInstance()
        // AppsFlyerLib is a shared instance; counting its events first and dropping that many
        // later leaves only this test's events.
        val sentToAppsFlyer = appsFlyer.loggedEvents.size

        OfferTracker(analytics).logTestOfferOpened()
        analytics.logEvent("purchase_success", mapOf("price" to "USD 4.99", "currency" to "USD"))
        // The purchase log line carries no session param, unlike the two events above.
        analytics.logPurchase("premium", 4.99, "USD")

        assertEquals(
            listOf(
                "test_start_special_offer_opened {session=$session}",
                "purchase_success {price=USD 4.99, currency=USD, session=$session}",
                "Log purchase premium 4.99 USD",
            ),
            logged
        )
        // Only purchase_success reaches AppsFlyer, with price and currency passed on as af_revenue
        // "4.99" and af_currency "USD". The offer event is absent, so the whitelist dropped it.
        assertEquals(
            listOf("purchase_success" to mapOf("af_revenue" to "4.99", "af_currency" to "USD", "session" to session)),
            appsFlyer.loggedEvents.drop(sentToAppsFlyer)
        )
        // toInt fails unless the session id is numeric, and it must be above zero.
        assertTrue(session.toInt() > 0)
    }
}

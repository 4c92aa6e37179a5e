/*
 * Wires the app's services by hand. Bind methods hand back their argument under an interface type,
 * and provide methods build concrete objects. The AnalyticsTracker from provideAnalytics is a
 * parameter of provideEventTracker, so it must be built first. Billing events are forwarded to
 * that tracker. provideSdkConfig and provideEventTracker both cast the Application to
 * BreezeApplication, which throws ClassCastException for any other Application.
 */
package app.di2

import android.app.Application
import android.content.Context
import analytics2.AnalyticsTracker
import analytics2.CompositeAnalyticsTracker
import analytics2.EventWhitelistTracker
import app.analytics3.FacebookPurchaseTracker as FacebookLegacyTracker
import app.analytics3.FacebookAnalyticsTracker as FacebookTracker
import app.analytics5.LoggingAnalytics
import app.analytics5.SessionAnalytics
import app.analytics2.YandexAnalyticsTracker
import app.appsflyer.AppsFlyerTracker
import app.auth.SharedPrefsAuthStorage
import app.auth2.AuthManager
import app.prefs.AppThemeStore
import app.rate.RateManager
import app.reminders.AlarmScheduler
import app.result.ResultStore
import app.result.SessionProvider
import analytics3.FirebaseEventTracker
import analytics3.PurchaseTracker
import auth.signin.WebViewSignIn
import billing.BillingManager
import billing.google.GoogleBillingManager
import billing.web.WebPurchaseManager
import com.jalnenex.breeze.BreezeApplication
import com.jalnenex.breeze.CurrentActivityTracker
import com.jalnenex.breeze.PreferenceValueProvider
import com.jalnenex.breeze.R
import com.jalnenex.breeze.StoragePathProvider
import com.jalnenex.breeze.common.remote_config.RemoteConfigManager
import config.RemoteConfig
import logging.Logger
import app.activity.ActivityProvider
import storage.PathProvider
import com.jalnenex.breeze.core.preferences.AppThemeManager as ThemeProvider
import app.session.SessionWriter
import storage.AppPreferences

/**
 * Holds no state: provide methods create new objects on each call, while bind methods return the
 * same object they receive.
 */
class AppModule {

    fun provideBreezeService(): ActivityProvider {
        return CurrentActivityTracker()
    }

    /**
     * Each bind pair is checked by the compiler, so the parameter's class must keep implementing
     * the returned type.
     */
    fun bindThemeProvider(manager: AppThemeStore): ThemeProvider = manager

    fun bindPathProvider(pathProvider: StoragePathProvider): PathProvider = pathProvider

    fun bindRemoteConfig(configManager: RemoteConfigManager): RemoteConfig = configManager

    fun bindSessionWriter(helper: AlarmScheduler): SessionWriter = helper

    fun bindResultStore(manager: RateManager): ResultStore = manager

    fun bindSessionProvider(provider: PreferenceValueProvider): SessionProvider = provider

    fun provideAnalytics(
        context: Context,
        analyticsLogger: LoggingAnalytics,
        sessionProvider: SessionProvider,
    ): AnalyticsTracker {
        // Trackers go to CompositeAnalyticsTracker in this order, with credential ids read from
        // string resources. AppsFlyerTracker is wrapped in EventWhitelistTracker with a list
        // holding only purchase_success.
        val entries = listOfNotNull(
            analyticsLogger,
            FacebookTracker(
                context = context,
                appId = context.getString(R.string.facebook_app_id),
            ),
            FacebookLegacyTracker(
                context = context,
                appId = context.getString(R.string.facebook_app_id),
            ),
            EventWhitelistTracker(
                analytics = AppsFlyerTracker(
                    context = context,
                    devKey = context.getString(R.string.appsflyer_app_id),
                ),
                eventsWhiteList = listOf("purchase_success")
            ),
            YandexAnalyticsTracker(
                context = context,
                apikey = context.getString(R.string.appmetrica_app_id),
            ),
            FirebaseEventTracker(),
            PurchaseTracker(),
        )
        // Callers get one AnalyticsTracker: the composite wrapped again together with the session
        // provider.
        return SessionAnalytics(
            wrappedAnalytics = CompositeAnalyticsTracker(entries),
            sessionProvider = sessionProvider
        )
    }

    fun provideSdkConfig(application: Application): AuthManager {
        // The crashReporter held by BreezeApplication is what WebViewSignIn receives as its
        // launcherProvider.
        val launcherProvider = (application as BreezeApplication)
            .crashReporter
        // Both auth storage and the WebView sign-in are built on the application context, not an
        // activity.
        return AuthManager(
            appId = "YOUR_APP_KEY",
            authStorage = SharedPrefsAuthStorage(application),
            webViewSignIn = WebViewSignIn(
                context = application,
                launcherProvider = launcherProvider,
            ),
        )
    }

    /**
     * The billing manager observes activities through BreezeApplication's lifecycleCallbacks. Its
     * callback logs every event unchanged, then also reports a purchase for purchase_success.
     */
    fun provideEventTracker(
        application: Application,
        analytics: AnalyticsTracker,
        preferences: AppPreferences,
    ): BillingManager = GoogleBillingManager(
        application = application,
        preferences = preferences,
        activityObserver = (application as BreezeApplication)
            .lifecycleCallbacks,
        logEvent = { event ->
            analytics.logEvent(event.name, event.params)
            if (event.name == "purchase_success") {
                // The price param is treated as micro-units, so "4990000" becomes 4.99. A missing
                // or non-numeric value gives 0L, and the purchase is still logged at 0.0.
                val priceMicrosUnits = event.params["price"]
                    ?.toLongOrNull() ?: 0L
                val price = priceMicrosUnits.toDouble() / 1_000_000.0
                // A missing currency or product id does not stop the logPurchase call.
                val isoCurrency = event.params["currency"]
                    ?: ""
                val productId = event.params["product_id"]
                    ?: ""
                analytics.logPurchase(productId, price, isoCurrency)
            }
        }
    )

    /**
     * This manager logs through Logger rather than the analytics tracker.
     */
    fun provideKeyValueStore(preferences: AppPreferences): WebPurchaseManager {
        return WebPurchaseManager(
            appId = "YOUR_APP_KEY",
            preferences = preferences,
            logEvent = { msg -> Logger.log(msg) }
        )
    }

}

/*
 * Each test opens the paywall through openPaywall(). It sets up an activity, runs the subscription
 * use case, builds PurchaseViewModel over the shared billing manager and waits until a product is
 * loaded. The manager's purchase events are collected in billingEvents and the analytics names in
 * SentEvents, and the assertions read both, together with prefs.isPremium(). The paid flag is set
 * on the StoreBillingClient type rather than on an instance, so it outlives a test that turns it
 * on; the @After method turns it back off, and every test starts unpaid.
 */
package purchase

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.error2.NoError
import app.prefs.AppPreferences
import app.prefs.AppThemeStore
import app.rate.RateManager
import app.rate2.RateTracker
import app.rate3.RateAppEligibility
import app.rate3.RateAppUseCase
import app.usecase.GetBillingStateUseCase
import app.usecase.MakePurchaseUseCase
import app.usecase.SendDailyTaskBroadcastUseCase
import billing.BillingLifecycleCallbacks
import billing.core.entity.PurchaseEvent
import billing.core.entity.PurchaseResult
import billing.google.GoogleBillingManager
import billing.google.StoreBillingClient
import com.jalnenex.breeze.PreferenceValueProvider
import com.jalnenex.breeze.purchase.R
import com.jalnenex.breeze.purchase.presentation.PurchaseViewModel
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import purchase.analytics.PurchaseAnalytics
import purchase.usecase.GetGeneralProductUseCase
import purchase.usecase.PurchaseSubscriptionUseCase

/**
 * The paywall over the real billing manager and the store stand-in: the configured product with its
 * price and trial, buy and restore ending unpaid, and the paid path once a test lets the store take
 * the payment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaywallJobsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = AppPreferences(app, AppThemeStore())
    private val config = ConfigDefaults()
    private val analytics = SentEvents()
    private val billingEvents = mutableListOf<PurchaseEvent>()
    private val activities = BillingLifecycleCallbacks(app)
    /**
     * Every purchase event that the manager emits is appended here, in order.
     */
    private val billing = GoogleBillingManager(app, prefs, activities) { billingEvents += it }

    private fun openPaywall(): PurchaseViewModel {
        // An activity is set up before the purchase flow; the billing manager and the rate manager
        // share the activities callbacks built on this application.
        Robolectric.buildActivity(Activity::class.java).setup()
        // Runs the subscription use case to completion before the view model asks for its product.
        runBlocking { PurchaseSubscriptionUseCase(billing, config)(Unit) }
        return PurchaseViewModel(
            MakePurchaseUseCase(billing, prefs),
            GetGeneralProductUseCase(billing, config),
            PurchaseAnalytics(analytics),
            GetBillingStateUseCase(billing),
            config,
            RateAppUseCase(RateManager(app, activities), prefs),
            prefs,
            RateTracker(analytics),
            RateAppEligibility(prefs, PreferenceValueProvider(prefs)),
            SendDailyTaskBroadcastUseCase(app),
        ).also { model ->
            model.onScreenOpened("tests_premium_section", "explainer", NoError())
            // Tests read productState.value!!, so the paywall is only returned once a product is
            // present.
            awaitMain { model.productState.value != null }
        }
    }

    @After
    fun storeUnpaid() = StoreBillingClient.setPaid(false)

    @Test
    fun `paywall offers the product with its trial, buy and restore end unpaid`() {
        val model = openPaywall()

        val product = model.productState.value!!
        // The formatted offer puts trial days, price and billing period together: "7", "$4.99" and
        // "month" give the expected text.
        assertEquals(
            "7 days free, then \$4.99 / month",
            app.getString(R.string.purchase_price_trial, product.trialPeriod.days.toString(), product.price, product.billingPeriod.title),
        )

        // The store is unpaid here, so the purchase ends as UnknownError and the manager emits
        // "purchase_failed".
        model.onPurchaseClick()
        awaitMain { model.purchaseResultState.value != null }
        assertEquals(PurchaseResult.UnknownError, model.purchaseResultState.value)
        assertEquals("purchase_failed", billingEvents.last().name)
        assertFalse(prefs.isPremium())

        // Restoring finds nothing to restore and leaves premium off.
        model.onRestoreClick()
        awaitMain { model.purchaseResultState.value == PurchaseResult.NoPurchases }
        assertFalse(prefs.isPremium())
        // The names are exactly these three, in order: the screen opening, the buy tap and the
        // restore tap.
        assertEquals(
            listOf("selling_screen_shown", "purchase_button_tapped", "purchase_option_button_tapped"),
            analytics.names,
        )
    }

    @Test
    fun `a paid purchase completes, logs its price in micros and opens premium`() {
        val model = openPaywall()
        // Turned on after the paywall has opened, so only the purchase below sees a paid store.
        StoreBillingClient.setPaid(true)

        model.onPurchaseClick()
        awaitMain { model.purchaseResultState.value != null }

        assertEquals(PurchaseResult.Active, model.purchaseResultState.value)
        assertTrue(prefs.isPremium())
        val success = billingEvents.single { it.name == "purchase_success" }
        // The price goes out in micros: $4.99 × 1,000,000 = 4990000.
        assertEquals("4990000", success.params["price"])
        assertEquals("USD", success.params["currency"])
        // ShadowLog collects Log calls, and nothing was logged under the acknowledge tag during
        // this purchase.
        assertTrue(ShadowLog.getLogsForTag("purchaseAcknowledge").isEmpty())
        // After the paid purchase, a restore also reports Active.
        assertEquals(PurchaseResult.Active, onMainPumped { billing.restorePurchases() })
    }

    @OptIn(DelicateCoroutinesApi::class)
    private fun <T> onMainPumped(block: suspend () -> T): T {
        var result: T? = null
        val job = GlobalScope.launch(Dispatchers.IO) { result = block() }
        awaitMain { job.isCompleted }
        return result!!
    }
}

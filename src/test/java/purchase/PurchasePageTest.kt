/*
 * Drives the paywall page end to end under Robolectric, with a real billing manager, preferences
 * and view model, and switches connectivity through the shadow ConnectivityManager. Each test sets
 * the network first. showPaywall then runs the subscription use case, builds the view model and
 * steps the main looper until its product state is set, and only then composes the page. The
 * assertions read the page's text nodes together with the model's purchase result state and the
 * premium flag, so page and view model are checked as one.
 */
package purchase

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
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
import billing.core.entity.PurchaseResult
import billing.google.GoogleBillingManager
import com.jalnenex.breeze.PreferenceValueProvider
import com.jalnenex.breeze.purchase.presentation.PurchaseViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import purchase.analytics.PurchaseAnalytics
import purchase.presentation.PurchasePage
import purchase.usecase.GetGeneralProductUseCase
import purchase.usecase.PurchaseSubscriptionUseCase

/** The paywall page as the user sees it: price and trial text, buy ending unpaid, and the offline dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchasePageTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = AppPreferences(app, AppThemeStore())
    private val config = ConfigDefaults()
    private val analytics = SentEvents()
    private val activities = BillingLifecycleCallbacks(app)
    private val billing = GoogleBillingManager(app, prefs, activities) {}

    /**
     * Order 0 makes this rule run before the compose rule starts its activity, because Robolectric
     * can launch ComponentActivity only once the shadow package manager lists it.
     */
    @get:Rule(order = 0)
    val hostActivity = object : ExternalResource() {
        override fun before() {
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * With wifi false the active network gets capabilities with no transport at all, and the
     * offline test expects the page to treat that as having no connection.
     */
    private fun online(wifi: Boolean) {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (wifi) shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    private fun showPaywall(): PurchaseViewModel {
        // The subscription use case runs to completion before the view model exists, so its work
        // on billing and config is done by the time the model is built.
        runBlocking { PurchaseSubscriptionUseCase(billing, config)(Unit) }
        val model = PurchaseViewModel(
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
        )
        // The page is composed only once productState holds a value, so the first frame already
        // has a product state to show.
        awaitMain { model.productState.value != null }
        compose.setContent { PurchasePage(source = "stats", viewModel = model, onComplete = {}) }
        compose.waitForIdle()
        return model
    }

    @Test
    fun `online the page shows the trial price and buying ends unpaid`() {
        online(wifi = true)
        val model = showPaywall()

        compose.onNodeWithText("7 days free, then \$4.99 / month").assertExists()
        compose.onNodeWithText("Try Free and Subscribe").performClick()
        // The click starts the purchase off the test's thread, so the main looper is stepped until
        // a result is posted.
        awaitMain { model.purchaseResultState.value != null }

        // The purchase ends as UnknownError and the premium flag stays unset.
        assertEquals(PurchaseResult.UnknownError, model.purchaseResultState.value)
        assertFalse(prefs.isPremium())
    }

    @Test
    fun `offline the page says so and the button opens the network error dialog`() {
        online(wifi = false)
        showPaywall()

        // Offline, this message stands where the price line would be, and the same button opens
        // the error dialog instead of buying.
        compose.onNodeWithText("No internet connection. Connect to see the price.").assertExists()
        compose.onNodeWithText("Try Free and Subscribe").performClick()
        compose.onNodeWithText("Oops!").assertExists()
        // Tapping OK has to dismiss the dialog, so its title is gone afterwards.
        compose.onNodeWithText("OK").performClick()
        compose.onNodeWithText("Oops!").assertDoesNotExist()
    }
}

package purchase

import ab.Product
import analytics2.AnalyticsTracker
import android.os.Looper
import config.RemoteConfig
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** The remote config service with its in-app defaults, plus the configured subscription. */
class ConfigDefaults(
    private val productId: String = "breeze_premium",
    private val rateFilter: Boolean = false,
    private val placement: String = "test_start",
) : RemoteConfig {
    override fun fetchConfig() = Unit
    override fun shouldDisallowRateUs() = rateFilter
    override fun shouldShowPurchaseExitDialog() = false
    override fun getRateDialogPlacement() = placement
    override fun getRateType() = "default"
    override fun getPurchaseButtonTitle() = "Try Free and Subscribe"
    override fun getSubscriptionInfo() = Product(productId)
    override fun shouldShowSyroTro() = true
    override fun shouldShowAuthBeforeOnboarding() = true
    override fun remoteTestGroup() = ""
    override fun shouldShowUserNamePage() = true
}

/** Records the names of the analytics events sent. */
class SentEvents : AnalyticsTracker {
    val names = mutableListOf<String>()
    override fun logEvent(eventName: String, params: Map<String, String>) { names += eventName }
    override fun logSimpleEvent(eventName: String) { names += eventName }
}

/** Runs the main looper (and its delayed tasks) until [condition] holds; work on other threads goes on meanwhile. */
fun awaitMain(condition: () -> Boolean) {
    repeat(600) {
        if (condition()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(5)
    }
    fail("timed out")
}

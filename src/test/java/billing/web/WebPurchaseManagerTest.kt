/*
 * Checks WebPurchaseManager after sign-in: a check with a former id and an email, and a check with
 * only a stored user token, must both report no web purchase. Log events are added to the logged
 * list, so the test can see that the failed check logs web_purchase_fail. The premium flag in
 * AppPreferences must stay off throughout.
 */
package billing.web

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPreferences
import app.prefs.AppThemeStore
import app.prefs.UserPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The web-purchase check after sign-in asks the web-purchase stand-in, which holds no purchase. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebPurchaseManagerTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = AppPreferences(app, AppThemeStore())
    private val logged = mutableListOf<String>()
    private val manager = WebPurchaseManager("YOUR_APP_KEY", prefs, logged::add)

    @Test
    fun `web purchase stays unpaid, by former id and by the signed-in token`() = runBlocking {
        assertFalse(manager.checkHasWebPurchase("old-uid", "user@example.org"))
        assertEquals(listOf("web_purchase_fail"), logged)

        // The token is written to user preferences, so the second check, given no id or email,
        // goes by the signed-in token.
        UserPreferences(app).userToken = "token-of-the-user"
        assertFalse(manager.checkHasWebPurchase(null, null))
        // A negative answer must not switch premium on in the shared AppPreferences.
        assertFalse(prefs.isPremium())
    }
}

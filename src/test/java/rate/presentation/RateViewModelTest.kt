/*
 * Builds a RateViewModel over real preferences, a rate manager fed by a current-activity tracker,
 * and ConfigDefaults with the rate filter on, then rates three stars and five stars in turn.
 * Between ratings, awaitMain steps the main looper until the preferences or the review counter
 * change. The test checks the placements, the reviews launched, the broadcast task type and the
 * analytics event names.
 */
package rate.presentation

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPreferences
import app.prefs.AppThemeStore
import app.rate.RateManager
import app.rate.StoreReviewManagerFactory
import app.rate2.RateTracker
import app.rate3.RateAppEligibility
import app.rate3.RateAppUseCase
import app.usecase.SendDailyTaskBroadcastUseCase
import com.jalnenex.breeze.CurrentActivityTracker
import com.jalnenex.breeze.PreferenceValueProvider
import com.jalnenex.breeze.rate.domain.entity.RatePlacement
import com.jalnenex.breeze.rate.domain.entity.RateType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import purchase.ConfigDefaults
import purchase.SentEvents
import purchase.awaitMain

/** The rate prompt: where the remote config places it, and where each rating goes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RateViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = AppPreferences(app, AppThemeStore())
    private val analytics = SentEvents()

    private fun model(rateFilter: Boolean): RateViewModel {
        // The activity is set up after the tracker has registered its callbacks on the
        // application, so its lifecycle reaches the tracker.
        val activities = CurrentActivityTracker().apply { registerCallbacks(app) }
        Robolectric.buildActivity(Activity::class.java).setup()
        return RateViewModel(
            RateAppUseCase(RateManager(app, activities), prefs),
            prefs,
            RateTracker(analytics),
            RateAppEligibility(prefs, PreferenceValueProvider(prefs)),
            ConfigDefaults(rateFilter = rateFilter),
            SendDailyTaskBroadcastUseCase(app),
        )
    }

    @Test
    fun `fewer stars with the rate filter on skip the review, five stars ask it and report REVIEW_APP`() {
        val model = model(rateFilter = true)
        assertEquals(RateType.DEFAULT, model.rateType.value)
        // ConfigDefaults places the prompt at "test_start" and gives the "default" rate type, so
        // of the two placements only START_TEST shows it.
        assertTrue(model.shouldShowRateDialog(RatePlacement.START_TEST))
        assertFalse(model.shouldShowRateDialog(RatePlacement.PURCHASE_PAGE))
        // The counter is read before rating, so the later checks compare counts rather than
        // absolute values.
        val reviews = StoreReviewManagerFactory.reviewsLaunched

        model.onRated(3, "tests")
        // Three stars mark the prompt as shown in the current session without launching a review,
        // and that also keeps it from showing again at START_TEST.
        awaitMain { prefs.rateShownSession == prefs.sessionNumber }
        assertEquals(reviews, StoreReviewManagerFactory.reviewsLaunched)
        assertFalse(model.shouldShowRateDialog(RatePlacement.START_TEST))

        model.onRated(5, "tests")
        awaitMain { StoreReviewManagerFactory.reviewsLaunched == reviews + 1 }
        // Each rating logs rate_dialog_closed, so the two ratings give exactly two events.
        assertEquals("REVIEW_APP", shadowOf(app).broadcastIntents.last().getStringExtra("task_type"))
        assertEquals(listOf("rate_dialog_closed", "rate_dialog_closed"), analytics.names)
    }
}

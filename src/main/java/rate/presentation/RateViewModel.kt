/*
 * Decides whether a rating prompt should appear at a given placement and handles how it ends.
 * Closing marks the prompt as shown and logs a close, while rating logs the score, sends a
 * daily-task broadcast, runs the rate-app use case and then marks the prompt as shown. The rate
 * type is read from remote config once at creation, into a flow that starts at DEFAULT.
 */
package rate.presentation

import app.rate2.RateTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnenex.breeze.rate.analytics.entity.RateCloseReason
import com.jalnenex.breeze.rate.domain.entity.RatePlacement
import com.jalnenex.breeze.rate.domain.entity.RateType
import config.RemoteConfig
import app.common.empty
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import preferences.AppPreferences
import app.usecase.SendDailyTaskBroadcastUseCase
import app.rate3.RateAppEligibility
import app.rate3.RateAppUseCase

open class RateViewModel(
    private val rateAppUseCase: RateAppUseCase,
    private val appPreferences: AppPreferences,
    private val rateAnalyticsHelper: RateTracker,
    private val needRateAppUseCase: RateAppEligibility,
    private val remoteConfig: RemoteConfig,
    private val notifyDailyTaskCompletedUseCase: SendDailyTaskBroadcastUseCase,
) : ViewModel() {

    val rateType: MutableStateFlow<RateType> =
        MutableStateFlow(RateType.DEFAULT)

    init {
        viewModelScope.launch {
            rateType.value = RateType.fromKey(remoteConfig.rateType)
        }
    }

    fun shouldShowRateDialog(placement: RatePlacement): Boolean {
        // The remote placement check runs first, and && skips the eligibility check entirely when
        // the placement differs.
        val validPlacement = placement == RatePlacement.fromPlace(remoteConfig.rateDialogPlacement)
        return validPlacement && needRateAppUseCase.shouldShowRateDialog()
    }

    fun dismissRateDialog() {
        appPreferences.markRateShown()
        // A plain close has no source or score, so it is logged with String.empty as the source
        // and a rating of 0.
        rateAnalyticsHelper.trackRateClosed(RateCloseReason.CLOSED, String.empty, 0)
    }

    fun trackRateShown() {
        rateAnalyticsHelper.trackRatePrompted()
    }

    fun onRated(rating: Int, source: String) {
        // A five-star rating or the remote switch opens the in-app review
        val needOpenInAppGP = rating == 5 || remoteConfig.isNativeRateEnabled()

        showNativeRateDialog(needOpenInAppGP)
        rateAnalyticsHelper.trackRateClosed(RateCloseReason.RATED, source, rating)
    }


    /**
     * isInitialStep carries onRated's open-review decision, and the use case is called with it
     * whether it is true or false.
     */
    fun showNativeRateDialog(isInitialStep: Boolean) {
        viewModelScope.launch {
            notifyDailyTaskCompletedUseCase(
                SendDailyTaskBroadcastUseCase.Param("REVIEW_APP")
            )
            rateAppUseCase(isInitialStep)
            // Marking comes after the use case call, so it does not happen if the broadcast or the
            // use case throws.
            appPreferences.markRateShown()

        }
    }
}

/*
 * Drives a multi-page funnel screen whose current page is held in pageIndex. On creation it loads
 * the funnel data into state, saves its result type, turns the show-funnel flag on and logs the
 * result. movePage steps the index forward or back and ignores further moves for 500 ms. Reaching
 * END turns the flag off, logs a session event and, after a pause, opens notification settings
 * before calling the completion callback. The companion factory passes the assisted source string
 * to the injected factory.
 */
package funnel

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.analytics4.AnalyticsLogger
import app.common.unsetIndex
import app.funnel.FunnelDataContainer
import app.reminder.IsNotificationEnabledUseCase
import app.reminder.OpenNotificationSettingsUseCase
import app.result.getOrDefault
import app.usecase.SetFlagUseCase
import app.onboarding.usecase.GetFunnelDataUseCase
import app.onboarding.usecase.SaveChildhoodTraumaTestResultUseCase
import com.jalnenex.breeze.onboarding.domain.entity.FunnelStepState
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FunnelViewModel @AssistedInject constructor(
    @Assisted private val source: String,
    private val getFunnelDataUseCase: GetFunnelDataUseCase,
    private val openNotificationSettingsUseCase: OpenNotificationSettingsUseCase,
    private val setShowFunnelUseCase: SetFlagUseCase,
    private val saveChildhoodTraumaTestResult: SaveChildhoodTraumaTestResultUseCase,
    private val obAnalyticsHelper: AnalyticsLogger,
    private val getNotificationEnabledUseCase: IsNotificationEnabledUseCase,
) : ViewModel() {

    // Set while a page transition is running so further moves are ignored
    private var moving = false

    /**
     * Starts unset; getStepState reads an unset index as this current value.
     */
    val pageIndex = MutableStateFlow(Int.unsetIndex)
    val state = MutableStateFlow(FunnelDataContainer.empty())

    init {
        viewModelScope.launch {
            // A failed load falls back to the empty container, and the steps below still run with
            // it.
            state.value = getFunnelDataUseCase(Unit).getOrDefault(FunnelDataContainer.empty())
            saveChildhoodTraumaTestResult(state.value.resultType)
            setShowFunnelUseCase(true)
            logFunnelStep()
        }
    }

    private fun logFunnelStart() = obAnalyticsHelper.logSessionEvent()

    private fun logFunnelStep() =
        obAnalyticsHelper.logResult(state.value.email, state.value.resultType.value)

    private fun saveDontShowFunnel() {
        viewModelScope.launch { setShowFunnelUseCase(false) }
    }

    @SuppressLint("SuspiciousIndentation")
    private fun showPushDialog() {
        viewModelScope.launch {
            val eventName = "Reminders"
            // Settings open when the check reports disabled and also when it fails, because
            // failure defaults to false.
            if (!getNotificationEnabledUseCase(eventName).getOrDefault(false)) {
                openNotificationSettingsUseCase.invoke(eventName)
            }
        }
    }

    fun getStepState(index: Int): FunnelStepState {
        // getOrNull turns any index outside the enum range into WELCOME instead of throwing.
        val safeIndex = if (index == Int.unsetIndex) pageIndex.value else index
        return FunnelStepState.values().getOrNull(safeIndex) ?: FunnelStepState.WELCOME
    }

    fun movePage(index: Int, forward: Boolean, onOnboardingComplete: () -> Unit) {
        if (moving) return
        viewModelScope.launch {
            moving = true
            // The target is computed from the passed index, not pageIndex: index 2 forward gives
            // 3, but forward while pageIndex is already last moves back to index - 1.
            if (forward && pageIndex.value < FunnelStepState.values().lastIndex) {
                pageIndex.value = index + 1
            } else {
                pageIndex.value = index - 1
            }
            if (getStepState(pageIndex.value) == FunnelStepState.END) {
                // A separate coroutine, so the 1400 ms end sequence does not delay the 500 ms
                // unlock below.
                viewModelScope.launch {
                    saveDontShowFunnel()
                    logFunnelStart()
                    delay(1400)
                    showPushDialog()
                    onOnboardingComplete.invoke()
                }
            }
            // Moves requested during this window return early at the moving check.
            delay(500)
            moving = false
        }
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(source: String): FunnelViewModel
    }

    companion object {
        fun provideFactory(
            assistedFactory: AssistedFactory,
            source: String,
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // Always builds a FunnelViewModel, whatever modelClass is requested.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                assistedFactory.create(source) as T
        }
    }
}

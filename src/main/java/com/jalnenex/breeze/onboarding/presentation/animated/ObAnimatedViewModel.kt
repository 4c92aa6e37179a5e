/*
 * Drives an animated onboarding sequence on top of ObViewModel. animationState holds the current
 * page, and each advance call either moves it to the next state or, once on REMINDER, hands off to
 * the inherited complete routine with the caller's callback. completedFlow is filled once,
 * asynchronously, from a remote flag read at construction, and it defaults to false when that read
 * fails. Several use cases are passed straight to the base class, while needUserNamePageUseCase is
 * used only here.
 */
package com.jalnenex.breeze.onboarding.presentation.animated

import purchase.analytics.PurchaseAnalytics
import androidx.lifecycle.viewModelScope
import app.onboarding.animated.nextState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.onboarding.usecase.NegatedRemoteFlagUseCase
import app.onboarding.usecase.RemoteFlagUseCase
import purchase.usecase.GetGeneralProductUseCase
import purchase.usecase.PurchaseSubscriptionUseCase
import app.reminder.OpenNotificationSettingsUseCase
import app.result.getOrDefault
import app.result.getOrNull
import app.usecase.ClearFlagUseCase
import app.usecase.GetBillingStateUseCase
import app.usecase.MakePurchaseUseCase
import app.usecase.SetFlagUseCase
import app.onboarding2.ObViewModel

class ObAnimatedViewModel(
    purchaseAnalyticsHelper: PurchaseAnalytics,
    makePurchaseUseCase: MakePurchaseUseCase,
    getGeneralProductUseCase: GetGeneralProductUseCase,
    restorePurchaseUseCase: GetBillingStateUseCase,
    private val setObShownUseCase: ClearFlagUseCase,
    private val initPurchaserUseCase: PurchaseSubscriptionUseCase,
    private val openNotificationSettingsUseCase: OpenNotificationSettingsUseCase,
    private val setShowFunnelUseCase: SetFlagUseCase,
    private val needAuthPageUseCase: NegatedRemoteFlagUseCase,
    private val needUserNamePageUseCase: RemoteFlagUseCase
) : ObViewModel(
    purchaseAnalyticsHelper, makePurchaseUseCase,
    getGeneralProductUseCase,
    restorePurchaseUseCase,
    setObShownUseCase,
    initPurchaserUseCase,
    openNotificationSettingsUseCase,
    needAuthPageUseCase,
    setShowFunnelUseCase
) {
    val animationState = MutableStateFlow(AnimationState.FIRST_PAGE)

    val completedFlow = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            // Until this coroutine sets it, observers see the initial false.
            completedFlow.value = getOrDefault(needUserNamePageUseCase(Unit), false)
        }
    }

    override fun advance(onOnboardingComplete: (Boolean) -> Unit) {
        if (animationState.value == AnimationState.REMINDER) complete(onOnboardingComplete)
        else {
            // If nextState gives no value, the state is left as is, so the call does nothing.
            animationState.value.nextState().getOrNull()?.let { animationState.value = it }
        }
    }
}

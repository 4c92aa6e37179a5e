/*
 * Wires the billing and rating objects into the component as extension members. The five
 * properties are each built once through single, keyed by their class, while every function builds
 * a new use case on each call around those shared objects. OnboardingGraph, StartGraph and
 * TestsGraph call these functions, so all their purchase and rate use cases reach the same
 * billingManager and rateRequester.
 */
package com.jalnenex.breeze.graph

import app.di2.AppModule
import app.rate.RateManager
import app.rate2.RateTracker
import app.rate3.RateAppEligibility
import app.rate3.RateAppUseCase
import app.result.RateRequester
import app.usecase.GetBillingStateUseCase
import app.usecase.MakePurchaseUseCase
import app.usecase.SendDailyTaskBroadcastUseCase
import billing.BillingManager
import billing.web.WebPurchaseManager
import com.jalnenex.breeze.DaggerAppComponent
import com.jalnenex.breeze.purchase.presentation.PurchaseViewModel
import purchase.analytics.PurchaseAnalytics
import purchase.usecase.GetGeneralProductUseCase
import purchase.usecase.PurchaseSubscriptionUseCase

/**
 * The purchase part of the object graph: its providers (one instance each through
 * DaggerAppComponent.single) and its view models. It uses the shared providers appPreferences,
 * analyticsTracker, remoteConfig, sessionProvider and activityProvider of the start's graph.
 */
internal val DaggerAppComponent.billingManager: BillingManager
    get() = single(BillingManager::class) { AppModule().provideEventTracker(application, analyticsTracker, appPreferences) }

/**
 * Built by AppModule's provideKeyValueStore from appPreferences; single hands back the first
 * instance on every later read.
 */
internal val DaggerAppComponent.webPurchaseManager: WebPurchaseManager
    get() = single(WebPurchaseManager::class) { AppModule().provideKeyValueStore(appPreferences) }

/**
 * The RateManager inside takes activityProvider, so the block runs at the first read and later
 * reads reuse that object.
 */
internal val DaggerAppComponent.rateRequester: RateRequester
    get() = single(RateRequester::class) { AppModule().bindResultStore(RateManager(application, activityProvider)) }

internal val DaggerAppComponent.purchaseAnalytics: PurchaseAnalytics
    get() = single(PurchaseAnalytics::class) { PurchaseAnalytics(analyticsTracker) }

internal val DaggerAppComponent.rateTracker: RateTracker
    get() = single(RateTracker::class) { RateTracker(analyticsTracker) }

/**
 * Each call builds a new use case, but the billingManager inside is the one shared instance.
 */
internal fun DaggerAppComponent.makePurchaseUseCase() = MakePurchaseUseCase(billingManager, appPreferences)

internal fun DaggerAppComponent.getBillingStateUseCase() = GetBillingStateUseCase(billingManager)

internal fun DaggerAppComponent.getGeneralProductUseCase() = GetGeneralProductUseCase(billingManager, remoteConfig)

/** The purchaser's set-up (connect, load the configured product, restore): main page and onboarding. */
internal fun DaggerAppComponent.purchaseSubscriptionUseCase() = PurchaseSubscriptionUseCase(billingManager, remoteConfig)

/**
 * Also called by StartGraph and TestsGraph; each gets its own use case over the single
 * rateRequester.
 */
internal fun DaggerAppComponent.rateAppUseCase() = RateAppUseCase(rateRequester, appPreferences)

internal fun DaggerAppComponent.rateAppEligibility() = RateAppEligibility(appPreferences, sessionProvider)

internal fun DaggerAppComponent.sendDailyTaskBroadcastUseCase() = SendDailyTaskBroadcastUseCase(application)

/**
 * The one entry ignores its saved state handle and gets fresh use cases plus the shared analytics,
 * rate tracker and remote config each time the factory runs.
 */
internal fun DaggerAppComponent.purchaseViewModels(): ViewModels = mapOf(
    PurchaseViewModel::class.java to { _ ->
        PurchaseViewModel(
            makePurchaseUseCase(),
            getGeneralProductUseCase(),
            purchaseAnalytics,
            getBillingStateUseCase(),
            remoteConfig,
            rateAppUseCase(),
            appPreferences,
            rateTracker,
            rateAppEligibility(),
            sendDailyTaskBroadcastUseCase(),
        )
    },
)


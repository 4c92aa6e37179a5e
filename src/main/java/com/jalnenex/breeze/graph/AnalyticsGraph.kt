/*
 * Builds the analytics composite under its key. The session provider, read from appPreferences,
 * goes into AppModule.provideAnalytics together with a new LoggingAnalytics. Each feature tracker
 * below wraps that composite under its own class key. Three trackers share a simple name with
 * another class, so they are imported under aliases, and their distinct classes keep their keys
 * apart.
 */
package com.jalnenex.breeze.graph

import analytics2.AnalyticsTracker
import app.analytics.TabTracker
import app.analytics.offer.OfferTracker
import app.analytics.progress.CompletionTracker
import app.analytics5.LoggingAnalytics
import app.analytics5.SessionStartTracker
import app.analytics6.PlacementAnalytics
import app.di2.AppModule
import app.result.SessionProvider
import com.jalnenex.breeze.DaggerAppComponent
import com.jalnenex.breeze.PreferenceValueProvider
import com.jalnenex.breeze.common.remote_config.RemoteConfigManager
import config.RemoteConfig
import stats.analytics.StatsAnalyticsTracker
import app.analytics4.AnalyticsLogger as FunnelAnalyticsLogger
import app.analytics7.AnalyticsLogger as ReminderAnalyticsLogger
import app.analytics9.AnalyticsTracker as SettingsAnalyticsTracker

/**
 * The analytics and remote-config part of the object graph: the one analytics composite that
 * AppModule builds (every tracker, with the session number), the remote config, and the feature
 * trackers that send their events through the composite. Needs [appPreferences] (app.prefs.AppPreferences).
 */
internal val DaggerAppComponent.sessionProvider: SessionProvider
    get() = single(SessionProvider::class) { AppModule().bindSessionProvider(PreferenceValueProvider(appPreferences)) }

/**
 * The first read triggers sessionProvider, which reads appPreferences, so the preference store is
 * built before the composite.
 */
internal val DaggerAppComponent.analyticsTracker: AnalyticsTracker
    get() = single(AnalyticsTracker::class) {
        AppModule().provideAnalytics(application, LoggingAnalytics(), sessionProvider)
    }

/**
 * Takes nothing from the graph: RemoteConfigManager is made with no arguments and bound through
 * AppModule.bindRemoteConfig.
 */
internal val DaggerAppComponent.remoteConfig: RemoteConfig
    get() = single(RemoteConfig::class) { AppModule().bindRemoteConfig(RemoteConfigManager()) }

internal val DaggerAppComponent.sessionStartTracker: SessionStartTracker
    get() = single(SessionStartTracker::class) { SessionStartTracker(analyticsTracker) }

internal val DaggerAppComponent.tabTracker: TabTracker
    get() = single(TabTracker::class) { TabTracker(analyticsTracker) }

internal val DaggerAppComponent.offerTracker: OfferTracker
    get() = single(OfferTracker::class) { OfferTracker(analyticsTracker) }

internal val DaggerAppComponent.completionTracker: CompletionTracker
    get() = single(CompletionTracker::class) { CompletionTracker(analyticsTracker) }

/**
 * Keyed by its own class, so it does not collide with ReminderAnalyticsLogger even though both
 * classes are named AnalyticsLogger in their packages.
 */
internal val DaggerAppComponent.funnelAnalyticsLogger: FunnelAnalyticsLogger
    get() = single(FunnelAnalyticsLogger::class) { FunnelAnalyticsLogger(analyticsTracker) }

internal val DaggerAppComponent.placementAnalytics: PlacementAnalytics
    get() = single(PlacementAnalytics::class) { PlacementAnalytics(analyticsTracker) }

internal val DaggerAppComponent.reminderAnalyticsLogger: ReminderAnalyticsLogger
    get() = single(ReminderAnalyticsLogger::class) { ReminderAnalyticsLogger(analyticsTracker) }

internal val DaggerAppComponent.settingsAnalyticsTracker: SettingsAnalyticsTracker
    get() = single(SettingsAnalyticsTracker::class) { SettingsAnalyticsTracker(analyticsTracker) }

internal val DaggerAppComponent.statsAnalyticsTracker: StatsAnalyticsTracker
    get() = single(StatsAnalyticsTracker::class) { StatsAnalyticsTracker(analyticsTracker) }

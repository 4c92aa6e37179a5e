/*
 * Static helpers that each write one dependency straight into a field of a given
 * BreezeApplication; none checks for null, and calls may come in any order.
 */
package com.jalnenex.breeze;

import app.activity.ActivityProvider;
import app.analytics5.SessionStartTracker;
import app.preferences.UserPreferences;

/**
 * Assigns dependencies to the fields of {@link BreezeApplication}.
 */
public final class ApplicationFieldInjector {

    /**
     * Writes the field directly, so it must be visible from this package in BreezeApplication.
     */
    public static void injectActivityProvider(BreezeApplication application, ActivityProvider activityProvider) {
        application.activityProvider = activityProvider;
    }

    public static void injectStartSessionAnalytics(BreezeApplication application, SessionStartTracker startSessionAnalytics) {
        application.startSessionAnalytics = startSessionAnalytics;
    }

    public static void injectUserPreferences(BreezeApplication application, UserPreferences userPreferences) {
        application.userPreferences = userPreferences;
    }
}

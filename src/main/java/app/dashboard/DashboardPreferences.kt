package app.dashboard

/**
 * The dashboard's cached daily tip and today's-mood flag, implemented by
 * app.prefs.DashboardPreferences.
 */
interface DashboardPreferences {
    var dailyTip: String
    var userHasTodayMood: Boolean

    var savedTip: String
        get() = dailyTip
        set(value) { dailyTip = value }

    var hasLoggedMood: Boolean
        get() = userHasTodayMood
        set(value) { userHasTodayMood = value }
}

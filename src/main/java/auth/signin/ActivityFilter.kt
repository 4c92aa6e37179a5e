package auth.signin

import android.app.Activity

/**
 * Tells the activities that get an auth launcher (see [AuthLauncherRegistry]).
 */
fun interface ActivityFilter {
    fun isAppActivity(activity: Activity): Boolean
}

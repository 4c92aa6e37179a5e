/*
 * Gives each app activity that is a ComponentActivity its own result launcher when it is created,
 * and publishes the launcher of the latest resumed one. Lifecycle callbacks registered in init
 * keep the launchers in a map keyed by activity. onActivityResumed copies the matching launcher
 * into a state flow that callers observe through launcherFlow. Each launcher's callback turns the
 * returned Intent into a Result and emits it on that launcher's own flow.
 */
package auth.signin

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.WeakHashMap

/**
 * Registry that manages auth launchers for different activities.
 * Automatically registers auth launcher with activities in the same package.
 */
class AuthLauncherRegistry(
    private val applicationContext: Application,
    activityFilterProvider: () -> ActivityFilter = { PackageActivityFilter(applicationContext) }
) {
    // Built on first use, which happens inside a lifecycle callback, so the provider is not called
    // during construction.
    private val activityFilter: ActivityFilter by lazy(activityFilterProvider)
    // Weak keys let entries drop once an activity is collected; onActivityDestroyed removes
    // the entry, since the launcher value references its activity.
    private val launchers = WeakHashMap<Activity, AuthLauncher>()

    // Starts null, so observers see null until an app activity with a launcher resumes.
    private val launcherState: MutableStateFlow<AuthLauncher?> = MutableStateFlow(null)

    /**
     * Emits the auth launcher of the most recently resumed app activity
     */
    val launcherFlow: Flow<AuthLauncher?>
        get() = launcherState

    init {
        applicationContext.registerActivityLifecycleCallbacks(object: Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Both checks are needed: registerForActivityResult exists only on
                // ComponentActivity, and activities the filter rejects get no launcher.
                if (!activityFilter.isAppActivity(activity) || activity !is ComponentActivity) {
                    return
                }
                // Registering in onCreate matters because the activity result API rejects
                // registration once an activity has reached STARTED.
                launchers[activity] = registerLauncher(activity)
            }
            override fun onActivityDestroyed(activity: Activity) {
                launchers.remove(activity)
            }
            override fun onActivityPaused(activity: Activity) { }
            override fun onActivityResumed(activity: Activity) {
                if (!activityFilter.isAppActivity(activity)) {
                    return
                }
                // An activity with no stored launcher, such as one that is not a
                // ComponentActivity, leaves the previous launcher published.
                launchers[activity]
                    ?.let { launcherState.value = it }
            }
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }
            override fun onActivityStarted(activity: Activity) { }
            override fun onActivityStopped(activity: Activity) { }
        })
    }

    private fun registerLauncher(activity: ComponentActivity): AuthLauncher {
        // With no replay, a result emitted while nothing collects is dropped. When a collector is
        // active, the one-slot buffer lets tryEmit succeed without suspending.
        val authDataFlow: MutableSharedFlow<Result<String>> = MutableSharedFlow(extraBufferCapacity = 1)
        val activityLauncher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            handleSignInResult(authDataFlow, result)
        }
        return AuthLauncher(
            activityLauncher = activityLauncher,
            authDataFlow = authDataFlow
        )
    }

    // RESULT_OK with a "SignIn.Result" string gives success, and RESULT_OK without it fails with
    // MissingValue("authDataString"). Any other code, such as a cancel, fails with
    // MissingValue("activity's result").
    private fun handleSignInResult(authDataFlow: MutableSharedFlow<Result<String>>, result: ActivityResult) {
        val authData = if (result.resultCode == Activity.RESULT_OK) {
            val authDataString = result.data?.getStringExtra("SignIn.Result")
            if (authDataString != null) {
                Result.success(authDataString)
            } else {
                Result.failure(AuthException.MissingValue("authDataString"))
            }
        } else {
            Result.failure(AuthException.MissingValue("activity's result"))
        }
        authDataFlow.tryEmit(authData)
    }
}

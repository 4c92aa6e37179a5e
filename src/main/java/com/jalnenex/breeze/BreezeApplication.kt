/*
 * Sets up app-wide services when the Android process starts, but only in the app's main process:
 * other processes skip all setup. The main-process path registers the activity provider, runs the
 * startup initializer, turns on crash reporting, logs a session start, and then configures
 * Amplify. Amplify gets API, auth, logging, DataStore and S3 storage plugins. The auth token and
 * the sync filters read the injected user preferences through lambdas, so they use the values
 * current when Amplify calls them rather than values copied at startup.
 */
package com.jalnenex.breeze

import android.app.ActivityManager
import android.app.Application
import com.amplifyframework.AmplifyException
import com.amplifyframework.api.aws.AWSApiPlugin
import com.amplifyframework.api.aws.ApiAuthProviders
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.model.query.predicate.QueryPredicate
import com.amplifyframework.datastore.AWSDataStorePlugin
import com.amplifyframework.datastore.DataStoreConfiguration
import com.amplifyframework.datastore.generated.model.AmplifyCourseStatus
import com.amplifyframework.datastore.generated.model.AmplifyTestResult
import com.amplifyframework.datastore.generated.model.AmplifyUserProfile
import com.amplifyframework.logging.AndroidLoggingPlugin
import com.amplifyframework.logging.LogLevel
import com.amplifyframework.storage.s3.AWSS3StoragePlugin
import com.amplifyframework.storage.s3.configuration.AWSS3StoragePluginConfiguration
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import startup.StartupInitializer
import storage.PrefixResolver
import logging.Logger
import activity.ActivityProvider
import app.preferences.UserPreferences
import app.analytics5.SessionStartTracker
import analytics3.PurchaseTracker
import billing.BillingLifecycleCallbacks
import auth.signin.AuthLauncherRegistry

/**
 * The Application class for the app
 */
@HiltAndroidApp
class BreezeApplication : Hilt_BreezeApplication() {

    @Inject
    lateinit var startSessionAnalytics: SessionStartTracker

    @Inject
    lateinit var activityProvider: ActivityProvider

    @Inject
    lateinit var userPreferences: UserPreferences

    private var startupHelper: PurchaseTracker? = null

    /**
     * Finds this process's name by matching the current pid against the running processes; returns
     * null when no entry matches, which makes the main-process check fail.
     */
    private fun getCurrentProcessName(): String? {
        val pid = android.os.Process.myPid()
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (processInfo in manager.runningAppProcesses) {
            if (processInfo.pid == pid) {
                return processInfo.processName
            }
        }
        return null
    }

    /**
     * Plugins must all be added before configure is called; a failure in any step, including a
     * second configure, is caught and only logged, leaving Amplify unconfigured.
     */
    private fun initAmplify(userPreferences: UserPreferences) {
        try {
            // The token lambda runs on each API request, so a token refreshed in preferences is
            // picked up without reconfiguring.
            val authProvider = ApiAuthProviders.builder()
                .functionAuthProvider { getAuthToken(userPreferences) }
                .build()

            val apiPlugin = AWSApiPlugin.builder()
                .apiAuthProviders(authProvider)
                .build()

            Amplify.addPlugin(apiPlugin)
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            Amplify.addPlugin(AndroidLoggingPlugin(LogLevel.VERBOSE))
            // Each sync expression limits DataStore sync to rows owned by the current user:
            // profiles by their own ID, course statuses and test results by USER_ID.
            Amplify.addPlugin(
                AWSDataStorePlugin.builder()
                    .dataStoreConfiguration(
                        DataStoreConfiguration.builder()
                            .syncExpression(AmplifyUserProfile::class.java) {
                                // Evaluated lazily by DataStore, so the userId read here is the
                                // one stored when a sync starts.
                                userProfileSyncExpression(userPreferences)
                            }
                            .syncExpression(AmplifyCourseStatus::class.java) {
                                courseStatusSyncExpression(userPreferences)
                            }
                            .syncExpression(AmplifyTestResult::class.java) {
                                testResultSyncExpression(userPreferences)
                            }
                            .build()
                    )
                    .build()
            )
            Amplify.addPlugin(AWSS3StoragePlugin(AWSS3StoragePluginConfiguration {
                awsS3PluginPrefixResolver = PrefixResolver()
            }))
            Amplify.configure(applicationContext)

            Logger.info("Initialized Amplify")
        } catch (error: AmplifyException) {
            Logger.error(error, "Could not initialize Amplify")
        }
    }

    private fun getAuthToken(userPreferences: UserPreferences): String {
        return userPreferences.getAuthToken()
    }

    private fun userProfileSyncExpression(userPreferences: UserPreferences): QueryPredicate =
        AmplifyUserProfile.ID.eq(userPreferences.userId)

    private fun courseStatusSyncExpression(userPreferences: UserPreferences): QueryPredicate =
        AmplifyCourseStatus.USER_ID.eq(userPreferences.userId)

    private fun testResultSyncExpression(userPreferences: UserPreferences): QueryPredicate =
        AmplifyTestResult.USER_ID.eq(userPreferences.userId)

    private fun isMainProcess(): Boolean {
        // The main process is named after the package; secondary processes get a suffix, so they
        // don't match.
        return packageName == getCurrentProcessName()
    }

    /**
     * Injected fields are filled in super.onCreate, so they must only be used after that call.
     */
    override fun onCreate() {
        super.onCreate()
        when {
            // Secondary processes skip every step below, so no analytics, crash reporting or
            // Amplify run there.
            !isMainProcess() -> Unit
            else -> {
                activityProvider.register(this)
                StartupInitializer.initialize(this)
                startupHelper = PurchaseTracker()
                Firebase.crashlytics.setCrashlyticsCollectionEnabled(true)
                startSessionAnalytics.logSessionStart()
                // Runs last, after the startup initializer and crash reporting are set up.
                initAmplify(userPreferences)
            }
        }
    }

    val lifecycleCallbacks = BillingLifecycleCallbacks(this@BreezeApplication)
    val crashReporter = AuthLauncherRegistry(this@BreezeApplication)
}

/*
 * Registers three plugins with Amplify: the API plugin with a token provider, the Cognito auth
 * plugin, and a DataStore plugin whose sync expressions are all keyed by one user id. It then
 * configures Amplify with the test application, saves an AmplifyActivity and queries every
 * AmplifyActivity back. The query is started from the save's success callback, so it always runs
 * after the save. Every success and error callback releases the one latch that the test thread
 * waits on.
 */
package com.jalnenex.breeze.amplifycore

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.amplifyframework.api.aws.AWSApiPlugin
import com.amplifyframework.api.aws.ApiAuthProviders
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import com.amplifyframework.datastore.AWSDataStorePlugin
import com.amplifyframework.datastore.DataStoreConfiguration
import com.amplifyframework.datastore.generated.model.AmplifyActivity
import com.amplifyframework.datastore.generated.model.AmplifyCourseStatus
import com.amplifyframework.datastore.generated.model.AmplifyTestResult
import com.amplifyframework.datastore.generated.model.AmplifyUserProfile
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The application's Amplify set-up (API with a per-request token, auth, DataStore with the three
 * sync expressions) configures from res/raw/amplifyconfiguration.json with the generated models,
 * and the DataStore keeps a model of AmplifyModelProvider. The cloud itself is not reached here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudSetupTest {

    @Test
    fun amplifyConfiguresAndTheDataStoreKeepsTheGeneratedModels() {
        val userId = "user-1"
        try {
            // The function provider returns the same token string, built from userId, for every
            // request.
            val authProvider = ApiAuthProviders.builder().functionAuthProvider { "token-of-$userId" }.build()
            Amplify.addPlugin(AWSApiPlugin.builder().apiAuthProviders(authProvider).build())
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            // Profiles are matched on ID, and course statuses and test results on USER_ID, all
            // against the same userId.
            Amplify.addPlugin(
                AWSDataStorePlugin.builder().dataStoreConfiguration(
                    DataStoreConfiguration.builder()
                        .syncExpression(AmplifyUserProfile::class.java) { AmplifyUserProfile.ID.eq(userId) }
                        .syncExpression(AmplifyCourseStatus::class.java) { AmplifyCourseStatus.USER_ID.eq(userId) }
                        .syncExpression(AmplifyTestResult::class.java) { AmplifyTestResult.USER_ID.eq(userId) }
                        .build()
                ).build()
            )
            Amplify.configure(ApplicationProvider.getApplicationContext<Application>())
        } catch (configuredByTheAppStart: Amplify.AlreadyConfiguredException) {
            // Amplify is configured once a process; a test that starts the app in this JVM did it.
        }

        val activity = AmplifyActivity.builder().userId(userId).name("Reading").image("ic_book").position(3).build()
        val found = mutableListOf<AmplifyActivity>()
        // Count 1: whichever callback runs first releases the wait, be it the query result, a
        // query error or a save error.
        val done = CountDownLatch(1)
        Amplify.DataStore.save(activity, {
            Amplify.DataStore.query(AmplifyActivity::class.java, { items ->
                items.forEach { found += it }
                done.countDown()
            }, { done.countDown() })
        }, { done.countDown() })
        // The await result is not checked. If 20 s pass without a callback, found stays empty and
        // the assertion below fails.
        done.await(20, TimeUnit.SECONDS)

        // The whole list is compared, so the query must give exactly this one activity, matched by
        // its generated id, name and position.
        assertEquals(listOf(Triple(activity.id, "Reading", 3)), found.map { Triple(it.id, it.name, it.position) })
    }
}

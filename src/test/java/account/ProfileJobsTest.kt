/*
 * Runs the profile, password and account view models against an account server and Amplify,
 * checking results in the cloud profile, in the storage directory and in the user and app
 * preferences. The server and the Amplify setup are lazy companion values, so they are created on
 * first use and then shared by every test in the class, and the GraphQL endpoint is built from the
 * server's base URL. signedIn reports the network as Wi-Fi, creates an account through the auth
 * view model, waits for its callback and returns a profile view model. await keeps idling the main
 * looper while it polls, so work posted to the main thread can finish. cloudProfile reads the
 * stored AmplifyUserProfile by id through the Kotlin Amplify facade.
 */
package account

import accountserver.AccountServer
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.amplifyframework.api.aws.AWSApiPlugin
import com.amplifyframework.api.graphql.model.ModelQuery
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.AmplifyConfiguration
import com.amplifyframework.datastore.model.SimpleModelProvider
import com.amplifyframework.datastore.AWSDataStorePlugin
import com.amplifyframework.datastore.generated.model.AmplifyUserProfile
import com.amplifyframework.storage.s3.AWSS3StoragePlugin
import com.jalnenex.breeze.account.presentation.profile.ProfileViewModel
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.amplifyframework.kotlin.core.Amplify as KotlinAmplify

/**
 * The profile, password and account jobs through their view models, on the account stand-in and
 * its cloud GraphQL (Amplify's API plugin) with the storage stand-in. Amplify is configured once a
 * process, so this class has a Robolectric sandbox of its own (the extra instrumented package) and
 * one stand-in for all its tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["accountserver"])
class ProfileJobsTest {

    companion object {
        /**
         * Starts on first access and serves every test that follows.
         */
        private val server by lazy { AccountServer.start() }

        /**
         * Its value is Unit; evaluating it once adds the plugins and then configures Amplify,
         * which needs its plugins added before configure is called.
         */
        private val amplify by lazy {
            val app = ApplicationProvider.getApplicationContext<Application>()
            // The path is appended to baseUrl with no separator, so baseUrl must end with a slash.
            val api = JSONObject().put("breeze", JSONObject()
                .put("endpointType", "GraphQL").put("endpoint", "${server.baseUrl}graphql")
                .put("region", "us-east-1").put("authorizationType", "API_KEY").put("apiKey", "local"))
            Amplify.addPlugin(AWSApiPlugin())
            // The model provider lists only AmplifyUserProfile, the one model these tests query.
            Amplify.addPlugin(AWSDataStorePlugin.builder()
                .modelProvider(SimpleModelProvider.withRandomVersion(AmplifyUserProfile::class.java)).build())
            Amplify.addPlugin(AWSS3StoragePlugin())
            Amplify.configure(AmplifyConfiguration.fromJson(JSONObject()
                .put("api", JSONObject().put("plugins", JSONObject().put("awsAPIPlugin", api)))
                .put("dataStore", JSONObject().put("plugins", JSONObject().put("awsDataStorePlugin", JSONObject())))
                .put("storage", JSONObject().put("plugins", JSONObject().put("awsS3StoragePlugin",
                    JSONObject().put("bucket", "breeze-storage"))))), app)
        }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * also forces both lazy values in order: the server first, then Amplify, whose configuration
     * reads server.baseUrl.
     */
    private val graph = AccountTestGraph(app, server.also { amplify })

    /** Signs [email] up on the stand-in as the create-account form does, and gives the profile view model. */
    private fun signedIn(email: String): ProfileViewModel {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        var created = false
        // The callback only sets the flag, so success is known only when await sees created become
        // true.
        graph.authViewModel().createAccount("Ann", email, "secret1", "") { created = true }
        await { created }
        return graph.profileViewModel()
    }

    /**
     * Checks the condition about every 20 ms, idling the main looper between checks, for up to 10
     * s. The final assertion checks the condition once more, so a slow success just before the
     * deadline still passes.
     */
    private fun await(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue("waited 10 s", condition())
    }

    private fun cloudProfile(id: String) = runBlocking {
        // data is null when no profile with that id exists, which the delete test checks.
        KotlinAmplify.API.query(ModelQuery.get(AmplifyUserProfile::class.java, id)).data
    }

    @Test
    fun nameIsSavedToTheCloudProfileAndTheCroppedPhotoIsSavedAndDeleted() {
        val profile = signedIn("ann@example.com")
        // After signup, this id keys both the cloud profile and the stored photo file.
        val id = graph.userPreferences.getId()
        assertEquals("Ann", cloudProfile(id).name)

        profile.setName("Annie")
        profile.saveName()
        // saveName finishes asynchronously, so the test polls the cloud until the new name shows
        // up.
        await { cloudProfile(id).name == "Annie" }
        assertEquals("Annie", graph.userPreferences.getUserName())

        val cropped = File(app.filesDir, "cropped.jpg").apply { writeText("photo") }
        profile.saveProfileImg(cropped.path)
        // The storage plugin's escape hatch is used as a directory; the photo is stored under a
        // file named by the user id.
        val stored = File(Amplify.Storage.getPlugin("awsS3StoragePlugin").escapeHatch as File, id)
        await { stored.exists() }
        assertEquals("photo", stored.readText())
        assertEquals(cropped.path, profile.getProfileImage().value)

        // deleteProfileImage suspends until done, so the file and the image value can be checked
        // at once without polling.
        runBlocking { profile.deleteProfileImage() }
        assertFalse(stored.exists())
        assertEquals("", profile.getProfileImage().value)
    }

    @Test
    fun deleteAccountRemovesTheAccountAndTheCloudDataAndBlocksTheApp() {
        val profile = signedIn("bob@example.com")
        val id = graph.userPreferences.getId()
        var deleted = false
        profile.deleteAccount { deleted = true }
        await { deleted }

        // login returns a Result; a failure with the old credentials shows the account is gone.
        assertTrue(runBlocking { graph.repository.login("bob@example.com", "secret1") }.isFailure)
        assertEquals(null, cloudProfile(id))
        assertEquals("", graph.userPreferences.getUserEmail())
        assertTrue(graph.appPreferences.authBlock)
    }

    @Test
    fun logOutClearsTheUserAndBlocksTheAppAndLoggingInAgainUnblocksIt() {
        val profile = signedIn("cid@example.com")
        var loggedOut = false
        profile.logout { loggedOut = true }
        await { loggedOut }

        assertEquals("", graph.userPreferences.getUserEmail())
        assertEquals("", graph.userPreferences.userToken)
        assertEquals("", graph.userPreferences.password)
        assertEquals("", graph.userPreferences.refreshToken)
        assertTrue(graph.appPreferences.authBlock)

        var loggedIn = false
        // The callback's two arguments are ignored; only its call matters.
        graph.authViewModel().login("cid@example.com", "secret1") { _, _ -> loggedIn = true }
        await { loggedIn }
        assertEquals("cid@example.com", graph.userPreferences.getUserEmail())
        assertFalse(graph.appPreferences.authBlock)
    }

    @Test
    fun changedPasswordIsCheckedAgainstTheCurrentOneAndResetOpensTheMailApp() {
        signedIn("dee@example.com")
        val password = graph.passwordViewModel()
        var changed = false
        // The wrong-password error is checked without waiting, so changePassword sets it before
        // returning.
        password.changePassword("wrong12", "secret2") { changed = true }
        assertEquals("The password is not correct", password.passwordError.value)

        // Clears the earlier error so it cannot affect the checks after the next attempt.
        password.clearPasswordError()
        password.changePassword("secret1", "secret2") { changed = true }
        await { changed }
        assertTrue(runBlocking { graph.repository.login("dee@example.com", "secret2") }.isSuccess)
        // The new password is kept only as a hash, and the next change is checked against it.
        assertFalse(app.getSharedPreferences("user_preferences", 0).all.values.any { "secret" in it.toString() })
        // An empty error after checking "secret2" shows the current-password check now accepts the
        // new password.
        password.validateCurrentPassword("secret2")
        assertEquals("", password.passwordError.value)

        password.resetPassword("dee@example.com")
        // Success of the reset request is read from changeSuccess, not from a callback.
        await { password.changeSuccess.value }
        // The activity built here is only used to read the intent that openInbox starts; openInbox
        // itself gets an empty lambda.
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        password.openInbox {}
        await { shadowOf(activity).peekNextStartedActivity() != null }
        // CATEGORY_APP_EMAIL marks an intent aimed at the mail app.
        assertTrue(shadowOf(activity).nextStartedActivity.hasCategory(android.content.Intent.CATEGORY_APP_EMAIL))
    }
}

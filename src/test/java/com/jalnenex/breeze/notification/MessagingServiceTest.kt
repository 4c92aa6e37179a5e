/*
 * Checks MessagingService from the manifest side and the code side. The package's only service for
 * the Firebase messaging event must be that class, and its onNewToken must write exactly one
 * Timber line naming the token.
 */
package com.jalnenex.breeze.notification

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessagingServiceTest {

    @Test
    fun theDeclaredServiceLogsTheTokenItIsGiven() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Setting the package on the intent limits the query to this app's own declared services.
        val declared = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0
        ).map { it.serviceInfo.name }
        assertEquals(listOf(MessagingService::class.java.name), declared)

        val logged = mutableListOf<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                logged += message
            }
        }
        // The tree is planted only around onNewToken and uprooted in finally. So logged holds only
        // that call's lines, and the tree is removed even if the call throws.
        Timber.plant(tree)
        try {
            Robolectric.setupService(MessagingService::class.java).onNewToken("token-1")
        } finally {
            Timber.uproot(tree)
        }
        assertEquals(listOf("Token is token-1"), logged)
    }
}

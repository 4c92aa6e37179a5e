/*
 * Initialises Firebase, builds a RemoteConfigManager and runs FetchRemoteConfigUseCase, which
 * reports Success(Unit) here even though nothing is fetched. The test then waits until needSignIn
 * turns true, taking that as the sign that the defaults are stored. It then checks each default
 * getter, and the two flag use cases that read from the same manager.
 */
package com.jalnenex.breeze.common.remote_config

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.onboarding.usecase.NegatedRemoteFlagUseCase
import app.onboarding.usecase.RemoteFlagUseCase
import app.result.Result
import app.startup.FetchRemoteConfigUseCase
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * At start the fetch fails (no config server here), and every caller reads the code's defaults
 * under the name it uses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteConfigManagerTest {

    @Test
    fun aFailedFetchLeavesTheDefaultsForEveryCaller() = runBlocking {
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext<Application>())
        val config = RemoteConfigManager()

        assertEquals(Result.Success(Unit), FetchRemoteConfigUseCase(config)(Unit))
        // The defaults are stored off the main thread; under load that takes a while.
        repeat(100) { if (!config.needSignIn()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        // The loop above runs at most 100 rounds of idling and 50 ms sleeps, about 5 s in all, and
        // skips its work once needSignIn is true. If the defaults are still not stored by then,
        // this fails.
        assertTrue(config.needSignIn())
        assertEquals("default", config.rateType)
        assertEquals("test_start", config.rateDialogPlacement)
        assertTrue(config.isNativeRateEnabled())
        assertFalse(config.shouldShowPurchaseExitDialog())
        assertEquals("Try Free and Subscribe", config.labelConfig().label)
        assertEquals("", config.remoteTestGroup())
        assertTrue(config.isOnboardingEnabled())
        assertTrue(config.isTestResultEnabled)
        assertEquals("breeze_premium", config.generalProduct().productId())
        // Under these defaults, RemoteFlagUseCase and NegatedRemoteFlagUseCase give opposite
        // values: true and false.
        assertEquals(Result.Success(true), RemoteFlagUseCase(config)(Unit))
        assertEquals(Result.Success(false), NegatedRemoteFlagUseCase(config)(Unit))
    }
}

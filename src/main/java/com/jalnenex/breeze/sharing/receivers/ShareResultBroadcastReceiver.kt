/*
 * Logs which app the user picked in the system share chooser. It reads the chosen package and the
 * test details from the broadcast's extras and sends them to the analytics helper in one call.
 */
package com.jalnenex.breeze.sharing.receivers

import analytics.SharingAnalyticsHelper
import result.TestShareResult
import app.common.empty
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.jalnenex.breeze.sharing.analytics.entity.SharedItem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ShareResultBroadcastReceiver : Hilt_ShareResultBroadcastReceiver() {
    @Inject
    lateinit var sharingAnalyticsHelper: SharingAnalyticsHelper

    override fun onReceive(context: Context?, intent: Intent?) {
        // Hilt injects sharingAnalyticsHelper in this call, so it must run before the helper is
        // used.
        super.onReceive(context, intent)

        // A null intent or any missing extra becomes an empty string, so an event is still logged.
        // The screen name is always sent empty.
        val selectedPkg =
            intent?.getParcelableExtra(
                Intent.EXTRA_CHOSEN_COMPONENT,
                ComponentName::class.java
            )?.packageName ?: String.empty()
        val sharedItem = SharedItem.fromTitle(intent?.getStringExtra("shared_item") ?: String.empty())
        val testId = intent?.getStringExtra("test_id") ?: String.empty()
        val testName = intent?.getStringExtra("test_name") ?: String.empty()
        val testResultId = intent?.getStringExtra("test_result_id") ?: String.empty()

        sharingAnalyticsHelper.logShareResult(
            sharedItem = sharedItem,
            selectedPkg = selectedPkg,
            testShareResult = TestShareResult(
                testId = testId,
                testName = testName,
                screenName = String.empty(),
                testResultId = testResultId
            )
        )
    }
}

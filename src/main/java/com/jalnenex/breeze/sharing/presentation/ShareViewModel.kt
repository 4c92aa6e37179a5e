/*
 * Shares text together with a snapshot of a view. share first fires the daily-task broadcast and
 * then captures the wrapper to a bitmap. On success it appends a store link built from the app's
 * package name, rounds the image corners and hands both to the sharing use case. A capture failure
 * is only logged, so nothing is shared.
 */
package com.jalnenex.breeze.sharing.presentation

import android.app.Application
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.resources.BitmapUtils.Companion.captureView
import app.resources.BitmapUtils.Companion.toRoundedCorners
import app.share2.SharingData
import app.sharing.ShareDataUseCase
import sharing.ui.SharingContentWrapper
import app.usecase.SendDailyTaskBroadcastUseCase

class ShareViewModel(
    private val shareDataUseCase: ShareDataUseCase,
    private val application: Application,
    private val notifyDailyTaskCompletedUseCase: SendDailyTaskBroadcastUseCase
) : ViewModel() {

    private fun updateDailyTasks() {
        viewModelScope.launch {
            notifyDailyTaskCompletedUseCase(SendDailyTaskBroadcastUseCase.Param(type = "SHARE_M0TIVATION"))
        }
    }

    fun share(text: String, view: SharingContentWrapper) {
        // Runs before and apart from the capture, so the task is reported even when capture fails.
        updateDailyTasks()

        view.captureView(
            { bitmap ->
                viewModelScope.launch {
                    val uri = buildString {
                        val packageUri = Uri.parse("http://play.google.com/store/apps/details")
                            .buildUpon()
                            .appendQueryParameter("id", application.packageName)
                        append("$text\nFrom the Breeze app: $packageUri")
                    }

                    val sharingData = SharingData(
                        text = uri,
                        img = bitmap.toRoundedCorners()
                    )

                    shareDataUseCase(sharingData)
                }
            },
            { exception: Exception ->
                Log.e("ShareViewModel", "Could not capture sharing view", exception)
            }
        )
    }
}

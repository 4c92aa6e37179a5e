/*
 * Moves a tutorial animation through its states on button clicks, starting at MOOD, and calls a
 * completion callback on clicks made in MELTABEX. Clicks less than 500 ms after the last accepted
 * one are ignored.
 */
package com.jalnenex.breeze.tutorial.presentation

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.getOrNull
import app.tutorial.animation.nextState
import com.jalnenex.breeze.tutorial.presentation.animation.TutorialAnimationState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TutorialViewModel : ViewModel() {

    private val state =
        MutableStateFlow(
            TutorialAnimationState.MOOD
        )

    fun getState(): MutableStateFlow<TutorialAnimationState> = state

    private var lastClickTime = 0L

    fun onBtnClick(
        tutorialComplete: () -> Unit,
    ) {
        val clickTime = SystemClock.elapsedRealtime()
        // A click at 1300 ms after one accepted at 1000 ms is dropped, and neither the state nor
        // the timestamp changes.
        if (clickTime - lastClickTime < 500L) return
        lastClickTime = SystemClock.elapsedRealtime()

        // In MELTABEX a click completes the tutorial and leaves the state unchanged.
        if (state.value == TutorialAnimationState.MELTABEX) {
            // Runs in viewModelScope, so the callback is skipped if the ViewModel is cleared
            // before it starts.
            viewModelScope.launch { tutorialComplete.invoke() }
        } else {
            // Advance to the next animation state, if there is one
            state.value.nextState().getOrNull()?.let { state.value = it }
        }
    }
}

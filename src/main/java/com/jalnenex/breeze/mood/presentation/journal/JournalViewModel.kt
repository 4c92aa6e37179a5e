/*
 * Drives the journal screen by streaming the user's mood entries, grouped by date, into moodsState
 * and deciding whether the first prompt card shows. Collection starts in init and runs in
 * viewModelScope until the view model is cleared. Deletion logs analytics around the delete call
 * and then reports back through a callback.
 */
package com.jalnenex.breeze.mood.presentation.journal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.tracker.IdEventTracker
import app.mood.usecase.CanShowPromptUseCase
import app.mood.usecase.DeleteUserMoodUseCase
import app.mood.usecase.GetUserMoodsGroupedUseCase
import app.mood.usecase.ResetPreferencesUseCase
import app.result.getOrDefault
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mood.model.UserMood
import java.util.Date

class JournalViewModel(
    private val getUserMoodsGroupedUseCase: GetUserMoodsGroupedUseCase,
    private val needShowFirstCardUseCase: CanShowPromptUseCase,
    private val dontShowFirstCardUseCase: ResetPreferencesUseCase,
    private val deleteUserMoodUseCase: DeleteUserMoodUseCase,
    private val moodEntryAnalyticsHelper: IdEventTracker,
) : ViewModel() {

    // region State

    val moodsState = MutableStateFlow<GroupedMoodMap>(mapOf())
    val firstCardVisibleState = MutableStateFlow(false)

    // endregion


    // region Initialization

    init {
        viewModelScope.launch {
            // A failed result becomes an empty map, and it reaches moodsState before the filter,
            // so the UI still shows an empty journal; with no entries the prompt check is skipped
            // and firstCardVisibleState keeps its last value.
            getUserMoodsGroupedUseCase.getFlowResult(Unit)
                .map { it.getOrDefault(mapOf()) }
                .onEach { moodsState.value = it }
                .filterNot { it.isEmpty() }
                .onEach {
                    // This runs again on every non-empty emission.
                    firstCardVisibleState.value =
                        needShowFirstCardUseCase.getResult(Unit).getOrDefault(false)
                }.launchIn(viewModelScope)
        }
    }

    // endregion

    // region UI events

    fun onMoodDeleteClick(
        id: String,
        deleteComplete: () -> Unit,
    ) {
        moodEntryAnalyticsHelper.logSelect(id)
        viewModelScope.launch {
            // The result is not inspected, so logUpdate and deleteComplete run even when deletion
            // fails.
            deleteUserMoodUseCase.getResult(id)
            moodEntryAnalyticsHelper.logUpdate(id)
            deleteComplete()
        }
    }
    // endregion
}

/**
 * Each date maps to the moods recorded under it.
 */
typealias GroupedMoodMap = Map<Date, List<UserMood>>

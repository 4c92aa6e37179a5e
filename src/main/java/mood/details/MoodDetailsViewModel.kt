/*
 * Loads one mood entry by id into a state flow for a details screen and deletes it on request,
 * sending tracker events along the way. The init block starts collecting the entry at once,
 * onDeleteClick deletes it and then calls back, and provideFactory builds the model for
 * ViewModelProvider. initParam serves as both the entry key and the tracker id.
 */
package mood.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.analytics.tracker.IdEventTracker
import app.mood.usecase.DeleteUserMoodUseCase
import app.mood.usecase.GetUserMoodUseCase
import app.result.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mood.model.UserMood
import mood.model.default

public class MoodDetailsViewModel(
    private val initParam: String,
    private val getUserMoodUseCase: GetUserMoodUseCase,
    private val deleteUserMoodUseCase: DeleteUserMoodUseCase,
    private val moodEntryAnalyticsHelper: IdEventTracker
) : ViewModel() {

    /**
     * Starts as UserMood.default, so observers have a value before the first successful load.
     */
    public val viewState: MutableStateFlow<UserMood> = MutableStateFlow(UserMood.default)

    init {
        // Runs once at construction, before loading starts.
        moodEntryAnalyticsHelper.logRemove(initParam)

        viewModelScope.launch {
            // Only Result.Success emissions reach the state. Other results are dropped, so the
            // last value or the default stays in place.
            getUserMoodUseCase(initParam)
                .filterIsInstance<Result.Success<UserMood>>()
                .map { result -> result.value }
                .onEach { userMood ->
                    viewState.value = userMood
                }.launchIn(this)
        }
    }

    /**
     * Returns at once. deleteComplete runs after the use case returns and logUpdate is sent, so it
     * is skipped if the use case throws.
     */
    public fun onDeleteClick(deleteComplete: () -> Unit) {
        moodEntryAnalyticsHelper.logSelect(initParam)
        viewModelScope.launch {
            deleteUserMoodUseCase(initParam)
            moodEntryAnalyticsHelper.logUpdate(initParam)
            deleteComplete()
        }
    }

    /**
     * Only logs; the state is left unchanged.
     */
    public fun onScreenClosed() {
        moodEntryAnalyticsHelper.logDelete(initParam)
    }

    /** The names under which MoodDetailsPage reads the entry and reports its taps. */
    public val state: StateFlow<UserMood> get() = viewState

    /** The Edit/Done button of the page. */
    public fun saveChanges(): Unit = onScreenClosed()

    public interface AssistedFactory {
        public fun create(moodId: String): MoodDetailsViewModel
    }

    public companion object {

        public fun provideFactory(
            assistedFactory: AssistedFactory,
            id: String
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // Whatever class is requested, this returns a MoodDetailsViewModel.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                assistedFactory.create(id) as T
        }
    }
}

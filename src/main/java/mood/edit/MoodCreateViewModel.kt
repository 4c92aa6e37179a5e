/*
 * Holds the editing state of one mood entry, new or existing, and saves it. On creation it loads
 * activity templates, the saved entry (or a fresh default one) and live lists of activities and
 * feelings. Whenever the list for the open tab changes, it rebuilds the picker rows in editItems.
 * The page changes moodData through the slider, date, text, photo and selection setters, and
 * changes the picker lists through add, remove and swap handlers that persist through use cases.
 * onDoneClick saves moodData with the slider fraction, sends the daily-task broadcast, logs
 * analytics and then routes to a prompt event, a sign-up event or the caller's callback.
 */
package mood.edit

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.jalnenex.breeze.mood.R
import com.jalnenex.breeze.moodcore.entity.FeelingType
import com.jalnenex.breeze.moodcore.entity.Mood
import com.jalnenex.breeze.moodcore.entity.MoodParamType
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import java.util.Date
import java.util.UUID
import kotlin.math.roundToInt
import app.usecase.IsLoggedInUseCase
import app.usecase.SendDailyTaskBroadcastUseCase
import app.error2.AppError
import app.error2.DefaultStyle
import app.error2.NoError
import app.common.empty
import app.resources.FileUtils
import app.analytics.tracker.MoodLogTracker
import app.analytics.tracker.ScreenTracker
import app.analytics.tracker.SessionTracker
import app.mood.domain.MoodPreferences
import app.mood.usecase.CanShowPromptUseCase
import app.mood.usecase.DeleteActivityItemUseCase
import app.mood.usecase.DeleteFeelingUseCase
import app.mood.usecase.GetActivitiesUseCase
import app.mood.usecase.GetActivityTemplatesUseCase
import app.mood.usecase.GetFeelingsUseCase
import app.mood.usecase.GetUserMoodUseCase
import app.mood.usecase.SaveCustomActivityUseCase
import app.mood.usecase.SaveCustomFeelingUseCase
import app.mood.usecase.SaveUserMoodUseCase
import app.result.getOrDefault
import app.result.getOrNull
import mood.model.MoodActivity
import mood.model.MoodFeeling
import mood.model.MoodParamsData
import mood.model.UserMood
import mood.model.default
import mood.model.empty
import mood.model.toMoodParams
import solrivik.isKnownFeeling

/**
 * Keeps a Context for the ViewModel's whole life, hence the lint suppression; the class uses it
 * only to resolve the selected mood's string resource for analytics in onDoneClick.
 */
@SuppressLint("StaticFieldLeak")
class MoodCreateViewModel(
    private val id: String,
    private val initialMoodLevel: Int,
    private val source: String,
    private val context: Context,
    private val getUserMoodUseCase: GetUserMoodUseCase,
    private val getActivitiesUseCase: GetActivitiesUseCase,
    private val getFeelingsUseCase: GetFeelingsUseCase,
    private val saveUserMoodUseCase: SaveUserMoodUseCase,
    private val getActivityTemplatesUseCase: GetActivityTemplatesUseCase,
    private val saveCustomActivityUseCase: SaveCustomActivityUseCase,
    private val saveCustomFeelingUseCase: SaveCustomFeelingUseCase,
    private val deleteActivityItemUseCase: DeleteActivityItemUseCase,
    private val deleteFeelingUseCase: DeleteFeelingUseCase,
    private val needShowFirstCardUseCase: CanShowPromptUseCase,
    private val checkIsAuthorizedUseCase: IsLoggedInUseCase,
    private val notifyDailyTaskCompletedUseCase: SendDailyTaskBroadcastUseCase,
    private val userMoodCreateAnalyticsHelper: MoodLogTracker,
    private val activityEditAnalyticsHelper: ScreenTracker,
    private val editorAnalyticsHelper: SessionTracker,
    private val moodPreferences: MoodPreferences,
) : ViewModel() {

    /**
     * The slider's position, saved as moodFraction: the stored entry's when editing, then each
     * onSliderChanged.
     */
    private var sliderValue: Float = 0f

    // Id under which a new mood is saved; an existing mood keeps its own id
    private val moodId: String = if (id.isEmpty()) UUID.randomUUID().toString() else id
    /**
     * Mood levels in slider order; onSliderChanged maps a slider fraction to an index in this
     * list, so the order here is the order along the slider.
     */
    private val moodLevels: MutableStateFlow<List<Mood>> = MutableStateFlow(Mood.all())
    /**
     * Latest feelings list from getFeelingsUseCase. It is a plain var, not a flow, so readers see
     * only its value at call time, and a change reaches the picker only through setParamType.
     */
    var feelings: List<MoodFeeling> = emptyList()
    private val positiveFeelings: MutableStateFlow<List<MoodFeeling>> = MutableStateFlow(emptyList())
    /**
     * Picker rows for the open tab; only setParamType writes them, and onItemsSwapped reads them
     * by index.
     */
    private val editItems: MutableStateFlow<List<MoodParamsData>> = MutableStateFlow(emptyList())
    private val activities: MutableStateFlow<List<MoodActivity>> = MutableStateFlow(emptyList())
    private val activitiesByGroup: MutableStateFlow<Map<String, List<MoodActivity>>> = MutableStateFlow(mapOf())
    private val moodData: MutableStateFlow<UserMood> = MutableStateFlow(UserMood.empty)
    /**
     * No replay, so an emission made while nothing collects is dropped rather than delivered
     * later.
     */
    private val doneEvents = MutableSharedFlow<Unit>()
    private val failureEvents = MutableSharedFlow<Unit>()
    /**
     * NoError means no toast is on screen; showToast switches it to a message and back.
     */
    private val toastState: MutableStateFlow<AppError> = MutableStateFlow(NoError())

    /**
     * The open picker tab; the init collectors read it to decide whether a fresh list must rebuild
     * editItems.
     */
    private var paramType: MoodParamType = MoodParamType.FEELINGS

    /**
     * Starts three independent coroutines, so the templates, the saved entry and the live lists
     * can arrive in any order.
     */
    init {
        viewModelScope.launch {
            // A failed template load leaves an empty map instead of an error state.
            activitiesByGroup.value = getActivityTemplatesUseCase(Unit).getOrDefault(emptyMap())
        }
        viewModelScope.launch {
            getDataFromSavedUserMood()
        }
        viewModelScope.launch {
            // Keeps collecting for the ViewModel's life; a failed result (null from getOrNull)
            // leaves the previous list in place.
            getActivitiesUseCase(Unit).onEach { result ->
                val list = result.getOrNull()
                if (list != null) {
                    activities.value = list.toList()
                    // Rebuilds editItems only while the activities tab is open; otherwise the new
                    // list waits until setParamType is called.
                    if (paramType == MoodParamType.ACTIVITIES) {
                        setParamType(paramType)
                    }
                }
            }.launchIn(this)
            getFeelingsUseCase(Unit).onEach { result ->
                val list = result.getOrNull()
                if (list != null) {
                    feelings = list.toList()
                    // Resets the feelings filter to the positive category on every new list,
                    // dropping any tab picked through filterPositiveFeelings.
                    positiveFeelings.value = feelings.filter { it.category == FeelingType.POSITIVE.type }
                    if (paramType == MoodParamType.FEELINGS) {
                        setParamType(paramType)
                    }
                }
            }.launchIn(this)
        }
    }

    /**
     * For a new entry it fills moodData with a default mood that has a random id and the current
     * date. For an existing entry it takes only the first result for id, falling back to
     * UserMood.default, and copies that entry's moodFraction into sliderValue so that saving
     * without touching the slider keeps it.
     */
    private suspend fun getDataFromSavedUserMood() {
        if (id == String.empty()) {
            // This random id is not the one saved: onDoneClick replaces it with moodId for entries
            // without an id.
            moodData.value = UserMood.default.copy(id = UUID.randomUUID().toString(), date = Date())
            return
        }
        coroutineScope {
            // take(1) ends the flow after one result, so coroutineScope returns instead of
            // suspending for later updates.
            getUserMoodUseCase(id).take(1).onEach {
                moodData.value = it.getOrDefault(UserMood.default)
                sliderValue = moodData.value.moodFraction
            }.launchIn(this)
        }
    }


    /**
     * Does nothing when messageRes equals Int.empty(). Otherwise it shows the message for 1500 ms
     * and then clears it back to NoError.
     */
    private fun showToast(messageRes: Int) {
        if (messageRes != Int.empty()) {
            viewModelScope.launch {
                toastState.value = DefaultStyle(messageRes)
                delay(1500L)
                toastState.value = NoError()
            }
        }
    }

    fun getActivitiesState(): MutableStateFlow<List<MoodActivity>> {
        return activities
    }

    fun getActivitiesByGroupState(): MutableStateFlow<Map<String, List<MoodActivity>>> {
        return activitiesByGroup
    }

    fun getFeelingsList(): List<MoodFeeling> {
        return feelings
    }

    fun getPositiveFeelingsState(): MutableStateFlow<List<MoodFeeling>> {
        return positiveFeelings
    }

    fun getSliderProgress(): Float {
        // Spreads the levels evenly over 0..1 and maps a level id to its point, with the first id
        // at 0. For example, with five levels the step is 0.25, so level 3 gives 0.5. Without an
        // initial level, Mood.NORMAL's id is used.
        val stepProgress = 1f / (Mood.all().size - 1)
        val moodLevel = if (initialMoodLevel == Int.empty()) Mood.NORMAL.id else initialMoodLevel
        return stepProgress * (moodLevel - 1)
    }

    fun getMoodLevelsState(): MutableStateFlow<List<Mood>> {
        return moodLevels
    }

    fun getParamType(): MoodParamType {
        return paramType
    }

    fun getEditItemsState(): MutableStateFlow<List<MoodParamsData>> {
        return editItems
    }

    fun getFailureEvents(): MutableSharedFlow<Unit> {
        return failureEvents
    }

    fun getDoneEvents(): MutableSharedFlow<Unit> {
        return doneEvents
    }

    fun getSource(): String {
        return source
    }

    fun getToastState(): MutableStateFlow<AppError> {
        return toastState
    }

    fun deleteMoodFileIfNeeded() {
        // Deletes the attached photo file only when img is non-empty; the path stays in moodData.
        moodData.value.img.takeIf { it.isNotEmpty() }?.let {
            FileUtils.deleteFile(it)
        }
    }

    fun getMoodDataState(): MutableStateFlow<UserMood> {
        return moodData
    }

    fun hasMoodId(): Boolean {
        return id.isNotEmpty()
    }

    /**
     * Stores the tab and rebuilds editItems from the current feelings or activities; the init
     * collectors call it again whenever the list for that tab changes.
     */
    fun setParamType(paramType: MoodParamType) {
        this.paramType = paramType
        editItems.value =
            when (this.paramType) {
                MoodParamType.FEELINGS -> {
                    val positiveFeelings = mutableListOf<MoodFeeling>()
                    val negativeFeelings = mutableListOf<MoodFeeling>()
                    feelings.forEach {
                        if (it.category == FeelingType.POSITIVE.type) {
                            positiveFeelings.add(it)
                        } else {
                            negativeFeelings.add(it)
                        }
                    }
                    // Feelings become a "Positive" header row, the positive feelings, a "Negative"
                    // header row, then every other feeling. For example, A(positive), B(negative),
                    // C(positive) gives [Positive, A, C, Negative, B]. Both headers appear even
                    // when their group is empty.
                    val positiveParams = listOf(
                        MoodParamsData.default.copy(
                            id = "Positive",
                            header = "Positive",
                        )
                    ) + positiveFeelings.map { it.toMoodParams() }
                                positiveParams + listOf(
                        MoodParamsData.default.copy(
                            id = "Negative",
                            header = "Negative"
                        )
                    ) + negativeFeelings.map { it.toMoodParams() }
                }
                else -> {
                    // Any tab other than FEELINGS shows the activities, without headers.
                    activities.value.map { it.toMoodParams() }
                }
            }
    }

    fun updateText(text: String) {
        moodData.value = moodData.value.copy(comment = text)
    }

    fun onActivityPicked() {
        editorAnalyticsHelper.logSessionStart()
    }

    fun onCreateActivity(activity: MoodActivity, showToast: Boolean) {
        activityEditAnalyticsHelper.logStart()
        viewModelScope.launch {
            saveCustomActivityUseCase(activity)
            activityEditAnalyticsHelper.logActivityCreated(activity.name)
            if (showToast) {
                showToast(R.string.mood_activity_added)
            }
        }
    }

    fun updateDate(date: Date) {
        moodData.value = moodData.value.copy(date = date)
    }

    fun onDoneClick(onComplete: () -> Unit) {
        val userMood = when {
            // New entries are saved under moodId, overriding the random id set in
            // getDataFromSavedUserMood; existing entries keep their id.
            !hasMoodId() -> moodData.value.copy(id = moodId)
            else -> moodData.value
        }
        viewModelScope.launch {
            // Saves with the slider's current fraction and edit set only when an id was passed in;
            // the steps below run after this suspend call returns.
            saveUserMoodUseCase(
                SaveUserMoodUseCase.Params(
                    activity = userMood.copy(
                        moodFraction = sliderValue
                    ), edit = hasMoodId()
                )
            )
            notifyDailyTaskCompletedUseCase(SendDailyTaskBroadcastUseCase.Param("MOOD_TRACKING"))
            // Analytics reads moodData, not the copy saved above, so it reports the mood, comment
            // and image as they are now.
            moodData.value.apply {
                if (!hasMoodId()) {
                    userMoodCreateAnalyticsHelper.logMood(
                        activities = activities,
                        noteLength = comment.length,
                        feelings = feelings,
                        selectedMood = context.getString(mood.stringRes),
                        isImageAdded = img.isNotEmpty(),
                        dataId = moodPreferences.value,
                        form = getSource()
                    )
                } else {
                    userMoodCreateAnalyticsHelper.logMoodUpdate(
                        activities = activities,
                        noteLength = comment.length,
                        feelings = feelings,
                        selectedMood = context.getString(mood.stringRes),
                        isImageAdded = img.isNotEmpty(),
                        dataId = moodPreferences.value,
                        form = getSource()
                    )
                }
            }

            when {

                // Checked in order: a pending first-card prompt wins, then a missing login. The
                // callback runs only when neither applies, and a failed check counts as false.
                needShowFirstCardUseCase(Unit).getOrDefault(false) -> doneEvents.emit(Unit)
                !checkIsAuthorizedUseCase(Unit).getOrDefault(false) -> failureEvents.emit(Unit)
                else -> {
                    onComplete()
                }
            }
        }
    }

    fun onFeelingAdd(feeling: MoodFeeling, showToast: Boolean) {
        viewModelScope.launch {
            saveCustomFeelingUseCase(feeling)
            if (showToast) {
                showToast(R.string.mood_feeling_added)
            }
        }
    }

    fun onFeelingRemove(id: String) {
        viewModelScope.launch {
            // Deletes from the list for the open tab; an id not found there is ignored. Only the
            // activity branch logs the edit screen's end.
            if (paramType == MoodParamType.FEELINGS) {
                feelings.find { it.id == id }?.also {
                    deleteFeelingUseCase(it)
                }
            } else {
                activities.value.find { it.id == id }?.also {
                    activityEditAnalyticsHelper.logEnd()
                    deleteActivityItemUseCase(it)
                }
            }
        }
    }

    fun filterPositiveFeelings(feelingType: FeelingType) {
        positiveFeelings.value = feelings.filter { it.category == feelingType.type }
    }

    fun onItemsSwapped(from: Int, to: Int) {
        // Both indexes must be valid in editItems, or get throws before any check.
        val srcData = editItems.value[from]
        val targetData = editItems.value[to]
        // Swaps only two rows of the same category that are both custom, as judged by
        // isKnownFeeling; otherwise it does nothing.
        if (srcData.category == targetData.category && !isKnownFeeling(srcData) && !isKnownFeeling(
                targetData
            )
        ) {
            viewModelScope.launch {
                // Exchanges the stored positions of the two items and saves each item. The picker
                // then updates through the list flows that init collects, not here.
                if (paramType != MoodParamType.FEELINGS) {
                    activities.value.find { it.id == srcData.id }?.also {
                        saveCustomActivityUseCase(it.copy(position = targetData.position))
                    }
                    activities.value.find { it.id == targetData.id }?.also {
                        saveCustomActivityUseCase(it.copy(position = srcData.position))
                    }
                    // Ends the coroutine so the feelings branch below runs only on the feelings
                    // tab.
                    return@launch
                }
                feelings.find { it.id == srcData.id }?.also {
                    saveCustomFeelingUseCase(it.copy(position = targetData.position))
                }
                feelings.find { it.id == targetData.id }?.also {
                    saveCustomFeelingUseCase(it.copy(position = srcData.position))
                }
            }
        }
    }

    fun onImageChanged(img: String) {
        if (initialMoodLevel == Int.empty()) {
            deleteMoodFileIfNeeded()
        }
        moodData.value = moodData.value.copy(img = img)
    }

    fun onSliderChanged(value: Float) {
        sliderValue = value
        // Rounds the fraction to the nearest level index. For example, with five levels (lastIndex
        // 4), 0.6 gives 2.4, which becomes index 2, while 0.63 gives 2.52, which becomes 3.
        val index = (moodLevels.value.lastIndex * value).roundToInt()
        // moodData changes only when the level changes, so moodFraction in moodData can lag behind
        // sliderValue; onDoneClick saves sliderValue.
        if (moodLevels.value[index] != moodData.value.mood) {
            moodData.value =
                moodData.value.copy(mood = moodLevels.value[index], moodFraction = value)
        }
    }

    fun refreshFeelingAndActivities() {
        viewModelScope.launch {
            // Reads one stored copy of the entry and keeps the current selection, copying only
            // names (and images for activities) from stored items with the same id. Items missing
            // from the stored copy stay as they are.
            val newData =
                getUserMoodUseCase(id).first().getOrDefault(UserMood.default)
            val oldFeelings = moodData.value.feelings
            val oldActivities = moodData.value.activities
            moodData.value = moodData.value.copy(
                feelings = oldFeelings.map { oldFeeling ->
                    newData.feelings.find { newFeeling -> newFeeling.id == oldFeeling.id }
                        ?.let { newFeeling -> oldFeeling.copy(name = newFeeling.name) }
                        ?: oldFeeling
                },
                activities = oldActivities.map { oldActivity ->
                    newData.activities.find { newActivity -> newActivity.id == oldActivity.id }
                        ?.let {
                            oldActivity.copy(
                                name = it.name,
                                img = it.img
                            )
                        }
                        ?: oldActivity
                }
            )
        }
    }

    fun showPositiveFeelings() {
        positiveFeelings.value = feelings.filter { it.category == FeelingType.POSITIVE.type }
    }

    fun updateActivities(moodActivities: List<MoodActivity>) {
        moodData.value = moodData.value.copy(activities = moodActivities)
    }

    fun updateFeelings(moodFeelings: List<MoodFeeling>) {
        moodData.value = moodData.value.copy(feelings = moodFeelings)
    }

    fun updateParamType(type: MoodParamType) {
        // Unlike setParamType, this leaves editItems as they were.
        paramType = type
    }


    // The names under which MoodCreatePage reads the state above and calls the handlers above.
    val userMood: StateFlow<UserMood> get() = moodData
    val paramsList: StateFlow<List<MoodParamsData>> get() = editItems
    val error: StateFlow<AppError> get() = toastState
    /** The chosen mood; a change of mood on the slider makes the page tick. */
    val moodValueFlow: Flow<Mood> get() = moodData.map { it.mood }.distinctUntilChanged()
    val cardFlow: SharedFlow<Unit> get() = doneEvents
    val createAccountFlow: SharedFlow<Unit> get() = failureEvents
    val isEditing: Boolean get() = hasMoodId()
    /**
     * The remaining members pass straight through to the handlers above, so their rules apply
     * unchanged.
     */
    fun onSave(onDoneClick: () -> Unit) = this.onDoneClick(onDoneClick)
    fun selectParamType(type: MoodParamType) = setParamType(type)
    fun openParams(type: MoodParamType) = setParamType(type)
    fun onPhotoChosen(path: String?) = onImageChanged(path ?: String.empty())
    fun onPhotoDismissed() = onActivityPicked()
    fun onDateSelected(date: Date) = updateDate(date)
    fun onFeelingsTabClick(type: FeelingType) = filterPositiveFeelings(type)
    fun resetParams() = showPositiveFeelings()
    /** Quitting a new entry drops the photo picked for it. */
    fun discard() = deleteMoodFileIfNeeded()

    companion object {

        fun provideFactory(
            assistedFactory: AssistFactory,
            id: String,
            initialMoodLevel: Int,
            source: String,
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // Ignores modelClass and casts whatever the assisted factory builds to T without a
            // check.
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                assistedFactory.create(id, initialMoodLevel, source) as T

        }
    }

    /**
     * Builds the ViewModel from the three per-screen values; every other constructor argument is
     * supplied by whatever implements it.
     */
    interface AssistFactory {
        fun create(
            id: String,
            initialMoodLevel: Int,
            source: String,
        ): MoodCreateViewModel
    }

}

/*
 * Drives the mood editor, journal and details view models and their Compose pages end to end, over
 * an in-memory Room database, the real repositories and preferences, and an analytics tracker that
 * only records event names. Each test seeds data through the repositories or loads the predefined
 * lists. It then acts on a view model or on a page shown by show(), pumps the main looper with
 * awaitUntil until the expected state appears, and reads the result back through stored() and
 * events. close() ends the shown activity, closes the database and resets the process-wide
 * settings and caches that show() and FileProvider leave behind.
 */
package mood.edit

import android.app.Application
import android.os.Looper
import android.provider.Settings
import androidx.room.Room
import androidx.core.content.FileProvider
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import app.locals.PermissionProvider
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.jalnenex.breeze.moodcore.entity.MoodParamType
import journal.JournalPage
import kotlinx.coroutines.flow.flowOf
import mood.details.MoodDetailsPage
import mood.edit.ui.MoodParamsScreen
import mood.model.MoodFeeling
import mood.model.MoodParamsData
import mood.model.toMoodParams
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import java.text.SimpleDateFormat
import java.util.Locale
import analytics2.AnalyticsTracker
import app.analytics.tracker.IdEventTracker
import app.analytics.tracker.MoodLogTracker
import app.analytics.tracker.ScreenTracker
import app.analytics.tracker.SessionTracker
import app.mood.data.UserMoodRepository
import app.mood.datasource.MoodDataSourceLocal
import app.mood.prefs.MoodPreferences
import app.mood.usecase.CanShowPromptUseCase
import app.mood.usecase.DeleteActivityItemUseCase
import app.mood.usecase.DeleteFeelingUseCase
import app.mood.usecase.DeleteUserMoodUseCase
import app.mood.usecase.GetActivitiesUseCase
import app.mood.usecase.GetActivityTemplatesUseCase
import app.mood.usecase.GetFeelingsUseCase
import app.mood.usecase.GetUserMoodUseCase
import app.mood.usecase.GetUserMoodsGroupedUseCase
import app.mood.usecase.ResetPreferencesUseCase
import app.mood.usecase.SaveCustomActivityUseCase
import app.mood.usecase.SaveCustomFeelingUseCase
import app.mood.usecase.SaveUserMoodUseCase
import app.prefs.UserPreferences
import app.usecase.IsLoggedInUseCase
import app.usecase.SendDailyTaskBroadcastUseCase
import com.jalnenex.breeze.StoragePathProvider
import com.jalnenex.breeze.mood.presentation.journal.JournalViewModel
import com.jalnenex.breeze.mood_data.database.MoodDatabase
import com.jalnenex.breeze.moodcore.entity.Mood
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mood.data.BreezeUserMoodRepository
import mood.data.MoodRepository
import mood.details.MoodDetailsViewModel
import mood.model.UserMood
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoodJobsTest {
    /**
     * JUnit makes a new instance of the class for each test, so every field below, the database
     * included, is built fresh per test.
     */
    private val context: Application = RuntimeEnvironment.getApplication()
    private val paths = StoragePathProvider(context)
    /**
     * An in-memory database: nothing written survives db.close() in the teardown.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, MoodDatabase::class.java).build()
    /**
     * moods reads and writes user mood entries through the database's activityDao; every test
     * checks stored entries through this repository.
     */
    private val moods = BreezeUserMoodRepository(UserMoodRepository(db.activityDao()), paths)
    /**
     * feelings serves the feeling and activity lists; tests that need the predefined lists call
     * feelings.load() before the editor reads them.
     */
    private val feelings = MoodRepository(context, MoodDataSourceLocal(context, paths, db.moodDao()), paths)
    private val preferences = MoodPreferences(context)
    /**
     * Only event names are kept, and parameters are dropped, so tests can assert on the exact
     * order of names, as the journal test does.
     */
    private val events = mutableListOf<String>()
    private val analytics = object : AnalyticsTracker {
        override fun logEvent(eventName: String, params: Map<String, String>) { events += eventName }
        override fun logSimpleEvent(eventName: String) { events += eventName }
    }

    /**
     * The empty rule starts no activity of its own; show() supplies one, and the rule's finders
     * and clock work on whatever composition that activity holds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Null when a test never called show(); close() then skips the lifecycle calls through the ?.
     * chain.
     */
    private var shown: ActivityController<ComponentActivity>? = null

    @After
    fun close() {
        // Pause, stop and destroy end the activity and its composition before the database below
        // is closed.
        shown?.pause()?.stop()?.destroy()
        db.close()
        // The animation scale is a global setting: back to normal, or the next tests' endless
        // animations (progress spinners) spin without end and Compose never gets idle.
        Settings.Global.putFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
        // FileProvider keeps each authority's roots for the process; each test has its own files dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Shows [content] in an activity, as the app's hosts do. */
    private fun show(content: @Composable () -> Unit) {
        // Animations off, as on a test device: the editor's Lottie mood animation then shows its
        // last frame instead of repeating for good.
        Settings.Global.putFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // setup() takes the activity through create, start and resume, so it is in the resumed
        // state when its content is set.
        shown = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        shown!!.get().setContent {
            // The activity is the back-press dispatcher owner here; the !! fails the test at once
            // if no owner is present.
            val dispatcher = LocalOnBackPressedDispatcherOwner.current!!.onBackPressedDispatcher
            // The content runs inside this provider, so any PermissionProvider.activity that the
            // shown page reads resolves to this activity's back-press dispatcher.
            CompositionLocalProvider(PermissionProvider.activity provides dispatcher, content = content)
        }
    }

    /** Runs the main looper until [done] holds (the view models work on Main and IO). */
    private fun awaitUntil(done: () -> Boolean) {
        // Up to 200 rounds with a 20 ms sleep each: about 4 seconds of waiting plus the looper
        // work, then a failure.
        repeat(200) {
            // The main looper is paused under Robolectric; idle() runs everything due on it,
            // including results that IO work has posted back to Main.
            shadowOf(Looper.getMainLooper()).idle()
            // The condition is checked after idling, so that state updated by the tasks just run
            // is visible.
            if (done()) return
            // The sleep gives coroutines on IO threads time to finish before the next idle picks
            // up what they posted.
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Builds the editor from real use cases over the shared repositories and preferences. Tests
     * that create a new entry use the default arguments; the edit test passes the stored id
     * together with its mood's id as level.
     */
    private fun editor(id: String = "", level: Int = -1) = MoodCreateViewModel(
        id, level, "journal", context,
        GetUserMoodUseCase(moods), GetActivitiesUseCase(feelings), GetFeelingsUseCase(feelings),
        SaveUserMoodUseCase(moods, preferences), GetActivityTemplatesUseCase(feelings),
        SaveCustomActivityUseCase(feelings), SaveCustomFeelingUseCase(feelings),
        DeleteActivityItemUseCase(feelings), DeleteFeelingUseCase(feelings), CanShowPromptUseCase(preferences),
        IsLoggedInUseCase(UserPreferences(context)), SendDailyTaskBroadcastUseCase(context),
        MoodLogTracker(analytics), ScreenTracker(analytics), SessionTracker(analytics), preferences,
    )

    /**
     * The journal page test uses this; the grouping test builds the same view model inline.
     */
    private fun journal() = JournalViewModel(
        GetUserMoodsGroupedUseCase(moods), CanShowPromptUseCase(preferences),
        ResetPreferencesUseCase(preferences), DeleteUserMoodUseCase(moods), IdEventTracker(analytics),
    )

    /**
     * Takes the first value of the repository's flow and blocks for it; awaitUntil calls this on
     * every poll, so each round queries the database again.
     */
    private fun stored() = runBlocking { moods.getUserMoods().first() }

    @Test
    fun logAMoodStoresItReportsTheDailyTaskAndShowsTheFirstCardPrompt() {
        // Loads the lists the editor offers; the wait below needs both of them non-empty before
        // "calm" and "walking" can be picked.
        runBlocking { feelings.load() }
        val vm = editor()
        awaitUntil { vm.getFeelingsList().isNotEmpty() && vm.getActivitiesState().value.isNotEmpty() }
        // Per the assertion below, a slider at 0.75 is stored as Mood.GOOD.
        vm.onSliderChanged(0.75f)
        vm.updateFeelings(vm.getFeelingsList().filter { it.name == "calm" })
        vm.updateActivities(vm.getActivitiesState().value.filter { it.name == "walking" })
        vm.updateText("a walk")
        var firstCard = 0
        // MainScope runs on Main, so this collector only runs while awaitUntil idles the main
        // looper. firstCard counts done events, and the wait expects exactly one of them.
        val job = kotlinx.coroutines.MainScope().launch { vm.getDoneEvents().collect { firstCard++ } }

        vm.onDoneClick { }
        // Waits for both the save and the done event, since they arrive through separate paths.
        awaitUntil { stored().isNotEmpty() && firstCard == 1 }

        val mood = stored().single()
        assertEquals(Mood.GOOD, mood.mood)
        assertEquals(listOf("calm"), mood.feelings.map { it.name })
        assertEquals(listOf("walking"), mood.activities.map { it.name })
        assertEquals("a walk", mood.comment)
        // Robolectric records the broadcasts that were sent; last() is the most recent, which is
        // the daily task report sent on save.
        assertEquals("MOOD_TRACKING", shadowOf(context).broadcastIntents.last().getStringExtra("task_type"))
        assertTrue("mood_added" in events)
        // MainScope is not tied to the test, so the collector is cancelled by hand.
        job.cancel()
    }

    @Test
    fun editingWithoutTouchingTheSliderKeepsTheStoredMood() {
        runBlocking {
            // The seeded entry has a full fraction (1f) and comment "old", so the checks can tell
            // what the edit kept and what it changed.
            moods.saveUserMood(UserMood.DEFAULT.copy(id = "e1", mood = Mood.HAPPY, moodFraction = 1f, comment = "old"))
        }
        val vm = editor(id = "e1", level = Mood.HAPPY.id)
        // Waits until the stored entry has reached the view model's state before the text is
        // edited.
        awaitUntil { vm.getMoodDataState().value.id == "e1" }
        vm.updateText("new")

        vm.onDoneClick { }
        // "edited_mood_added" is the event name an edit logs, as opposed to "mood_added" for a new
        // entry in the first test.
        awaitUntil { stored().single().comment == "new" && "edited_mood_added" in events }

        // The slider was never moved, so both the mood and its 1f fraction come back unchanged.
        assertEquals(Mood.HAPPY, stored().single().mood)
        assertEquals(1f, stored().single().moodFraction)
        assertTrue("edited_mood_added" in events)
    }

    @Test
    fun aCustomFeelingIsAddedAndReorderedInTheEditorLists() {
        runBlocking { feelings.load() }
        val vm = editor()
        awaitUntil { vm.getFeelingsList().isNotEmpty() }
        // Two custom feelings at positions 100 and 101; showToast = false keeps the calls from
        // showing a toast.
        vm.onFeelingAdd(mood.model.MoodFeeling("c1", "cosy", "positive", 100, false, 1), showToast = false)
        vm.onFeelingAdd(mood.model.MoodFeeling("c2", "brave", "positive", 101, false, 1), showToast = false)
        // Only the two added feelings are non-predefined, so a count of 2 means both have reached
        // the list.
        awaitUntil { vm.getFeelingsList().count { !it.predefined } == 2 }
        // Switching to FEELINGS fills the edit rows that the swap below works on.
        vm.setParamType(com.jalnenex.breeze.moodcore.entity.MoodParamType.FEELINGS)
        val rows = vm.getEditItemsState().value
        // the Positive header comes first; positions run highest first
        assertEquals("Positive", rows.first().header)
        // Positions run highest first, so c2 (101) sits above c1 (100). Swapping their rows
        // exchanges the positions: c1 becomes 101 and c2 becomes 100, as the two checks below
        // assert.
        val from = rows.indexOfFirst { it.id == "c2" }
        val to = rows.indexOfFirst { it.id == "c1" }

        vm.onItemsSwapped(from, to)
        awaitUntil { vm.getFeelingsList().first { it.id == "c1" }.position == 101 }

        assertEquals(100, vm.getFeelingsList().first { it.id == "c2" }.position)
    }

    @Test
    fun theJournalGroupsEntriesByDayNewestFirstAndDeletesOne() {
        val day = Calendar.getInstance().apply { set(2024, 4, 10, 9, 0, 0) }.time
        // later is one hour after day and falls on the same day; dayBefore is 24 hours earlier, on
        // the previous day.
        val later = Date(day.time + 3_600_000)
        val dayBefore = Date(day.time - 86_400_000)
        runBlocking {
            listOf("a" to day, "b" to later, "c" to dayBefore).forEach { (id, date) ->
                moods.saveUserMood(UserMood.DEFAULT.copy(id = id, date = date, mood = Mood.NORMAL))
            }
        }
        val vm = JournalViewModel(
            GetUserMoodsGroupedUseCase(moods), CanShowPromptUseCase(preferences),
            ResetPreferencesUseCase(preferences), DeleteUserMoodUseCase(moods), IdEventTracker(analytics),
        )
        // Waits for all three entries to have been grouped before checking the order.
        awaitUntil { vm.moodsState.value.values.flatten().size == 3 }
        // Days run newest first, and entries within a day run newest first too. Example: "b" at
        // 10:00 comes before "a" at 9:00 in the first group, and "c" alone makes up the earlier
        // day's group.
        assertEquals(listOf(listOf("b", "a"), listOf("c")), vm.moodsState.value.values.map { list -> list.map { it.id } })

        var deleted = false
        // The callback only sets deleted; the wait also needs the grouped state to drop to two
        // entries.
        vm.onMoodDeleteClick("a") { deleted = true }
        awaitUntil { deleted && vm.moodsState.value.values.flatten().size == 2 }
        // The tap is logged before the deletion, and since events starts empty in each test, these
        // are the only names recorded.
        assertEquals(listOf("delete_entry_button_tapped", "mood_entry_deleted"), events)
    }

    @Test
    fun theDetailsPageShowsTheEntryAndDeletesIt() {
        // The entry is seeded before the view model is built, so its first load already finds
        // "d1".
        runBlocking { moods.saveUserMood(UserMood.DEFAULT.copy(id = "d1", mood = Mood.SAD, comment = "rain")) }
        val vm = MoodDetailsViewModel("d1", GetUserMoodUseCase(moods), DeleteUserMoodUseCase(moods), IdEventTracker(analytics))
        awaitUntil { vm.viewState.value.id == "d1" }
        assertEquals("rain", vm.viewState.value.comment)

        var closed = false
        // The callback stands for closing the page; the database must be empty once it has run.
        vm.onDeleteClick { closed = true }
        awaitUntil { closed }
        assertTrue(stored().isEmpty())
    }

    @Test
    fun theEditorPageSavesANewEntryAtTheSlidersStartAndShowsTheFirstCardPromptBeforeLeaving() {
        runBlocking { feelings.load() }
        val vm = editor()
        val calls = mutableListOf<String>()
        // The callbacks are, in order, first card, account, back and done; each one records its
        // own name in calls.
        show { MoodCreatePage(vm, { calls += "first card" }, { calls += "account" }, { calls += "back" }, { calls += "done" }) }

        // The slider is never touched, so the entry is saved at the slider's starting point, which
        // the last check reads as Mood.NORMAL.
        compose.onNodeWithText("Create card").performClick()
        // Two calls are expected: the first-card prompt, then done. The list check fails if
        // account or back fired instead.
        awaitUntil { calls.size == 2 }

        assertEquals(listOf("first card", "done"), calls)
        assertEquals(Mood.NORMAL, stored().single().mood)
    }

    @Test
    fun theParametersScreenDrawsHeaderRowsAsHeadersAndEntriesByTheirNames() {
        // One header row built from DEFAULT with a header set, and one feeling turned into a
        // parameter row.
        val rows = listOf(
            MoodParamsData.DEFAULT.copy(id = "Positive", header = "Positive"),
            MoodFeeling("f1", "calm", "positive", 1, false, 1).toMoodParams(),
        )
        // An empty map flow and no-op callbacks: only the drawing of the rows is under test.
        show { MoodParamsScreen(MoodParamType.FEELINGS, rows, flowOf(emptyMap()), { _, _ -> }, { _, _ -> }, { _, _ -> }, {}, {}) }

        // Header text is drawn in upper case, while an entry keeps its name as written, so "CALM"
        // must not appear.
        compose.onNodeWithText("POSITIVE").assertExists()
        compose.onNodeWithText("calm").assertExists()
        compose.onNodeWithText("CALM").assertDoesNotExist()
    }

    @Test
    fun theJournalPageShowsItsPromptWhenEmptyAndOpensAnEntryForEditingFromItsSheet() {
        val vm = journal()
        var added = false
        var opened: Pair<String, Int>? = null
        show { JournalPage(vm, {}, { added = true }, { id, level -> opened = id to level }) }
        // With no entries, the page shows its "Log mood" prompt, and that prompt calls the add
        // callback.
        compose.onNodeWithText("Log mood").performClick()
        assertTrue(added)

        // The entry is saved after the page is already showing, so it reaches the page through the
        // journal's flow.
        runBlocking { moods.saveUserMood(UserMood.DEFAULT.copy(id = "j1", mood = Mood.GOOD, comment = "sun")) }
        awaitUntil { vm.moodsState.value.isNotEmpty() }
        compose.onNodeWithText("sun").assertExists()
        // the card's menu: the one clickable beside the top bar's back arrow
        compose.onNode(hasClickAction() and !hasContentDescription("Go back")).performClick()
        // Edit in the card's sheet passes the entry's id and its mood's id to the open callback.
        compose.onNodeWithText("Edit").performClick()
        // Lets the click's work finish before opened is checked.
        compose.waitForIdle()

        assertEquals("j1" to Mood.GOOD.id, opened)
    }
}

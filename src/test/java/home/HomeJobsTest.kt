/*
 * Runs the home tab's jobs through real use cases, in-memory Room databases, preferences and
 * bundled assets under Robolectric. Collaborators with nothing to offer are reflective proxies.
 * One daily tasks store backs both getDailyTasks and updateDailyTasks, so a completion written
 * through one is read back through the other within a test. Compose checks render into activities
 * built by Robolectric under an empty compose rule, and the main looper is pumped by hand wherever
 * work finishes asynchronously. Further tests cover the daily tip and motivation, sharing intents,
 * the quick mood pick and the specialist card.
 */
package home

import android.app.Application
import android.os.Looper
import androidx.room.Room
import app.analytics.progress.CompletionTracker
import app.analytics6.PlacementAnalytics
import app.analytics9.AnalyticsTracker as SettingsAnalytics
import app.home.usecase.GetAchievementsUseCase
import app.home.usecase.GetMoodChartDataUseCase
import app.home.usecase.GetTodayMoodsUseCase
import app.mood.data.UserMoodRepository
import com.jalnenex.breeze.StoragePathProvider
import com.jalnenex.breeze.home.presentation.main.DashboardViewModel
import com.jalnenex.breeze.mood_data.database.MoodDatabase
import com.jalnenex.breeze.tips_data.database.TipsDatabase
import dailytasks.usecase.UpdateDailyTasksWereLoggedUseCase
import dashboard.page.DashboardPage
import insights.usecase.GetTestsUseCase2
import mood.data.BreezeUserMoodRepository
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import app.share2.SharingData
import app.sharing.ShareDataUseCase
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.assertWidthIsAtLeast
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import app.courses.ChildhoodTraumaRepository
import app.courses.CourseRepository
import app.courses.usecase.GetRecommendedCourseUseCase
import app.dailytasks.TaskData
import app.di3.RepositoryModule
import app.di3.TipsDbModule
import app.home.usecase.GetDailyMotivationUseCase
import app.home.usecase.GetDailyTipUseCase
import app.motivation.repository.MotivationRepositoryImp
import app.prefs.DashboardPreferences
import app.result.getOrNull
import app.schedule.data.ScheduleRepository
import app.schedule.data.TipRepository
import app.share.ShareTextUseCase
import app.tasks.DailyTasksRepositoryImp
import app.tips.entity.DailyTip
import app.usecase.SendDailyTaskBroadcastUseCase
import com.jalnenex.breeze.CurrentActivityTracker
import com.jalnenex.breeze.dailytasks.entity.model.TaskType
import com.jalnenex.breeze.moodcore.entity.Mood
import dailytasks.GetDailyTasksUseCase
import dailytasks.UpdateDailyTasksUseCase
import insights.usecase.GetRecommendedTestUseCase
import java.lang.reflect.Proxy
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import meltabex.dashboard.DashboardSection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import recommendation.data.TipsDataSource
import storage.PathProvider
import unnamed.CreateMoodSection

/** The home tab's jobs through the app's own use cases, stores and assets. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeJobsTest {
    /**
     * An empty compose rule creates no activity of its own; show() builds one and sets its
     * content, and the rule then finds whatever Compose content is on screen.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * setup() takes the activity through its lifecycle before the content is set, so the
     * composition attaches to a resumed activity; the activity is returned so tests can read the
     * intents it started.
     */
    private fun show(content: @Composable () -> Unit): ComponentActivity =
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply { setContent(content = content) }

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** A collaborator with nothing to give: its flows are empty, its other calls fail (no recommendation). */
    private inline fun <reified T> unavailable(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java),
    ) { _, method, _ -> if (method.returnType == Flow::class.java) emptyFlow<Any>() else throw IllegalStateException("unavailable") } as T

    /**
     * One store is shared by every tasks use case below, so writes made earlier in a test are
     * visible to the reads that follow.
     */
    private val tasksStore = DailyTasksRepositoryImp(app)
    /**
     * The recommendation repositories and the path provider come from unavailable(): every
     * non-flow call on them throws, so building the daily tasks has to get by without them.
     */
    private val getDailyTasks = GetDailyTasksUseCase(
        tasksStore, GetRecommendedTestUseCase(unavailable<ChildhoodTraumaRepository>()),
        GetRecommendedCourseUseCase(unavailable<CourseRepository>()), unavailable<PathProvider>(),
    )
    private val updateDailyTasks = UpdateDailyTasksUseCase(tasksStore)

    /**
     * Polls until the condition holds or 10 s of wall clock pass, running the tasks already due on
     * the main looper and sleeping so background work can progress; on timeout it returns quietly,
     * and callers then assert the condition themselves.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theDashboardShowsTheDaysTasksOpensTheMoodEditorAndMarksATaskDoneOnItsBroadcast() {
        runBlocking { getDailyTasks(Unit) } // the start makes today's tasks before the dashboard opens
        // Both databases live in memory and are closed at the end of this test; the tips database
        // has no seeding callback, so it starts empty.
        val moodDb = Room.inMemoryDatabaseBuilder(app, MoodDatabase::class.java).build()
        val tipsDb = Room.inMemoryDatabaseBuilder(app, TipsDatabase::class.java).build()
        val moods = BreezeUserMoodRepository(UserMoodRepository(moodDb.activityDao()), StoragePathProvider(app))
        val prefs = DashboardPreferences(app)
        val events = mutableListOf<String>()
        // Records only event names and is never asserted on; it exists so every analytics wrapper
        // below gets the same tracker.
        val analytics = object : analytics2.AnalyticsTracker {
            override fun logEvent(eventName: String, params: Map<String, String>) { events += eventName }
            override fun logSimpleEvent(eventName: String) { events += eventName }
        }
        // The dashboard model uses the same getDailyTasks and updateDailyTasks as the other tests,
        // together with real mood, tip and motivation use cases.
        val vm = DashboardViewModel(
            app, GetTodayMoodsUseCase(moods, prefs), GetDailyMotivationUseCase(MotivationRepositoryImp(app)),
            GetAchievementsUseCase(GetTestsUseCase2(unavailable()), unavailable()), GetMoodChartDataUseCase(moods),
            GetDailyTipUseCase(ScheduleRepository(TipsDbModule.provideTipDao(tipsDb)), prefs), PlacementAnalytics(analytics),
            getDailyTasks, updateDailyTasks, ShareTextUseCase(CurrentActivityTracker(), SendDailyTaskBroadcastUseCase(app)),
            SettingsAnalytics(analytics), CompletionTracker(analytics), UpdateDailyTasksWereLoggedUseCase(tasksStore),
        )
        val added = mutableListOf<Pair<String, Mood>>()
        // Only the mood-adding callback records anything, as a (source, mood) pair; every other
        // callback is an empty lambda.
        show {
            DashboardPage(vm, {}, { from, mood -> added += from to mood }, {}, {}, {}, {}, {}, {})
        }
        // Clicking the mood-tracking task must open the mood editor from the daily_tasks source
        // with no mood preselected.
        compose.onNodeWithText(app.getString(com.jalnenex.breeze.home.R.string.daily_task_mood_tracking)).performClick()
        assertEquals(listOf("daily_tasks" to Mood.NONE), added)

        // The completion arrives as an app broadcast with task type MOOD_TRACKING, and its
        // delivery is posted to the main looper, so idleUntil has to pump the looper before the
        // state changes.
        runBlocking { SendDailyTaskBroadcastUseCase(app)(SendDailyTaskBroadcastUseCase.Param("MOOD_TRACKING")) }
        idleUntil { vm.dailyTasksState.value.firstTask.completed }
        // Only the first task may flip to done; the second staying open shows that the broadcast
        // is matched by task type.
        assertTrue(vm.dailyTasksState.value.firstTask.completed)
        assertFalse(vm.dailyTasksState.value.secondTask.completed)
        // The game teaser's Play shows beside its side images at the default 320 dp width.
        val play = app.getString(com.jalnenex.breeze.home.R.string.flowers_chain_play)
        // The dashboard is a lazy list, so the Play text has to be scrolled into composition
        // through the first node with a scroll-to-index action before it can be found.
        compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText(play))
        // Checked in the unmerged tree so the text node's own width counts; a zero width would
        // mean the side images left the text no room.
        compose.onNodeWithText(play, useUnmergedTree = true).assertWidthIsAtLeast(1.dp)
        moodDb.close()
        tipsDb.close()
    }

    @Test
    fun dailyTasksAreMadeOnceADayMarkedDoneAndRenewedOnANewDay() = runBlocking {
        // A fresh store makes a new set whose first task is mood tracking and not yet done.
        val today = getDailyTasks(Unit).getOrNull()!!
        assertEquals(TaskType.MOOD_TRACKING, today.firstTask.type)
        assertFalse(today.firstTask.completed)

        // An empty id is enough to complete mood tracking; the id matters for recommended tests,
        // as the next test shows.
        updateDailyTasks(UpdateDailyTasksUseCase.Params(TaskType.MOOD_TRACKING, ""))
        val again = getDailyTasks(Unit).getOrNull()!!
        // A second call on the same day returns the stored set, with the same day counter and the
        // completion kept.
        assertEquals(today.day, again.day)
        assertTrue(again.firstTask.completed)

        // Yesterday's set: the next call counts the day on and clears the completions.
        tasksStore.persistDailyTasks(again.copy(shownDate = System.currentTimeMillis() - 86_400_000L, wasLogged = true))
        // shownDate is moved back by 86 400 000 ms, one day, and wasLogged is set to true
        // beforehand so that its reset to false can be observed.
        val tomorrow = getDailyTasks(Unit).getOrNull()!!
        assertEquals(today.day + 1, tomorrow.day)
        assertFalse(tomorrow.firstTask.completed)
        assertFalse(tomorrow.wasLogged)
    }

    @Test
    fun aRecommendedTestIsDoneOnlyByItsOwnId() = runBlocking {
        val today = getDailyTasks(Unit).getOrNull()!!
        // The second task is replaced by a recommended test with id t1, written straight to the
        // store.
        tasksStore.persistDailyTasks(today.copy(secondTask = TaskData(id = "t1", type = TaskType.RECOMMENDED_TEST)))
        updateDailyTasks(UpdateDailyTasksUseCase.Params(TaskType.RECOMMENDED_TEST, "t2"))
        // A completion carrying a different test id, t2, leaves the task open.
        assertFalse(getDailyTasks(Unit).getOrNull()!!.secondTask.completed)
        updateDailyTasks(UpdateDailyTasksUseCase.Params(TaskType.RECOMMENDED_TEST, "t1"))
        val done = getDailyTasks(Unit).getOrNull()!!.secondTask
        // Only the matching id completes the task, and it also sets testPassed.
        assertTrue(done.completed && done.testPassed)
    }

    @Test
    fun theDailyTipComesFromTheSeededTipsAndStaysForTheDay() = runBlocking {
        // lateinit lets the DAO provider lambda capture db before provideAppDb returns; if the
        // lambda ran before the assignment, reading db would throw
        // UninitializedPropertyAccessException.
        lateinit var db: TipsDatabase
        db = TipsDbModule.provideAppDb(
            app, { RepositoryModule.bindDataSource(TipsDataSource(app)) }, { TipsDbModule.provideTipDao(db) },
        )
        val tips = RepositoryModule.bindDatabaseTest(ScheduleRepository(TipsDbModule.provideTipDao(db)))
        // Blank lines are dropped so that only real tips are compared against.
        val seeded = app.assets.open("tips/tips.txt").bufferedReader().readLines().filter { it.isNotEmpty() }
        // The seeding runs in the background once the file is made.
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 50 ms for up to 10 s until the first seeded tip appears, since provideAppDb
        // returns before seeding has finished.
        while (tips.latestTip().first() == null && System.currentTimeMillis() < deadline) Thread.sleep(50)

        val getDailyTip = GetDailyTipUseCase(tips, DashboardPreferences(app))
        val tip = getDailyTip(Unit).getOrNull()!!
        assertTrue(tip in seeded)
        // A second call returns the same tip, and getSavedTip reads back what the first call
        // stored.
        assertEquals(tip, getDailyTip(Unit).getOrNull())
        assertEquals(tip, getDailyTip.getSavedTip())
        db.close()
    }

    @Test
    fun withNoUnshownTipTheOldOnesAreClearedFiveTimesThenTheSavedTipStays() = runBlocking {
        // An earlier saved tip is the fallback when nothing new can be found.
        val prefs = DashboardPreferences(app).apply { savedTip = "Yesterday's tip" }
        var clears = 0
        // Nothing is upcoming and nothing is stored, so every lookup comes back empty, and
        // deleteStale only counts its calls.
        val noTips = object : TipRepository {
            override fun observeUpcoming(): Flow<Boolean> = flowOf(false)
            override fun observeAll(): Flow<DailyTip?> = flowOf(null)
            override suspend fun insert(tip: DailyTip) = Unit
            override suspend fun deleteStale() { clears++ }
        }
        assertEquals("Yesterday's tip", GetDailyTipUseCase(noTips, prefs)(Unit).getOrNull())
        // The use case clears stale tips exactly MAX_RETRIES times before returning the saved tip;
        // any other count fails here.
        assertEquals(GetDailyTipUseCase.MAX_RETRIES, clears)
    }

    @Test
    fun theDailyMotivationIsAQuoteOfTheAssetsKeptForTheDay() = runBlocking {
        val getMotivation = GetDailyMotivationUseCase(MotivationRepositoryImp(app))
        val quote = getMotivation(Unit).getOrNull()!!
        val lines = app.assets.open("motivations/motivations.txt").bufferedReader().readLines()
        // The quote text only has to be a prefix of an asset line, so a line may carry more after
        // it; the non-empty check stops an empty text from matching every line.
        assertTrue(lines.any { it.startsWith(quote.text) && quote.text.isNotEmpty() })
        // Three more calls and the stored motivation all return the same text, so the quote is
        // kept for the day rather than drawn again.
        repeat(3) { assertEquals(quote.text, getMotivation(Unit).getOrNull()!!.text) }
        assertEquals(quote.text, getMotivation.getStoredMotivation().text)
    }

    @Test
    fun sharingTheAppOpensAChooserAndReportsTheTaskDone() = runBlocking {
        // The tracker is registered before the activity is built so it records that activity as
        // current, and the chooser is started from it.
        val tracker = CurrentActivityTracker().apply { registerCallbacks(app) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        ShareTextUseCase(tracker, SendDailyTaskBroadcastUseCase(app))("Try this app")
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        assertEquals("Try this app", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // last takes the most recent broadcast with this action, and its task_type extra must be
        // SHARE_APP.
        val done = shadowOf(app).broadcastIntents.last { it.action == "daily_task_completed_event" }
        assertEquals("SHARE_APP", done.getStringExtra("task_type"))
    }

    @Test
    fun sharingAQuoteSendsItsTextAndToAnImageAppItsPicture() = runBlocking {
        // Two packages are registered as plain-text send targets, giving the use case apps to
        // split between the text intent and the image intent.
        listOf("com.example.mail", "com.instagram.android").forEach { pkg ->
            val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Send" } }
            shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"), info)
        }
        val tracker = CurrentActivityTracker().apply { registerCallbacks(app) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // A 4 x 4 bitmap is enough to be written out as the shared picture.
        val picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        ShareDataUseCase(app, tracker)(SharingData(text = "Rest is part of the work.", img = picture))

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The chooser's main intent is aimed at the first registered package and carries the text.
        assertEquals("com.example.mail" to "Rest is part of the work.", text.`package` to text.getStringExtra(Intent.EXTRA_TEXT))
        @Suppress("DEPRECATION")
        val image = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as Intent
        assertEquals("image/*", image.type)
        @Suppress("DEPRECATION")
        assertTrue(image.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.path!!.endsWith(".jpg"))
    }

    @Test
    fun theQuickMoodPickAndTheSpecialistCardDoTheirWork() {
        var picked: Mood? = null
        val activity = show {
            // Both sections share one scrolling column so the card below the mood picker can be
            // scrolled into view.
            Column(Modifier.verticalScroll(rememberScrollState())) {
                CreateMoodSection(onAddMood = { picked = it })
                DashboardSection(logClick = {})
            }
        }
        // The mood button is found by the text of Mood.GOOD's string resource.
        compose.onNodeWithText(app.getString(Mood.GOOD.stringRes)).performClick()
        assertEquals(Mood.GOOD, picked)
        // The card may lie below the visible area, so it is scrolled to before the click, which
        // must start a VIEW intent for a web address.
        compose.onNodeWithText(app.getString(com.jalnenex.breeze.meltabex.R.string.get_started)).performScrollTo().performClick()
        val link = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertTrue(link.dataString!!.startsWith("http://www.partner.example/"))
    }
}

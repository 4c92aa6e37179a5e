/*
 * Drives the stats page under Robolectric on an in-memory Room mood database, with an analytics
 * tracker that writes each event into a list as text. Tests save entries a whole number of days
 * before now and compose StatsPage in a built activity. They wait until the view model's last-week
 * state and streak days have loaded before reading the page. The paid and unpaid runs differ only
 * in the purchase flag set on the preferences, and the last test calls the streak row use case
 * directly.
 */
package stats

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.mood.data.UserMoodRepository
import app.prefs.AppPreferences
import app.prefs.AppThemeStore
import app.stats.StatsDataContainer
import app.stats2.GetStatsDataUseCase
import app.stats2.GetStreakRowUseCase
import app.stats2.MoodCalendarViewModel
import app.stats2.MoodDistributionDataUseCase
import app.stats2.MoodStatsUseCase
import app.stats2.MoodSummaryViewModel
import app.stats2.YearStatsViewModel
import analytics2.AnalyticsTracker
import com.jalnenex.breeze.StoragePathProvider
import com.jalnenex.breeze.moodcore.entity.Mood
import com.jalnenex.breeze.mood_data.database.MoodDatabase
import com.jalnenex.breeze.stats.presentation.StatsViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mood.data.BreezeUserMoodRepository
import mood.model.UserMood
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stats.analytics.StatsAnalyticsTracker
import stats.ui.StatsPage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatsPageTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * A new database for each test instance, closed after each test.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, MoodDatabase::class.java).build()
    private val moods = BreezeUserMoodRepository(UserMoodRepository(db.activityDao()), StoragePathProvider(context))
    private val preferences = AppPreferences(context, AppThemeStore())
    private val events = mutableListOf<String>()
    private val analytics = object : AnalyticsTracker {
        // Params are appended through Map's toString, so a mode change is recorded as "stats_mode
        // {mode=year}".
        override fun logEvent(eventName: String, params: Map<String, String>) { events += "$eventName $params" }
        override fun logSimpleEvent(eventName: String) { events += eventName }
    }

    @After
    fun close() = db.close()

    /**
     * Counts whole 24-hour spans back from the current instant, not calendar days.
     */
    private fun daysAgo(days: Int) = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days.toLong()))

    private fun save(vararg entries: Pair<Int, Mood>) = runBlocking {
        // The id joins the day count and the mood, so saving the same pair twice gives the same
        // id.
        entries.forEach { (days, mood) -> moods.saveUserMood(UserMood.DEFAULT.copy(id = "e$days$mood", date = daysAgo(days), mood = mood)) }
    }

    /**
     * Locale.UK pins the day abbreviations that the page's labels are compared with, e.g. "Mon".
     */
    private fun weekday(days: Int) = SimpleDateFormat("EEE", Locale.UK).format(daysAgo(days))

    private fun showPage(): StatsViewModel {
        val viewModel = StatsViewModel(
            GetStreakRowUseCase(moods), MoodStatsUseCase(moods, preferences), StatsAnalyticsTracker(analytics),
            GetStatsDataUseCase(moods, MoodCalendarViewModel(), MoodSummaryViewModel(), MoodDistributionDataUseCase(), YearStatsViewModel()),
        )
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            StatsPage(viewModel, onUnlockClick = { events += "unlock $it" }, onBack = {})
        }
        // Polls for up to five seconds. UNSET or an empty streak list means the view model has not
        // finished loading.
        val end = System.currentTimeMillis() + 5_000
        while (viewModel.getLastWeekState().value == StatsDataContainer.UNSET || viewModel.getStreakDays().value.isEmpty()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        compose.waitForIdle()
        return viewModel
    }

    @Test
    fun unpaidTheStatsTabShowsTheUnlockScreenWhoseButtonAsksForThePaywall() {
        save(0 to Mood.GOOD)
        showPage()
        // Unpaid, the cards are absent, so the average mood card is not shown.
        compose.onNodeWithText("Average mood", substring = true).assertDoesNotExist()
        // The unlock callback receives "unlock_screen", which is logged here as "unlock
        // unlock_screen".
        compose.onNodeWithText("Unlock").performClick()
        assertTrue("unlock unlock_screen" in events)
    }

    @Test
    fun paidTheStatsTabShowsTheCardsComputedFromTheEntries() {
        preferences.setHasPurchases(true)
        // Days 0 and 1 are in a row and day 3 is not, so two of the streak days carry activity.
        save(0 to Mood.HAPPY, 1 to Mood.SAD, 3 to Mood.GOOD)
        val viewModel = showPage()
        compose.onNodeWithText("Unlock your statistics").assertDoesNotExist()
        compose.onNodeWithText("Average mood", substring = true).assertExists()
        compose.onNodeWithText(weekday(0)).assertExists()
        assertEquals(2, viewModel.getStreakDays().value.count { it.withActivity })

        compose.onNodeWithText("Year").performClick()
        compose.waitForIdle()
        // Entries close to the new year may fall in last year, so the expected total counts only
        // those dated this year.
        val thisYear = listOf(0, 1, 3).count { SimpleDateFormat("yyyy").format(daysAgo(it)) == SimpleDateFormat("yyyy").format(Date()) }
        compose.onNodeWithText("$thisYear Check-ins in total").assertExists()
        assertTrue("stats_mode {mode=year}" in events)
    }

    @Test
    fun theStreakRowRunsFromTheFirstDayInARowToTheDaysAfterTodayAndStartsTodayWithoutOne() = runBlocking {
        // The run 2, 1, 0 is broken by the gap on day 3, so the row starts two days ago and runs
        // to four days ahead. The second entry today adds no day.
        save(0 to Mood.HAPPY, 1 to Mood.SAD, 2 to Mood.GOOD, 4 to Mood.NORMAL)
        moods.saveUserMood(UserMood.DEFAULT.copy(id = "again", date = daysAgo(0), mood = Mood.GOOD))
        // The use case gives a Success holding a flow, and its first emission is the row.
        val row = GetStreakRowUseCase(moods)(Unit).let { (it as app.result.Result.Success).value.first() }
        assertEquals(listOf(2, 1, 0, -1, -2, -3, -4).map { weekday(it) }, row.map { it.name })
        assertEquals(listOf(true, true, true, false, false, false, false), row.map { it.withActivity })

        // Neither today nor yesterday has an entry, so no run counts. The row starts today and
        // holds seven days without activity.
        moods.getUserMoods().first().forEach { moods.deleteUserMood(it.id) }
        save(2 to Mood.GOOD)
        val none = GetStreakRowUseCase(moods)(Unit).let { (it as app.result.Result.Success).value.first() }
        assertEquals(listOf(0, -1, -2, -3, -4, -5, -6).map { weekday(it) }, none.map { it.name })
        assertEquals(List(7) { false }, none.map { it.withActivity })
    }
}

/*
 * Runs the stats calculators directly on UserMood lists without Android: the calendar chart by
 * week, month and year, the year-in-pixels grid, the mood distribution and the joy and down
 * activities. Each calculator takes entries through updateMoods and a period through changeMode,
 * and is stepped with navigate. After that, stateData holds the period's values and whether it can
 * step either way. Dates set in 2024 are reached by stepping back from the current period by the
 * months or years in between, so the same period is shown whatever today is.
 */
package stats

import app.stats2.MoodCalendarViewModel
import app.stats2.MoodDistributionDataUseCase
import app.stats2.MoodSummaryViewModel
import app.stats2.YearStatsViewModel
import com.jalnenex.breeze.moodcore.entity.Mood
import com.jalnenex.breeze.moodcore.entity.Mood.GOOD
import com.jalnenex.breeze.moodcore.entity.Mood.HAPPY
import com.jalnenex.breeze.moodcore.entity.Mood.NONE
import com.jalnenex.breeze.moodcore.entity.Mood.NORMAL
import com.jalnenex.breeze.moodcore.entity.Mood.SAD
import com.jalnenex.breeze.moodcore.entity.Mood.UNHAPPY
import com.jalnenex.breeze.stats.domain.entity.Direction.BACKWARD
import com.jalnenex.breeze.stats.domain.entity.Direction.FORWARD
import com.jalnenex.breeze.stats.domain.entity.StatsMode
import mood.model.MoodActivity
import mood.model.UserMood
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.Date

/** The arithmetic of the stats cards, on entries made for each case. */
class StatsRulesTest {
    /**
     * The id is the time's text, so entries at different times never share one. The date is taken
     * in the system zone, the same zone LocalDate.now() uses.
     */
    private fun entry(time: LocalDateTime, mood: Mood, vararg activities: String) = UserMood.DEFAULT.copy(
        id = "$time", date = Date.from(time.atZone(ZoneId.systemDefault()).toInstant()), mood = mood,
        activities = activities.map { MoodActivity(it, it, "", 0, true) },
    )

    /**
     * Noon keeps a date-only entry well inside its day.
     */
    private fun entry(date: LocalDate, mood: Mood, vararg activities: String) = entry(date.atTime(12, 0), mood, *activities)

    private val thisYear = LocalDate.now().year

    @Test
    fun weekChartAveragesEachDayLeavesDaysWithoutEntryEmptyAndStepsIntoTheWeekBefore() {
        // Monday of the current week, or today if today is a Monday.
        val monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        val chart = MoodCalendarViewModel()
        val week = chart.updateMoods(listOf(
            entry(monday.plusDays(2), UNHAPPY),
            entry(monday.atTime(20, 0), HAPPY),
            entry(monday.atTime(9, 0), SAD),
            entry(monday.minusDays(1).atTime(23, 59), NORMAL),
        )).value
        // Monday: SAD and HAPPY average (rounding up) to GOOD; the week: GOOD and UNHAPPY to NORMAL.
        assertEquals(listOf(GOOD, NONE, UNHAPPY, NONE, NONE, NONE, NONE), week.moods)
        // The week can go back because Sunday's entry lies in the week before, and it cannot go
        // forward from the current week.
        assertEquals(NORMAL, week.averageMood)
        assertTrue(week.enabled)
        assertTrue(week.canGoBack)
        assertFalse(week.canGoForward)

        chart.navigate(BACKWARD)
        val before = chart.stateData.value
        // Sunday 23:59 fills the last slot of the week before. No earlier entry exists, so that
        // week cannot go back.
        assertEquals(listOf(NONE, NONE, NONE, NONE, NONE, NONE, NORMAL), before.moods)
        assertFalse(before.canGoBack)
        assertTrue(before.canGoForward)
        assertFalse(before.enabled)
    }

    @Test
    fun monthChartSplitsEntriesAtMidnightOfTheMonthBoundary() {
        val chart = MoodCalendarViewModel()
        chart.updateMoods(listOf(
            entry(LocalDate.of(2024, 3, 1).atStartOfDay(), HAPPY),
            entry(LocalDate.of(2024, 2, 29).atTime(23, 59), SAD),
            entry(LocalDate.of(2024, 2, 1), UNHAPPY),
        ))
        chart.changeMode(StatsMode.MONTH)
        // Steps back from the current month to February 2024, once for each month in between.
        repeat(ChronoUnit.MONTHS.between(YearMonth.of(2024, 2), YearMonth.now()).toInt()) { chart.navigate(BACKWARD) }
        val february = chart.stateData.value
        assertEquals("Feb 2024", february.periodLabel)
        assertEquals(31, february.moods.size)
        // The month has 31 slots whatever its length: 1 Feb fills slot 0, 29 Feb fills slot 28,
        // and slots 29 and 30 stay NONE.
        assertEquals(listOf(UNHAPPY) + List(27) { NONE } + listOf(SAD, NONE, NONE), february.moods)
        // UNHAPPY and SAD average to SAD.
        assertEquals(SAD, february.averageMood)
        assertFalse(february.canGoBack)
        assertTrue(february.canGoForward)

        chart.navigate(FORWARD)
        // March holds only HAPPY on its first day, and from there it can go back to February.
        assertEquals(listOf(HAPPY) + List(30) { NONE }, chart.stateData.value.moods)
        assertTrue(chart.stateData.value.canGoBack)
    }

    @Test
    fun aMonthOfAnEarlierYearCanStepForwardWithNoLaterEntry() {
        val chart = MoodCalendarViewModel()
        val sameMonthLastYear = LocalDate.now().minusYears(1).withDayOfMonth(1)
        chart.updateMoods(listOf(entry(sameMonthLastYear, GOOD)))
        chart.changeMode(StatsMode.MONTH)
        // The entry is on the first day of this month last year, which twelve steps back reach.
        repeat(12) { chart.navigate(BACKWARD) }
        assertEquals(GOOD, chart.stateData.value.moods.first())
        // Forward stays open even though no later entry exists.
        assertTrue(chart.stateData.value.canGoForward)
    }

    @Test
    fun yearInPixelsGivesFebruaryTwentyNineDaysInALeapYearAndAveragesEachDay() {
        val pixels = YearStatsViewModel()
        pixels.updateMoods(listOf(
            entry(LocalDate.of(2024, 12, 31), SAD),
            entry(LocalDate.of(2024, 2, 29).atTime(8, 0), HAPPY),
            entry(LocalDate.of(2024, 2, 29).atTime(22, 0), GOOD),
            entry(LocalDate.of(2023, 12, 31), UNHAPPY),
        ))
        repeat(thisYear - 2024) { pixels.navigate(BACKWARD) }
        val leap = pixels.stateData.value
        assertEquals("2024", leap.periodLabel)
        // Each month's list is as long as the month has days in that year.
        assertEquals(listOf(31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31), leap.moods.map { it.size })
        // HAPPY at 8:00 and GOOD at 22:00 on 29 Feb average to HAPPY, so only two days in 2024 are
        // filled.
        assertEquals(HAPPY, leap.moods[1][28])
        assertEquals(SAD, leap.moods[11][30])
        assertEquals(2, leap.moods.flatten().count { it != NONE })
        // Back is open because of the 2023 entry; forward is open because later years follow.
        assertTrue(leap.canGoBack)
        assertTrue(leap.canGoForward)

        pixels.navigate(BACKWARD)
        val common = pixels.stateData.value
        // February 2023 has 28 days, and no entry lies before 2023.
        assertEquals(28, common.moods[1].size)
        assertEquals(UNHAPPY, common.moods[11][30])
        assertFalse(common.canGoBack)
    }

    @Test
    fun yearChartAveragesEachMonthAndTheMonthsWithEntries() {
        val chart = MoodCalendarViewModel()
        chart.updateMoods(listOf(
            entry(LocalDate.of(2024, 12, 31), SAD),
            entry(LocalDate.of(2024, 2, 29), HAPPY),
            entry(LocalDate.of(2024, 2, 1), GOOD),
        ))
        chart.changeMode(StatsMode.YEAR)
        repeat(thisYear - 2024) { chart.navigate(BACKWARD) }
        val year = chart.stateData.value
        // February's HAPPY and GOOD average to HAPPY and December holds SAD. Averaging those two
        // months gives GOOD.
        assertEquals(listOf(NONE, HAPPY) + List(9) { NONE } + listOf(SAD), year.moods)
        assertEquals(GOOD, year.averageMood)
    }

    @Test
    fun distributionAndJoyDownShareTheEntriesOfThePeriod() {
        val moods = listOf(
            entry(LocalDate.of(2024, 5, 2), HAPPY, "gym", "read"),
            entry(LocalDate.of(2024, 5, 1), HAPPY, "gym"),
            entry(LocalDate.of(2024, 4, 30), SAD, "work"),
            entry(LocalDate.of(2024, 4, 29), UNHAPPY),
            entry(LocalDate.of(2023, 5, 1), SAD, "gym"),
        )
        val distribution = MoodDistributionDataUseCase()
        distribution.updateMoods(moods)
        distribution.changeMode(StatsMode.YEAR)
        repeat(thisYear - 2024) { distribution.navigate(BACKWARD) }
        // The 2023 entry is left out, leaving four: HAPPY 2 of 4 = 0.5, and SAD and UNHAPPY 1 of 4
        // = 0.25 each.
        assertEquals(4, distribution.stateData.value.count)
        assertEquals(listOf(HAPPY to 0.5f, SAD to 0.25f, UNHAPPY to 0.25f),
            distribution.stateData.value.moodProgresses.map { it.mood to it.fraction })

        val joyDown = MoodSummaryViewModel()
        joyDown.updateMoods(moods)
        joyDown.changeMode(StatsMode.MONTH)
        repeat(ChronoUnit.MONTHS.between(YearMonth.of(2024, 5), YearMonth.now()).toInt()) { joyDown.navigate(BACKWARD) }
        val may = joyDown.stateData.value
        // May's two HAPPY entries list gym twice and read once, three in all, so gym gets 2/3 and
        // read 1/3. May has no low mood, so there are no down activities.
        assertEquals(listOf("gym" to 2 / 3f, "read" to 1 / 3f), may.joyActivities.map { it.activity.name to it.fraction })
        assertTrue(may.downActivities.isEmpty())
        joyDown.navigate(BACKWARD)
        // In April, SAD with work gives work the whole share, and the UNHAPPY entry has no
        // activities.
        assertEquals(listOf("work" to 1f), joyDown.stateData.value.downActivities.map { it.activity.name to it.fraction })
    }
}

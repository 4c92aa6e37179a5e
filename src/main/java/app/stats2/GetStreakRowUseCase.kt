/*
 * Builds a weekly streak row of short weekday names, each marked as streaking or not. Moods from
 * the last seven days are read as a flow, and each mood's date is cut to the start of its day.
 * Duplicates are dropped so that each day keeps one mood, and every emission is rebuilt into a
 * row. One Calendar instance is shared by the mapping lambda and buildRow, which both move it in
 * place. buildRow treats the list as newest first. It counts a streak only when the first entry is
 * today or yesterday.
 */
package app.stats2

import app.common.empty
import app.resources.clearTime
import app.resources.isToday
import app.resources.isYesterday
import app.stats.DayInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mood.model.UserMood
import mood.repository.MoodRepository
import usecase.UseCase
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class GetStreakRowUseCase(private val repository: MoodRepository) : UseCase<Unit, Flow<List<DayInfo>>>() {
    override suspend fun execute(params: Unit): Flow<List<DayInfo>> {
        val calendar = GregorianCalendar.getInstance(Locale.getDefault())
        val now = System.currentTimeMillis()
        // The window starts exactly seven days before the current moment, not at midnight.
        calendar.time = Date(now - TimeUnit.DAYS.toMillis(7))
        val moods =
            repository
                .getUserMoodsFrom(calendar.time)
                .map { moods ->
                    moods.map {
                        // Reusing the shared calendar: clearTime zeroes the time of day, so
                        // distinctBy on the millisecond value keeps only the first mood of each
                        // day.
                        calendar.time = it.date
                        calendar.clearTime()
                        it.copy(date = calendar.time)
                    }.distinctBy { it.date.time }
                }.map { buildRow(it, calendar, Locale.UK) }
        return moods
    }

    private fun buildRow(
        moods: List<UserMood>,
        calendar: Calendar,
        locale: Locale,
    ): List<DayInfo> {
        val columns = ArrayList<DayInfo>()
        val streakDays = ArrayDeque<DayInfo>()
        val firstDate = moods.firstOrNull()?.date
        // A null firstDate, meaning an empty list, makes this false and leads to the non-streak
        // branch.
        val lastDayLatest = (firstDate?.isToday() == true || firstDate?.isYesterday() == true)
        if (moods.isNotEmpty() && lastDayLatest) {
            for (index in 0..moods.lastIndex) {
                val userMood = moods[index]
                if (index == 0) {
                    calendar.time = userMood.date
                    streakDays.add(
                        DayInfo(
                            weekdayName(calendar, locale),
                            true,
                        ),
                    )
                } else {
                    // The day gap is rounded so that a 23- or 25-hour difference across a clock
                    // change still counts as one day. A two-day gap gives 2 and ends the streak.
                    if (Math.round((moods[index - 1].date.time - userMood.date.time) / TimeUnit.DAYS.toMillis(1).toDouble()) == 1L) {
                        calendar.time = userMood.date
                        // Inserting at index 0 orders the streak from oldest to newest, because
                        // the list is walked from newest to oldest.
                        streakDays.add(
                            0,
                            DayInfo(
                                weekdayName(calendar, locale),
                                true,
                            ),
                        )
                    } else {
                        break
                    }
                }
            }
            // Starting from the newest streak day, the remaining columns are filled with the
            // following weekdays. Example: a three-day streak ending on Wednesday gives Mon, Tue,
            // Wed, then the loop runs i = 3..6 and adds Thu, Fri, Sat, Sun.
            calendar.time = moods.first().date
            columns.addAll(streakDays)
            // Add rest of the next days not streaking
            for (i in streakDays.size..6) {
                // roll changes only the day of the week and wraps within the week, which is enough
                // for producing names.
                calendar.roll(Calendar.DAY_OF_WEEK, 1)

                columns.add(
                    DayInfo(
                        weekdayName(calendar, locale),
                        false,
                    ),
                )
            }
        } else {
            // With no current streak, the row is seven non-streak days starting at today's
            // weekday.
            calendar.time = Date()
            for (i in 1..7) {
                columns.add(
                    DayInfo(
                        weekdayName(calendar, locale),
                        false,
                    ),
                )
                calendar.roll(Calendar.DAY_OF_WEEK, 1)
            }
        }
        return columns
    }

    private fun weekdayName(
        calendar: Calendar,
        locale: Locale,
    ) = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale) ?: String.empty()
}

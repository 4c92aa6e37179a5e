/*
 * Builds mood statistics for the last seven days from the repository and publishes them through
 * one state flow that every execute call returns. execute(false) returns the stored value without
 * querying. execute(true) takes one snapshot of the repository, turns it into a container with
 * buildStats and stores it. buildStats turns moods, activities and feelings into shares of their
 * totals and keeps the top four of each. The locked flag is read from appPreferences each time a
 * container is built.
 */
package app.stats2

import app.resources.isToday
import app.stats.ActivityProgress
import app.stats.FeelingsProgress
import app.stats.JoyDownContainer
import app.stats.MoodProgress
import app.stats.StatsDataContainer
import com.jalnenex.breeze.moodcore.entity.Mood
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import mood.repository.MoodRepository
import mood.model.MoodActivity
import mood.model.UserMood
import app.preferences.AppPreferences
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import usecase.UseCase

class MoodStatsUseCase(
    private val repository: MoodRepository,
    private val appPreferences: AppPreferences,
) : UseCase<Boolean, Flow<StatsDataContainer>>() {

    /**
     * Until execute(true) runs, observers see an empty container whose locked flag was read when
     * this object was created.
     */
    private val state = MutableStateFlow(StatsDataContainer.empty.copy(locked = !appPreferences.isUnlocked()))

    override suspend fun execute(params: Boolean): Flow<StatsDataContainer> {
        // A false argument returns the stored state and does not query the repository.
        if (!params) return state
        val calendar = GregorianCalendar.getInstance(Locale.getDefault())
        // The start date is exactly seven days, counted in milliseconds, before now.
        calendar.time = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7))
        val startDate = calendar.time
        // Only the first emission is taken. Later repository changes reach the state only when
        // execute(true) is called again.
        state.value =
            repository.getUserMoodsFrom(startDate).map { buildStats(it) }.first()
        return state
    }

    private fun buildStats(usermoods: List<UserMood>): StatsDataContainer {
        if (usermoods.isEmpty()) {
            return StatsDataContainer.empty.copy(locked = !appPreferences.isUnlocked())
        }
        // Only the first entry in the list is checked. If it is not dated today, the current mood
        // is NONE.
        val today = if (usermoods.first().date.isToday()) {
            usermoods.first().mood
        } else Mood.NONE
        val moods =
            usermoods.map { t -> t.mood }.groupBy { it }
                .map {
                    // The fraction is entries with this mood divided by all entries. For example,
                    // 3 HAPPY entries out of 10 give 0.3.
                    MoodProgress(
                        mood = it.key,
                        fraction = it.value.size.toFloat() / usermoods.size.toFloat()
                    )
                }.sortedByDescending { it.fraction }.take(4)
        val activities = usermoods.map { it.activities }.flatten()
        val total = activities.size
        // Activities are grouped by name, and the first instance stands for its group. With no
        // activities there are no groups, so dividing by a zero total never happens.
        val activitiesResult = activities.groupBy { it.name }
            .map {
                ActivityProgress(
                    activity = it.value.first(),
                    fraction = it.value.size.toFloat() / total.toFloat()
                )
            }.sortedByDescending { it.fraction }.take(4)

        // The joy and down lists divide by the count of all activities, not by the count for their
        // own moods. For example, "walk" logged 4 times on joy days out of 20 activities overall
        // gives 0.2. Moods outside both lists add to the total only.
        val joyActivities = usermoods.filter { it.mood in listOf(Mood.HAPPY, Mood.NORMAL, Mood.GOOD) }
            .map { it.activities }.flatten().summarizeTopItems(total)

        val downActivities = usermoods.filter { it.mood in listOf(Mood.SAD, Mood.UNHAPPY) }
            .map { it.activities }.flatten().summarizeTopItems(total)

        val feelings = usermoods.map { it.feelings }.flatten()
        // Shares are taken of all logged feelings. An empty feelings list yields no groups and so
        // no division.
        val feelingsResult = feelings.groupBy { it }
            .map {
                FeelingsProgress(
                    feeling = it.key,
                    fraction = it.value.size.toFloat() / feelings.size.toFloat()
                )
            }.sortedByDescending { it.fraction }.take(4)
        return StatsDataContainer(
            currentMood = today,
            moodStats = moods,
            activityStats = activitiesResult,
            feelingStats = feelingsResult,
            joyDownContainer = JoyDownContainer(
                joyActivities = joyActivities,
                downActivities = downActivities
            ),
            locked = !appPreferences.isUnlocked()
        )
    }

    /**
     * groupBy keeps first-appearance order and the sort is stable, so equal fractions stay in that
     * order before the top four are kept.
     */
    private fun List<MoodActivity>.summarizeTopItems(total: Int): List<ActivityProgress> {
        return groupBy { it.name }
            .map {
                ActivityProgress(
                    activity = it.value.first(),
                    fraction = it.value.size.toFloat() / total.toFloat()
                )
            }
            .sortedByDescending { it.fraction }
            .take(4)
    }
}

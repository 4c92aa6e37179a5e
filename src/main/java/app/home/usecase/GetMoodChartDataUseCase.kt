/*
 * Turns the stream of mood entries logged since the start of this week's Monday into chart data.
 * Each list emitted upstream is grouped by local weekday, averaged per day, laid out as seven
 * Monday-to-Sunday slots and summed up as one overall average. The result is re-emitted as a
 * MoodChartDataContainer. Nothing runs until the returned flow is collected, and each upstream
 * emission gives exactly one downstream emission.
 */
package app.home.usecase

import mood.repository.MoodRepository
import com.jalnenex.breeze.moodcore.entity.Mood
import com.jalnenex.breeze.moodcore.entity.averageMood
import containers.MoodChartDataContainer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mood.model.UserMood
import usecase.UseCase

class GetMoodChartDataUseCase(private val repository: MoodRepository) :
    UseCase<Unit, Flow<MoodChartDataContainer>>() {

    override suspend fun execute(params: Unit): Flow<MoodChartDataContainer> =
        MoodChartFlow(repository.getUserMoodsFrom(getPrevMondayDate()))

    /**
     * previousOrSame returns today when today is Monday. On a Wednesday it goes back two days. The
     * result is midnight of that Monday in the device's time zone.
     */
    private fun getPrevMondayDate() =
        LocalDate.now()
            .with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
            .atStartOfDay(ZoneId.systemDefault())
            .toInstant()
            .let {
                Date.from(it)
            }

    private class MoodChartFlow(private val upstream: Flow<List<UserMood>>) :
        Flow<MoodChartDataContainer> {
        override suspend fun collect(collector: FlowCollector<MoodChartDataContainer>) {
            upstream.collect(MoodChartCollector(collector))
        }

        private class MoodChartCollector(private val downstream: FlowCollector<MoodChartDataContainer>) :
            FlowCollector<List<UserMood>> {
            override suspend fun emit(value: List<UserMood>) {
                val moodMap: MutableMap<DayOfWeek, MutableList<Mood>> = mutableMapOf()
                value.forEach {
                    // Entries are bucketed by weekday in the system zone, so an entry near
                    // midnight UTC may land on a different day than its stored instant suggests.
                    val d = it.date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                    val day = d.dayOfWeek
                    val list = moodMap[day] ?: mutableListOf()
                    list.add(it.mood)
                    moodMap[day] = list
                }

                val averageMoodMap: MutableMap<DayOfWeek, Mood> = mutableMapOf()
                moodMap.forEach {
                    averageMoodMap[it.key] = it.value.averageMood()
                }


                // DayOfWeek.values() runs from MONDAY to SUNDAY, so index 0 is Monday, and days
                // without entries are filled with Mood.NONE to keep all seven slots.
                val moodPerWeekDay = DayOfWeek.values().map {
                    averageMoodMap.getOrDefault(it, Mood.NONE)
                }

                val moodList = moodPerWeekDay.filter { mood ->
                    mood != Mood.NONE
                }

                // The overall figure averages the daily averages, not the raw entries, so a day
                // with five entries weighs the same as a day with one. It falls back to Mood.NONE
                // when no day has data.
                val averageMood = if (moodList.isNotEmpty()) {
                    moodList.averageMood()
                } else {
                    Mood.NONE
                }

                downstream.emit(MoodChartDataContainer(moodPerWeekDay, averageMood))
            }
        }
    }
}

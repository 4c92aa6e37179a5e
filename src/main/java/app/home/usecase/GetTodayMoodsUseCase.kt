/*
 * Reports whether any mood has been logged since local midnight today, as a flow of booleans. It
 * asks the repository for moods from the start of the current day and wraps that flow. Each
 * emitted list is reduced to a non-empty check, which is written to dashboardPreferences before
 * being passed downstream. Because of this, hasLoggedMoodToday reflects only the last value that
 * was actually collected.
 */
package app.home.usecase

import app.home.data.DashboardPreferences
import mood.repository.MoodRepository
import java.time.ZoneId
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mood.model.UserMood
import usecase.UseCase

class GetTodayMoodsUseCase(
    private val repository: MoodRepository,
    private val dashboardPreferences: DashboardPreferences
) : UseCase<Unit, Flow<Boolean>>() {
    override suspend fun execute(params: Unit): Flow<Boolean> =
        TodayMoodsFlow(todayMoodsFlow(), this)

    private fun todayMoodsFlow(): Flow<List<UserMood>> {
        val date = Date().toInstant()
            .atZone(ZoneId.systemDefault())
            .toLocalDate()

        // Start of the current day in the system zone. The start instant is fixed when execute
        // runs, so a flow kept open past midnight still queries from the earlier day.
        val day = date.atStartOfDay(ZoneId.systemDefault())
            .toInstant()
            .let {
                Date.from(it)
            }
        return repository.getUserMoodsFrom(day)
    }

    private class TodayMoodsFlow(
        private val upstream: Flow<List<UserMood>>,
        private val useCase: GetTodayMoodsUseCase
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(TodayMoodsCollector(collector, useCase))
        }

        private class TodayMoodsCollector(
            private val downstream: FlowCollector<Boolean>,
            private val useCase: GetTodayMoodsUseCase
        ) : FlowCollector<List<UserMood>> {
            /**
             * The preference is written before the downstream emit, so any reader triggered by
             * that emission already sees the updated flag.
             */
            override suspend fun emit(value: List<UserMood>) {
                val hasLogged = value.isNotEmpty()
                useCase.dashboardPreferences.hasLoggedMood = hasLogged
                downstream.emit(hasLogged)
            }
        }
    }

    fun hasLoggedMoodToday() =
        dashboardPreferences.hasLoggedMood
}

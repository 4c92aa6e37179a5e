package app.home.usecase

import app.home.data.DashboardPreferences
import app.schedule.data.TipRepository
import app.tips.entity.DailyTip
import java.util.Date
import kotlinx.coroutines.flow.first
import usecase.UseCase

class GetDailyTipUseCase(
    private val repository: TipRepository,
    private val dashboardPreferences: DashboardPreferences
) : UseCase<Unit, String>() {
    override suspend fun execute(params: Unit): String = getDailyTip()

    private suspend fun getDailyTip(): String {
        val isTipCurrent = repository.isSavedTipCurrent().first()
        return if (isTipCurrent) {
            dashboardPreferences.savedTip
        } else {
            getNewDailyTip()
        }
    }

    /**
     * Recursion bounded by tries: at most MAX_RETRIES fetches, each miss followed by clearOldTips;
     * after five misses the previously saved tip is returned.
     */
    private suspend fun getNewDailyTip(tries: Int = MAX_RETRIES): String {
        if (tries == 0) {
            // We did not get a new tip after all retries. Return the current tip.
            return dashboardPreferences.savedTip
        }

        repository.latestTip().first()?.let {
            persistNewTip(it)
            // A tip with null text is still persisted but not returned, so it counts as a miss and
            // triggers another attempt.
            it.text?.let { text -> return text }
        }

        // We did not get a new tip this time so we'll clear up old tips and try again
        repository.clearOldTips()
        return getNewDailyTip(tries - 1)
    }

    private suspend fun persistNewTip(dailyTip: DailyTip) {
        // The stored copy is flagged new and stamped now; the passed tip itself stays unchanged.
        dailyTip.copy(isNew = true, createdAt = Date()).let {
            repository.saveTip(it)
        }
        dashboardPreferences.savedTip = dailyTip.text
    }

    fun getSavedTip() = dashboardPreferences.savedTip

    companion object {
        const val MAX_RETRIES = 5
    }
}

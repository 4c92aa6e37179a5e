/*
 * Returns one motivation per day. The stored one is reused if it was shown today; otherwise a
 * different one is fetched and saved.
 */
package app.home.usecase

import app.motivation.Motivation
import app.motivation.repository.MotivationRepository
import app.resources.isToday
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import usecase.UseCase

class GetDailyMotivationUseCase(
    private val repository: MotivationRepository
) : UseCase<Unit, Motivation>() {

    override suspend fun execute(params: Unit): Motivation {
        val flow = repository.observeMotivation()
        val motivation = flow.first()

        if (motivation.shownDate.isToday()) {
            return motivation
        }

        val newMotivation = getNewMotivation(motivation)
        repository.saveMotivation(newMotivation)
        return newMotivation
    }

    /**
     * Fetches again while the text matches the current one and count is above zero. With the
     * default 100 this makes at most 101 fetches, and the last one is returned even if it repeats.
     */
    private suspend fun getNewMotivation(currentMotivation: Motivation, count: Int = 100): Motivation {
        val newMotivation = repository.fetchMotivation()
        return if (newMotivation.text == currentMotivation.text && count > 0) {
            getNewMotivation(currentMotivation, count - 1)
        } else {
            newMotivation
        }
    }

    /**
     * Blocks the calling thread until the repository emits its first value.
     */
    fun getStoredMotivation(): Motivation = runBlocking(Dispatchers.IO) {
        val flow = repository.observeMotivation()
        flow.first()
    }
}

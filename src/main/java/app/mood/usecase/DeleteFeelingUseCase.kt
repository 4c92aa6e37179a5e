/*
 * Deletes a mood feeling by passing it straight to the feeling repository; nothing is returned.
 */
package app.mood.usecase

import mood.data.FeelingRepository
import mood.model.MoodFeeling
import usecase.UseCase

class DeleteFeelingUseCase(
    private val repository: FeelingRepository
) : UseCase<MoodFeeling, Unit>() {

    override suspend fun execute(param: MoodFeeling) {
        return repository.deleteFeeling(param)
    }
}

/*
 * Passes a user-defined feeling straight to the repository's saveCustomFeeling, adding no checks
 * or transformation.
 */
package app.mood.usecase

import mood.model.MoodFeeling
import mood.repository.FeelingRepository
import usecase.UseCase

class SaveCustomFeelingUseCase(
    private val repository: FeelingRepository,
) : UseCase<MoodFeeling, Unit>() {
    override suspend fun execute(params: MoodFeeling) =
        repository.saveCustomFeeling(params)
}

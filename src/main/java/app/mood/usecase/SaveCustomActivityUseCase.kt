/*
 * Passes a user-defined activity straight to the repository's saveCustomActivity, adding no checks
 * or transformation.
 */
package app.mood.usecase

import mood.model.MoodActivity
import mood.repository.FeelingRepository
import usecase.UseCase

class SaveCustomActivityUseCase(
    private val repository: FeelingRepository,
) : UseCase<MoodActivity, Unit>() {
    override suspend fun execute(params: MoodActivity) =
        repository.saveCustomActivity(params)
}

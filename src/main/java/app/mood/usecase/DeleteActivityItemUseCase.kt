/*
 * Deletes one mood activity by forwarding it unchanged to the feeling repository.
 */
package app.mood.usecase

import mood.data.FeelingRepository
import mood.model.MoodActivity
import usecase.UseCase

class DeleteActivityItemUseCase(
    private val repository: FeelingRepository,
) : UseCase<MoodActivity, Unit>() {

    override suspend fun execute(param: MoodActivity) =
        repository.deleteActivityItem(param)
}

package app.mood.usecase

import mood.data.FeelingRepository
import mood.model.MoodActivity
import usecase.UseCase
import zr.b1_2

class GetActivityTemplatesUseCase(
    private val repository: FeelingRepository,
) : UseCase<Unit, Map<String, List<MoodActivity>>>(b1_2.a()) {

    /**
     * The repository result passes through w() before it is returned; nothing is filtered here.
     */
    override suspend fun execute(param: Unit): Map<String, List<MoodActivity>> {
        return repository.getActivityTemplates().w()
    }
}

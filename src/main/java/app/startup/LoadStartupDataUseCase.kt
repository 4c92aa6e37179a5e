/*
 * Use case that loads the mood, childhood-trauma test and course repositories at startup.
 */
package app.startup

import app.courses.ChildhoodTraumaRepository
import app.courses.CourseRepository
import app.mood.FeelingRepository
import usecase.UseCase

class LoadStartupDataUseCase(
    private val moodRepository: FeelingRepository,
    private val testsRepository: ChildhoodTraumaRepository,
    private val coursesRepository: CourseRepository,
) : UseCase<Unit, Unit>() {
    override suspend fun run(params: Unit) {
        // The loads run one after another within the suspend call, so if one throws, the later
        // ones are not reached.
        moodRepository.load()
        testsRepository.load()
        coursesRepository.load()
    }
}

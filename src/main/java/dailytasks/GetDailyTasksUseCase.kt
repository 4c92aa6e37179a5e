package dailytasks

import app.courses.usecase.GetRecommendedCourseUseCase
import app.dailytasks.DailyTasksContainer
import app.dailytasks.TaskData
import app.markdown.MarkdownHelper
import app.resources.isToday
import app.result.getOrNull
import app.tasks.TasksRepository
import com.jalnenex.breeze.TasksPreferences
import com.jalnenex.breeze.dailytasks.entity.model.TaskType
import insights.usecase.GetRecommendedTestUseCase
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import storage.PathProvider
import usecase.UseCase

/**
 * The day's three tasks from the tasks store. They are made once a day: the first call of a new
 * day counts the day on and stores a new set with nothing completed and nothing logged (mood
 * tracking; the recommended test on odd days, the recommended course on even ones; one of the
 * other tasks in turn). Later calls of that day return the stored set with its completions.
 */
class GetDailyTasksUseCase(
    private val repository: TasksRepository,
    private val getRecommendedTestUseCase: GetRecommendedTestUseCase,
    private val getRecommendedCourseUseCase: GetRecommendedCourseUseCase,
    private val pathProvider: PathProvider,
) : UseCase<Unit, DailyTasksContainer>() {

    override suspend fun execute(p: Unit): DailyTasksContainer {
        val stored = repository.getDailyTasks().first().toContainer()
        if (Date(stored.shownDate).isToday()) return stored
        val day = stored.day + 1
        val tasks = stored.copy(
            day = day,
            shownDate = System.currentTimeMillis(),
            wasLogged = false,
            firstTask = TaskData(type = TaskType.MOOD_TRACKING),
            secondTask = (if (day % 2 == 1) recommendedTest() else recommendedCourse())
                ?: TaskData(type = OTHER_TASKS[day % OTHER_TASKS.size]),
            thirdTask = TaskData(type = OTHER_TASKS[(day - 1) % OTHER_TASKS.size]),
        )
        repository.persistDailyTasks(tasks)
        return tasks
    }

    /** The stored set as it is: the dashboard's first state (the start makes today's set first). */
    fun getDailyTasks(): DailyTasksContainer = runBlocking(Dispatchers.IO) {
        repository.getDailyTasks().first().toContainer()
    }

    private suspend fun recommendedTest(): TaskData? =
        getRecommendedTestUseCase(Unit).getOrNull()?.takeIf { it.id.isNotEmpty() }?.let {
            TaskData(
                id = it.id, name = it.title, type = TaskType.RECOMMENDED_TEST, testPassed = it.passed,
                img = MarkdownHelper.imagePath(pathProvider.testCardImagePath, it.title),
                duration = it.time, questions = it.questions,
            )
        }

    private suspend fun recommendedCourse(): TaskData? =
        getRecommendedCourseUseCase(Unit).getOrNull()?.takeIf { it.courseId.isNotEmpty() }?.let {
            TaskData(
                id = it.courseId, name = it.name, type = TaskType.RECOMMENDED_COURSE, testPassed = it.passed,
                img = MarkdownHelper.imagePath(pathProvider.path, it.mainImageName), duration = it.time,
            )
        }

    private fun TasksPreferences.toContainer(): DailyTasksContainer {
        val tasks = tasksList.map {
            TaskData(it.id, it.name, TaskType.fromName(it.type), it.completed, it.testPassed, it.img, it.time, it.questions)
        }
        val default = DailyTasksContainer.getDefault()
        return DailyTasksContainer(
            day, date, fourthTaskShown, wasLogged,
            tasks.getOrElse(0) { default.firstTask },
            tasks.getOrElse(1) { default.secondTask },
            tasks.getOrElse(2) { default.thirdTask },
        )
    }

    private companion object {
        val OTHER_TASKS = listOf(TaskType.FLOWER_CHAIN, TaskType.SHARE_M0TIVATION, TaskType.SHARE_APP, TaskType.REVIEW_APP)
    }
}

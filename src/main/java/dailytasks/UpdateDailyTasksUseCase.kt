package dailytasks

import app.tasks.TasksRepository
import com.jalnenex.breeze.dailytasks.entity.model.TaskType
import usecase.UseCase

/**
 * Marks a task done when its daily_task_completed_event arrives (a recommended test or course
 * only when the id matches).
 */
class UpdateDailyTasksUseCase(private val repository: TasksRepository) : UseCase<UpdateDailyTasksUseCase.Params, Unit>() {

    override suspend fun execute(p: Params) = repository.updateDailyTasks(p.id, p.type)

    data class Params(val type: TaskType, val id: String)
}

package dailytasks.usecase

import app.tasks.TasksRepository
import usecase.UseCase

internal class UpdateDailyTasksWereLoggedUseCase(
    private val repository: TasksRepository,
): UseCase<Unit, Unit>() {

    /**
     * Params are ignored; the only effect is clearing completed tasks from the repository.
     */
    override suspend fun run(params: Unit) {
        repository.clearCompletedTasks()
    }
}

package dailytasks.usecase

import app.tasks.TasksRepository
import usecase.UseCase

class UpdateDailyTasksWereLoggedUseCase(
    private val repository: TasksRepository,
): UseCase<Unit, Unit>() {

    /**
     * Params are ignored; the only effect is marking the day's completed set as logged.
     */
    override suspend fun run(params: Unit) {
        repository.updateDailyTasksWereLogged()
    }
}

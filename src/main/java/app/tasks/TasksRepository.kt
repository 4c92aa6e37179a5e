package app.tasks

import app.dailytasks.DailyTasksContainer
import com.jalnenex.breeze.TasksPreferences
import com.jalnenex.breeze.dailytasks.entity.model.TaskType
import kotlinx.coroutines.flow.Flow

/**
 * The daily tasks store (DailyTasksRepositoryImp): the day's three tasks and their flags.
 */
interface TasksRepository {
    /** Marks the tasks of [type] done; recommended tests and courses only when [id] matches. */
    suspend fun updateDailyTasks(id: String, type: TaskType)

    suspend fun updateDailyTasksWereLogged()

    suspend fun persistDailyTasks(allTasks: DailyTasksContainer)

    suspend fun getDailyTasks(): Flow<TasksPreferences>
}

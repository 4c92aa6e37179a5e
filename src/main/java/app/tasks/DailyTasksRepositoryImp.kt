/*
 * Keeps one day's task list in a Proto DataStore file and exposes it as a flow. persistDailyTasks
 * writes the whole day, meaning three tasks plus date, day and flags. updateDailyTasks and
 * updateDailyTasksWereLogged then change parts of that record. getDailyTasks reads it. Every write
 * goes through updateData, which applies its transform to the latest stored value.
 */
package app.tasks

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.dailytasks.DailyTasksContainer
import app.preferences.TasksPreferencesSerializer
import com.jalnenex.breeze.TasksPreferences
import com.jalnenex.breeze.dailytasks.entity.model.TaskType
import dailytasks.RecommendedTasksMigration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import logging.Logger

class DailyTasksRepositoryImp(
    private val context: Context
) : TasksRepository {

    /**
     * The migrations in this list run before the data is first read or written.
     */
    private val Context.tasksDatastore: DataStore<TasksPreferences> by dataStore(
        fileName = "daily_tasks_preferences.pb",
        serializer = TasksPreferencesSerializer,
        produceMigrations = { _ -> listOf(RecommendedTasksMigration.instance.migration())}
    )

    /**
     * Recommended tasks need both type and id to match, and are also marked test passed. Any other
     * type completes every task of that type. For example, RECOMMENDED_TEST with id "a" completes
     * only task "a".
     */
    override suspend fun updateDailyTasks(id: String, type: TaskType) {
        context.tasksDatastore.updateData() { tasksPreferences ->
            val task = tasksPreferences.tasksList.map {
                val taskBuilder = it.toBuilder()
                val taskType = TaskType.fromName(it.type)
                // Recommended tasks are only completed by the matching task id
                if (taskType in (listOf(TaskType.RECOMMENDED_TEST, TaskType.RECOMMENDED_COURSE))) {
                    if (taskType == type && it.id == id) {
                        taskBuilder
                            .setCompleted(true)
                            .setTestPassed(true)
                    }
                } else {
                    if (taskType == type) {
                        taskBuilder.setCompleted(true)
                    }
                }
                taskBuilder.build()
            }
            // Clearing before adding replaces the list instead of appending, so the task count
            // stays the same.
            tasksPreferences.toBuilder()
                .clearTasks()
                .addAllTasks(task)
                .build()
        }
    }

    override suspend fun updateDailyTasksWereLogged() {
        context.tasksDatastore.updateData() { tasksPreferences ->
            tasksPreferences.toBuilder()
                .setWasLogged(true)
                .build()
        }
    }

    override suspend fun persistDailyTasks(allTasks: DailyTasksContainer) {
        // Overwrites any stored tasks with exactly the container's three, and resets date, day and
        // flags from it.
        context.tasksDatastore.updateData() { tasksPreferences ->
            val tasks = listOf(allTasks.firstTask, allTasks.secondTask, allTasks.thirdTask).map {
                val task =
                    TasksPreferences.TaskData.newBuilder()
                        .setId(it.id)
                        .setCompleted(it.completed)
                        .setImg(it.img)
                        .setName(it.name)
                        .setType(it.type.name)
                        .setTestPassed(it.testPassed)
                        .setQuestions(it.questions)
                        .setTime(it.duration)
                task.build()
            }
            tasksPreferences
                .toBuilder()
                .setDate(allTasks.shownDate)
                .setDay(allTasks.day)
                .setFourthTaskShown(allTasks.fourthDayShown)
                .setWasLogged(allTasks.wasLogged)
                .clearTasks()
                .addAllTasks(tasks)
                .build()
        }
    }

    override suspend fun getDailyTasks(): Flow<TasksPreferences> =
        context.tasksDatastore.data.catch { exception ->
            emit(TasksPreferences.newBuilder().build())
            Logger.log(exception.toString())
        }
}

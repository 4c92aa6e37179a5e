/*
 * Supplies a DataStore migration for TasksPreferences that rewrites recommended-test tasks whose
 * id is in RecordIdRegistry. shouldMigrate uses the same test as migrate's per-task check, so
 * migrate is only invoked when at least one task qualifies. migrate then rebuilds the whole task
 * list in its original order, mapping each matching id through RecordIdRegistry.tNames and
 * stripping "min" from its time while leaving other tasks unchanged.
 */
package dailytasks

import androidx.datastore.core.DataMigration
import app.common.empty
import app.markdown.RecordIdRegistry
import com.jalnenex.breeze.TasksPreferences
import com.jalnenex.breeze.dailytasks.entity.model.TaskType

object RecommendedTasksMigration {
    fun migration(): DataMigration<TasksPreferences> = Migrator()

    val instance get() = this

    private fun needsMigration(preferences: TasksPreferences): Boolean {
        return preferences.tasksList.any {
            TaskType.fromName(it.type) == TaskType.RECOMMENDED_TEST
                    && it.id in RecordIdRegistry
        }
    }

    private class Migrator : DataMigration<TasksPreferences> {
        override suspend fun shouldMigrate(currentData: TasksPreferences): Boolean {
            return needsMigration(currentData)
        }

        override suspend fun migrate(currentData: TasksPreferences): TasksPreferences {
            val migratedTasks = currentData.tasksList.map { task ->
                task.toBuilder().also {
                    if (TaskType.RECOMMENDED_TEST == TaskType.fromName(task.type)
                        && task.id in RecordIdRegistry
                    ) {
                        it.id = RecordIdRegistry.tNames[it.id]
                        // For example "10min" becomes "10"; replace removes every occurrence, not
                        // only a trailing one.
                        it.time = it.time.replace("min", String.empty())
                    }
                }.build()
            }

            // Clearing before adding makes the mapped list replace the old entries instead of
            // being appended, so the task count stays the same.
            return currentData.toBuilder()
                .clearTasks()
                .addAllTasks(migratedTasks)
                .build()
        }

        override suspend fun cleanUp() {}
    }
}

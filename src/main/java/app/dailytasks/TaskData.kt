package app.dailytasks

import app.common.empty
import com.jalnenex.breeze.dailytasks.entity.model.TaskType

/**
 * Only type is required; strings default to empty and flags to false.
 */
data class TaskData (
    val id: String = String.empty(),
    val name: String = String.empty(),
    val type: TaskType,
    val completed: Boolean = false,
    val testPassed: Boolean = false,
    val img: String = String.empty(),
    val duration: String = String.empty(),
    val questions: String = String.empty()
)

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
) {
    // The names the task cards read (TestAndCourseTaskItem, DailyTasksSection).
    val title: String get() = name
    val taskType: TaskType get() = type
    val durationMinutes: String get() = duration
    /** The second chip of a test card: its questions ("N questions"). */
    val date: String get() = questions
    val imagePath: String get() = img
    val isTestPassed: Boolean get() = testPassed
}

/*
 * Holds one day's state of three daily tasks, with a shared default where all three are
 * mood-tracking tasks, the fourth-day flag is true and nothing is logged.
 */
package app.dailytasks

import com.jalnenex.breeze.dailytasks.entity.model.TaskType

data class DailyTasksContainer(
    val day: Int,
    val shownDate: Long,
    val fourthDayShown: Boolean,
    val wasLogged: Boolean,
    val firstTask: TaskData,
    val secondTask: TaskData,
    val thirdTask: TaskData
){
    companion object{
        /**
         * One instance is shared by every getDefault call.
         */
        val defaultContainer =
            DailyTasksContainer(
                0,
                0,
                true,
                false,
                TaskData(type = TaskType.MOOD_TRACKING),
                TaskData(type = TaskType.MOOD_TRACKING),
                TaskData(type = TaskType.MOOD_TRACKING)
            )

        fun getDefault(): DailyTasksContainer {
            return defaultContainer
        }
    }
}

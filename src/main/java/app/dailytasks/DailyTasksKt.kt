/*
 * Reports whether any of a container's three tasks is not completed.
 */
package app.dailytasks

fun DailyTasksContainer.hasUncompletedTasks(): Boolean {
    return !firstTask.completed || !secondTask.completed || !thirdTask.completed
}

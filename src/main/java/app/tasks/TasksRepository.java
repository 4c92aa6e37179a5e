package app.tasks;

import com.jalnenex.breeze.TasksPreferences;
import com.jalnenex.breeze.dailytasks.entity.model.TaskType;

import app.dailytasks.DailyTasksContainer;

import cs.e_2;

import er.h0_2;

import hr.d_2;

/**
 * Each method has the Kotlin suspend shape: a trailing continuation and an Object return, which
 * may be the suspension marker instead of a result.
 */
public interface TasksRepository {
    Object addTask(String name, TaskType taskType, d_2<? super h0_2> continuation);

    Object clearCompletedTasks(d_2<? super h0_2> continuation);

    Object loadPreferences(d_2<? super e_2<TasksPreferences>> continuation);

    Object updateTask(DailyTasksContainer dailyTasksContainer, d_2<? super h0_2> continuation);
}

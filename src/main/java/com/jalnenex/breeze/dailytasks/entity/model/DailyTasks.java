/*
 * Assigns each of eight days a fixed set of three TaskType values, read back through getFirst,
 * getSecond and getThird. Every day has MOOD_TRACKING in the first slot, so only the second and
 * third slots differ between days.
 */
package com.jalnenex.breeze.dailytasks.entity.model;

public enum DailyTasks {

    /**
     * Constants are declared in day order, so ordinal runs from 0 for FIRST_DAY to 7 for
     * EIGHTH_DAY, and reordering them shifts any lookup by ordinal or values() index; for example
     * THIRD_DAY.getThird() returns FLOWER_CHAIN.
     */
    FIRST_DAY(TaskType.MOOD_TRACKING, TaskType.RECOMMENDED_TEST, TaskType.REVIEW_APP),
    SECOND_DAY(TaskType.MOOD_TRACKING, TaskType.SHARE_APP, TaskType.RECOMMENDED_COURSE),
    THIRD_DAY(TaskType.MOOD_TRACKING, TaskType.RECOMMENDED_TEST, TaskType.FLOWER_CHAIN),
    FOURTH_DAY(TaskType.MOOD_TRACKING, TaskType.RECOMMENDED_COURSE, TaskType.SHARE_M0TIVATION),
    FIFTH_DAY(TaskType.MOOD_TRACKING, TaskType.RECOMMENDED_TEST, TaskType.FLOWER_CHAIN),
    SIXTH_DAY(TaskType.MOOD_TRACKING, TaskType.RECOMMENDED_TEST, TaskType.RECOMMENDED_COURSE),
    SEVENTH_DAY(TaskType.MOOD_TRACKING, TaskType.RECOMMENDED_COURSE, TaskType.RECOMMENDED_TEST),
    EIGHTH_DAY(TaskType.MOOD_TRACKING, TaskType.RECOMMENDED_COURSE, TaskType.FLOWER_CHAIN);

    private final TaskType first;
    private final TaskType second;
    private final TaskType third;

    DailyTasks(TaskType first, TaskType second, TaskType third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final TaskType getFirst() {
        return first;
    }

    public final TaskType getSecond() {
        return second;
    }

    public final TaskType getThird() {
        return third;
    }
}

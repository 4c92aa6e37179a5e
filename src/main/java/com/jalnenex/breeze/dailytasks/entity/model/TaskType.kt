/*
 * Enumerates daily task kinds; fromName matches a name exactly and case-sensitively, returning
 * MOOD_TRACKING when nothing matches.
 */
package com.jalnenex.breeze.dailytasks.entity.model

enum class TaskType {
    MOOD_TRACKING,
    RECOMMENDED_TEST,
    REVIEW_APP,
    SHARE_APP,
    RECOMMENDED_COURSE,
    FLOWER_CHAIN,
    SHARE_M0TIVATION;

    companion object {
        fun fromName(name: String): TaskType {
            return TaskType.values().find { taskType ->
                taskType.name == name
            } ?: MOOD_TRACKING
        }
    }
}

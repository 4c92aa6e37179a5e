/*
 * Pairs parameter kinds with their string names, where IMG's name is String.empty.
 */
package com.jalnenex.breeze.moodcore.entity

import app.common.empty

enum class MoodParamType(val _name: String) {
    FEELINGS("feelings"),
    ACTIVITIES("activity"),
    IMG(String.empty)
}

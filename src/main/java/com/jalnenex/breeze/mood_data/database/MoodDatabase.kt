/*
 * Room database base class that exposes two DAO accessors and declares an empty companion object.
 */
package com.jalnenex.breeze.mood_data.database

import androidx.room.RoomDatabase
import app.mood.dao.ActivityFeelingDao
import app.mood.dao.UserMoodDao

abstract class MoodDatabase: RoomDatabase() {
    abstract fun moodDao(): ActivityFeelingDao

    abstract fun activityDao(): UserMoodDao

    companion object
}

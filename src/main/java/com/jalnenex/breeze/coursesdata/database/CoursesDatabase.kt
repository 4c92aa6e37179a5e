package com.jalnenex.breeze.coursesdata.database

import androidx.room.RoomDatabase
import app.course.dao.CourseDao

abstract class CoursesDatabase: RoomDatabase() {
    abstract fun courseDao(): CourseDao

    /**
     * The empty companion object lets extension functions be called as CoursesDatabase.name().
     */
    companion object
}

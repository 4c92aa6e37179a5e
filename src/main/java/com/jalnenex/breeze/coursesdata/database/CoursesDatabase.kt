/*
 * Room database over six course-related entity tables, all reached through the single CourseDao
 * accessor whose implementation Room generates.
 */
package com.jalnenex.breeze.coursesdata.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.course.dao.CourseDao
import app.course.model.AnswerDbo
import app.course.model.CategoryDbo
import app.course.model.ChapterDbo
import app.course.model.CourseDbo
import app.course.model.QuestionDbo
import app.course.model.ResultDbo

/**
 * Any schema change to a listed entity needs a higher version and a migration, or Room rejects
 * existing databases.
 */
@Database(
    entities = [CategoryDbo::class, CourseDbo::class, ChapterDbo::class, QuestionDbo::class, AnswerDbo::class, ResultDbo::class],
    version = 1
)
abstract class CoursesDatabase: RoomDatabase() {
    abstract fun courseDao(): CourseDao

    companion object
}

/*
 * Declares the Room database that groups the eight test-related entity tables and exposes them
 * through one DAO. Room generates the implementation.
 */
package com.jalnenex.breeze.testsdata.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.testdata.AnswerDbo
import app.testdata.BenefitDbo
import app.testdata.InsightDbo
import app.testdata.InsightResultDbo
import app.testdata.QuestionDbo
import app.testdata.ResultDbo
import app.testdata.UserTestResultCrossRef
import com.jalnenex.breeze.testsdata.entity.dbo.TestDbo
import app.tests.dao.TestDao

/**
 * Raise the version whenever any listed entity's schema changes. Otherwise Room rejects the
 * existing on-device schema when it opens the database.
 */
@Database(
    entities = [TestDbo::class, QuestionDbo::class, ResultDbo::class, AnswerDbo::class, UserTestResultCrossRef::class,
        BenefitDbo::class, InsightDbo::class, InsightResultDbo::class],
    version = 8,
)
abstract class TestsDatabase : RoomDatabase() {
    abstract fun getTestDao(): TestDao

    companion object
}

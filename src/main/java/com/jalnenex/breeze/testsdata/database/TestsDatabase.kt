package com.jalnenex.breeze.testsdata.database

import androidx.room.RoomDatabase
import app.tests.dao.TestDao

/**
 * Room generates the concrete subclass and its getTestDao implementation.
 */
abstract class TestsDatabase : RoomDatabase() {
    abstract fun getTestDao(): TestDao

    companion object
}

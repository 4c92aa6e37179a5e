/*
 * Room database base class that exposes the journal activity DAO through an abstract accessor.
 */
package com.jalnenex.breeze.journal_data.database

import androidx.room.RoomDatabase
import journaldao.JournalActivityDao

abstract class JournalDatabase : RoomDatabase() {

    abstract fun activityDao(): JournalActivityDao
    companion object

}

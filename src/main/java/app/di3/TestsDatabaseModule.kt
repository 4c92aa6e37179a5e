package app.di3

import android.content.Context
import androidx.room.Room
import app.tests.dao.TestDao
import com.jalnenex.breeze.testsdata.database.TestsDatabase
import database.DatabaseMigrations

object TestsDatabaseModule {

    /**
     * Migrations must chain every step from 1 to 8. No destructive fallback is set, so a missing
     * step makes Room throw when an older file is opened.
     */
    fun provideTestsDatabase(context: Context): TestsDatabase =
        Room.databaseBuilder(context, TestsDatabase::class.java, "test_db")
            .addMigrations(DatabaseMigrations.MIGRATION_1_2)
            .addMigrations(DatabaseMigrations.MIGRATION_2_3)
            .addMigrations(DatabaseMigrations.MIGRATION_3_4)
            .addMigrations(DatabaseMigrations.MIGRATION_4_5)
            .addMigrations(DatabaseMigrations.MIGRATION_5_6)
            .addMigrations(DatabaseMigrations.MIGRATION_6_7)
            .addMigrations(DatabaseMigrations.MIGRATION_7_8)
            .build()

    fun provideTestDao(db: TestsDatabase): TestDao = db.testDao
}

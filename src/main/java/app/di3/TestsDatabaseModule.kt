/*
 * Opens the Room database file named test_db and hands out its TestDao, which must come from the
 * database built here.
 */
package app.di3

import android.content.Context
import androidx.room.Room
import app.tests.dao.TestDao
import com.jalnenex.breeze.testsdata.database.TestsDatabase
import database.DatabaseMigrations

object TestsDatabaseModule {

    /**
     * The registered migrations let Room upgrade an older on-disk database one step at a time. No
     * fallback is configured, so an upgrade with no matching migration path makes Room throw when
     * the database is opened.
     */
    fun provideTestsDatabase(context: Context): TestsDatabase =
        Room.databaseBuilder(context, TestsDatabase::class.java, "test_db")
            .addMigrations(DatabaseMigrations.migration1To2)
            .addMigrations(DatabaseMigrations.migration2To3)
            .addMigrations(DatabaseMigrations.migration3To4)
            .addMigrations(DatabaseMigrations.migration4To5)
            .addMigrations(DatabaseMigrations.migration5To6)
            .addMigrations(DatabaseMigrations.migration6To7)
            .addMigrations(DatabaseMigrations.migration7To8)
            .build()

    fun provideTestDao(db: TestsDatabase): TestDao = db.getTestDao()
}

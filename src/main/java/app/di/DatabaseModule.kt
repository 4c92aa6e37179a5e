/*
 * Builds the Room database file "mood_db" and hands out its two DAOs. The DAO providers take an
 * already built database rather than building their own.
 */
package app.di

import android.content.Context
import androidx.room.Room
import app.mood.dao.ActivityFeelingDao
import app.mood.dao.UserMoodDao
import app.mood.db.MoodDbMigrations
import com.jalnenex.breeze.mood_data.database.MoodDatabase

object DatabaseModule {

    fun provideDatabase(
        context: Context
    ): MoodDatabase {
        return Room.databaseBuilder(
            context,
            MoodDatabase::class.java,
            "mood_db"
        )
            .addMigrations(MoodDbMigrations.migration)
            .build()
    }

    fun provideMoodDao(db: MoodDatabase): ActivityFeelingDao = db.moodDao()
    fun provideJournalDao(db: MoodDatabase): UserMoodDao = db.activityDao()
}

/*
 * Builds the Room courses database stored as "course_db" and hands out its course DAO from an
 * already built instance.
 */
package app.database

import android.content.Context
import androidx.room.Room
import com.jalnenex.breeze.coursesdata.database.CoursesDatabase

object DatabaseModule {

    fun provideDatabase(context: Context): CoursesDatabase{
        // Nothing is cached here, so each call builds a new database instance.
        return Room.databaseBuilder(
            context,
            CoursesDatabase::class.java,
            "course_db"
        ).build()
    }
    fun provideCourseDao(db: CoursesDatabase) = db.courseDao()
}

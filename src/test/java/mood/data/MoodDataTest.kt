/*
 * Checks mood storage end to end. The tests cover saving a mood with its feelings and activities,
 * saving an edit, deleting a feeling, and migrating a version 1 database. Each test starts on a
 * fresh in-memory MoodDatabase shared by the repositories that moods() and feelings() build, and
 * the migration test replaces it with the file database from DatabaseModule. Feelings and
 * activities have to be seeded with load() before they can be looked up by name.
 */
package mood.data

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import app.di.DatabaseModule
import app.mood.data.UserMoodRepository
import app.mood.datasource.MoodDataSourceLocal
import app.mood.prefs.MoodPreferences
import app.mood.usecase.SaveUserMoodUseCase
import com.jalnenex.breeze.StoragePathProvider
import com.jalnenex.breeze.mood_data.database.MoodDatabase
import com.jalnenex.breeze.moodcore.entity.Mood
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mood.model.UserMood
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoodDataTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val paths = StoragePathProvider(context)
    private var db: MoodDatabase = Room.inMemoryDatabaseBuilder(context, MoodDatabase::class.java).build()

    @After
    fun close() = db.close()

    /**
     * Each call builds fresh wrappers over the same db, so reads see what earlier calls wrote.
     */
    private fun moods() = BreezeUserMoodRepository(UserMoodRepository(db.activityDao()), paths)

    private fun feelings() = MoodRepository(context, MoodDataSourceLocal(context, paths, db.moodDao()), paths)

    @Test
    fun aSavedMoodIsStoredWithItsFeelingsAndActivitiesAndCounted() = runBlocking {
        feelings().load()
        val feeling = feelings().getFeelings().first().first { it.name == "happy" }
        val activity = feelings().getActivities().first().first { it.name == "gym" }
        val preferences = MoodPreferences(context)
        val mood = UserMood.DEFAULT.copy(id = "m1", mood = Mood.GOOD, moodFraction = 0.75f, comment = "ok",
            feelings = listOf(feeling), activities = listOf(activity))

        SaveUserMoodUseCase(moods(), preferences)(SaveUserMoodUseCase.Params(mood, false))

        val saved = moods().getUserMood("m1").first()
        assertEquals(Mood.GOOD, saved.mood)
        assertEquals(0.75f, saved.moodFraction)
        assertEquals(listOf("happy"), saved.feelings.map { it.name })
        // The activity's image resolves to a path under the storage base path, gymActivity.png for
        // gym.
        assertEquals(listOf(paths.getBasePath() + "gymActivity.png"), saved.activities.map { it.img })
        // A single save raises the counter from 0 to 1.
        assertEquals(1, preferences.counter)
    }

    @Test
    fun savingAnEditReplacesTheLinksAndKeepsTheEntry() = runBlocking {
        feelings().load()
        val all = feelings().getFeelings().first()
        val mood = UserMood.DEFAULT.copy(id = "m1", mood = Mood.SAD, feelings = all.take(2))
        val preferences = MoodPreferences(context)
        SaveUserMoodUseCase(moods(), preferences)(SaveUserMoodUseCase.Params(mood, false))
        // Saving the same id again with true replaces the feeling links with the last feeling
        // alone.
        SaveUserMoodUseCase(moods(), preferences)(SaveUserMoodUseCase.Params(mood.copy(feelings = all.takeLast(1)), true))

        assertEquals(listOf(all.last().id), moods().getUserMood("m1").first().feelings.map { it.id })
        assertEquals(1, moods().getUserMoods().first().size)
        // There is still one entry, and the counter stays at 1, so the second save did not count
        // as a new mood.
        assertEquals(1, preferences.counter)
    }

    @Test
    fun aDeletedFeelingLeavesTheListAndStaysDeletedAfterSeeding() = runBlocking {
        feelings().load()
        val sad = feelings().getFeelings().first().first { it.name == "sad" }
        app.mood.usecase.DeleteFeelingUseCase(feelings())(sad)
        assertEquals(false, feelings().getFeelings().first().any { it.name == "sad" })
        // seeding again keeps the user's deletion
        feelings().load()
        assertEquals(false, feelings().getFeelings().first().any { it.name == "sad" })
    }

    @Test
    fun migrationFromVersionOneKeepsEntriesFeelingsAndActivities() = runBlocking {
        db.close()
        // The old database is written to the file named mood_db, which DatabaseModule then opens.
        val file = context.getDatabasePath("mood_db").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE user_mood (id TEXT NOT NULL PRIMARY KEY, date TEXT NOT NULL, comment TEXT NOT NULL, img TEXT NOT NULL, mood_id INTEGER NOT NULL, mood_percent INTEGER NOT NULL, feelings TEXT NOT NULL)")
            execSQL("CREATE TABLE activity_db (item_id INTEGER NOT NULL PRIMARY KEY, name TEXT NOT NULL, activity_state INTEGER NOT NULL)")
            execSQL("CREATE TABLE user_mood_activity_cross_db (activity_id TEXT NOT NULL, id TEXT NOT NULL, PRIMARY KEY(activity_id, id))")
            // One entry with a comma-separated feelings column, one activity, and a link between
            // them keyed by the text id '7'.
            execSQL("INSERT INTO user_mood VALUES ('old', '2020-01-02T10:00:00.000Z', 'note', '', 4, 80, 'happy,moody')")
            execSQL("INSERT INTO activity_db VALUES (7, 'gym', 1)")
            execSQL("INSERT INTO user_mood_activity_cross_db VALUES ('7', 'old')")
            // Marking the file as version 1 is what makes Room migrate it when DatabaseModule
            // opens it.
            version = 1
            close()
        }
        db = DatabaseModule.provideDatabase(context)

        val old = moods().getUserMood("old").first()
        assertEquals(Mood.GOOD, old.mood)
        // The expected date is the instant of the inserted ISO text, read as UTC.
        assertEquals(Date(1577959200000), old.date)
        assertEquals(listOf("happy", "moody"), old.feelings.map { it.name }.sorted())
        // After migration, the old activity 7 is linked under the id defaultActivity1.
        assertEquals(listOf("defaultActivity1"), old.activities.map { it.id })
        val moody = old.feelings.first { it.name == "moody" }
        // The moody feeling's position equals the number of positive plus negative defaults,
        // placing it right after them.
        assertEquals(app.mood.FeelingDefaults.positive.size + app.mood.FeelingDefaults.negative.size, moody.position)
    }
}

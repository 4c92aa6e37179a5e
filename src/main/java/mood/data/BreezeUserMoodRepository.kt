/*
 * Adapts a local data source of mood records to the MoodRepository interface and converts between
 * storage records and domain objects in both directions. Each read maps a data-source flow through
 * toUserMood. Records without a main mood row are dropped, and missing feelings or activities
 * become empty lists. A save packs the mood, its feelings and its activities into one combined
 * record. Storage keeps mood intensity as a whole percent, while the domain model uses a fraction.
 */
package mood.data

import app.mood.data.LocalUserMoodDataSource
import app.mood.model.ActivityDbo
import app.mood.model.FeelingDbo
import app.mood.model.UserMoodDbo
import app.mood.model.UserMoodWithParams
import app.resources.clearTime
import app.storage.PathProvider
import com.jalnenex.breeze.moodcore.entity.Mood
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import mood.model.MoodActivity
import mood.model.MoodFeeling
import mood.model.UserMood
import mood.repository.MoodRepository
import java.util.Date
import java.util.GregorianCalendar
import kotlin.math.roundToInt

class BreezeUserMoodRepository(
    private val dataSource: LocalUserMoodDataSource,
    private val pathProvider: PathProvider
) : MoodRepository {

    override suspend fun deleteUserMood(id: String) {
        dataSource.deleteUserMood(id)
    }

    override fun getUserMood(id: String): Flow<UserMood> {
        return dataSource.getUserMood(id)
            .filter { it.userMoodDbo != null }
            .map {
                // The filter above lets through only records whose userMoodDbo is non-null, so
                // this assertion holds.
                val userMood = it.userMoodDbo!!
                val feelings = it.feelings ?: emptyList()
                val activities = it.activities ?: emptyList()
                userMood.toUserMood(feelings, activities)
            }
    }

    override suspend fun saveUserMood(userMood: UserMood) {
        // The fraction is stored as a rounded whole percent. For example, 0.426 becomes 42.6,
        // which rounds to 43 and reads back as 0.43, so precision finer than 1% is lost.
        val userMoodDbo = UserMoodDbo(
            id = userMood.id,
            date = userMood.date,
            comment = userMood.comment,
            img = userMood.img,
            moodId = userMood.mood.id,
            moodPercent = (100 * userMood.moodFraction).roundToInt()
        )

        val feelingDbo = userMood.feelings.map {
            FeelingDbo(
                id = it.id,
                name = it.name,
                category = it.category,
                position = it.position,
                predefined = it.predefined
            )
        }

        val activityDbo = userMood.activities.map {
            ActivityDbo(
                id = it.id,
                name = it.name,
                img = it.img,
                predefined = it.predefined,
                position = it.position
            )
        }

        // The mood and its related lists are passed in a single call, so the data source receives
        // them together rather than in separate saves.
        dataSource.saveUserMood(
            UserMoodWithParams(
                userMoodDbo = userMoodDbo,
                feelings = feelingDbo,
                activities = activityDbo
            )
        )
    }

    override fun getUserMoodsFrom(from: Date): Flow<List<UserMood>> {
        return dataSource.getUserMoodsFrom(from).map { item ->
            item
                .filter { it.userMoodDbo != null }
                .map {
                    val userMood = it.userMoodDbo!!
                    val feelings = it.feelings ?: emptyList()
                    val activities = it.activities ?: emptyList()
                    userMood.toUserMood(feelings, activities)
                }
        }
    }

    /**
     * @return [Map] where the key is a day of the user mood and the value is the list of the [UserMood]
     */
    override fun getUserMoodsGrouped(): Flow<Map<Date, List<UserMood>>> {
        // This fallback key is created once, when the flow is built, not when each emission
        // arrives.
        val defaultDate = Date()
        // A single calendar instance is reused for every item and every emission. It is
        // overwritten per mood, so each key must be read before the next item sets the calendar.
        val calendar = GregorianCalendar.getInstance()
        return dataSource.getUserMoods().map { item ->
            (item ?: emptyList())
                .filter { it.userMoodDbo != null }
                .map {
                    val userMood = it.userMoodDbo!!
                    val feelings = it.feelings ?: emptyList()
                    val activities = it.activities ?: emptyList()
                    userMood.toUserMood(feelings, activities)
                }
                .groupBy {
                    // Loading the mood's date and clearing the time fields gives every mood on the
                    // same calendar day the same key. For example, 09:05 and 14:30 on one day both
                    // map to that day's start.
                    calendar.time = it.date
                    calendar.clearTime()
                    calendar.time ?: defaultDate
                }
        }
    }

    override fun getUserMoods(): Flow<List<UserMood>> {
        // A null list from the data source is treated as empty, so the flow emits an empty list
        // instead of failing.
        return dataSource.getUserMoods().map { item ->
            (item ?: emptyList())
                .filter { it.userMoodDbo != null }
                .map {
                    val userMood = it.userMoodDbo!!
                    val feelings = it.feelings ?: emptyList()
                    val activities = it.activities ?: emptyList()
                    userMood.toUserMood(feelings, activities)
                }
        }
    }

    /**
     * The image path is built by plain string concatenation of the base path and the stored value,
     * so any separator must already be present in one of them.
     */
    private fun ActivityDbo.toActivity(): MoodActivity {
        return MoodActivity(
            id = this.id,
            name = this.name,
            img = pathProvider.getBasePath() + this.img,
            position = this.position,
            predefined = this.predefined
        )
    }

    private fun FeelingDbo.toFeeling(): MoodFeeling {
        return MoodFeeling(
            id = this.id,
            name = this.name,
            category = this.category,
            position = this.position,
            predefined = this.predefined,
            state = this.state
        )
    }

    private fun UserMoodDbo.toUserMood(
        feelings: List<FeelingDbo>,
        activities: List<ActivityDbo>
    ): UserMood {
        // The stored percent becomes a fraction again, for example 75 becomes 0.75f. The mood is
        // resolved from its stored id through Mood.fromId.
        return UserMood(
            id = this.id,
            date = this.date,
            comment = this.comment,
            img = this.img,
            mood = Mood.fromId(this.moodId),
            moodFraction = this.moodPercent / 100.0f,
            feelings = feelings.map { it.toFeeling() },
            activities = activities.map { it.toActivity() }
        )
    }
}

/*
 * Backs the mood feature with local storage. It seeds predefined activities from a bundled JSON
 * asset and predefined feelings from FeelingDefaults, copies icon assets to the base path, and
 * passes edits and reads through to ActivityFeelingDao. Deletion is soft: the stored row is
 * re-read and written back with state 0.
 */
package app.mood.datasource

import android.content.Context
import app.assets.readAssetText
import app.mood.FeelingDefaults
import app.mood.MoodCategory
import app.mood.dao.ActivityFeelingDao
import app.mood.model.ActivityDbo
import app.mood.model.FeelingDbo
import app.paths.PathProvider
import app.resources.safeCopyFromAssets
import kotlinx.serialization.json.Json
import com.jalnenex.breeze.mood_data.entity.pojo.ActivitiesPojo
import com.jalnenex.breeze.moodcore.entity.FeelingType
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonBuilder

class MoodDataSourceLocal(
    private val context: Context,
    private val pathProvider: PathProvider,
    private val moodDao: ActivityFeelingDao
) : MoodDataSource {

    companion object {
        /**
         * Parser settings for the activities asset; ignoring unknown keys lets the JSON carry
         * fields ActivitiesPojo does not declare without the decode throwing.
         */
        private val MoodJsonConfig: JsonBuilder.() -> Unit = {
            ignoreUnknownKeys = true
        }
    }

    override suspend fun insertDefaultActivities() {
        val moodJson = Json(builderAction = MoodJsonConfig)
        val text = context.readAssetText("data/activities.json")
        // Position is the entry's index in the JSON array, so asset order becomes display order,
        // e.g. the third entry gets position 2; ids are taken from the asset unchanged.
        val activities = moodJson.decodeFromString<ActivitiesPojo>(text).activities.toList().mapIndexed{ index, activityPojo ->
            ActivityDbo(
                id = activityPojo.id,
                name = activityPojo.name,
                img = activityPojo.icon,
                predefined = true,
                position = index,
            )
        }
        // The list is fully decoded and mapped before this single DAO call, so a decode failure
        // above leaves no activities inserted.
        moodDao.insertActivities(activities)
    }

    override suspend fun copyIcons() {
        safeCopyFromAssets(context, "icons", pathProvider.basePath)
    }

    override suspend fun updateFeeling(feeling: FeelingDbo) {
        moodDao.updateFeeling(feeling)
    }

    override suspend fun updateActivity(activity: ActivityDbo) {
        moodDao.updateActivity(activity)
    }

    override suspend fun saveFeelings() {
        // Ids and sort order run on across both lists
        var counter = 0
        // The id is read before counter++ runs in the same object, so id and position always
        // match; with 3 positive and 2 negative titles, positives get ids "0" to "2" and negatives
        // "3" and "4".
        val positive = FeelingDefaults.getPositiveTitles.toList().map { title ->
            FeelingDbo(
                id = counter.toString(),
                name = title,
                category = FeelingType.POSITIVE.type,
                position = counter++,
                predefined = true,
            )
        }
        val negative = FeelingDefaults.getNegativeTitles.toList().map { title ->
            FeelingDbo(
                id = counter.toString(),
                name = title,
                category = FeelingType.NEGATIVE.type,
                position = counter++,
                predefined = true,
            )
        }
        // Both lists are built before either insert, and the shared counter keeps their ids from
        // overlapping.
        moodDao.insertFeelings(positive)
        moodDao.insertFeelings(negative)
    }

    override suspend fun getMoodCategories(): List<MoodCategory> {
        // A fixed list in this order, with no database access.
        return listOf(
           MoodCategory.Ecology,
           MoodCategory.Life,
           MoodCategory.DailyRoutine,
           MoodCategory.Food,
           MoodCategory.Occupation,
           MoodCategory.Social,
           MoodCategory.Hobbies,
           MoodCategory.Chores,
           MoodCategory.Entertainment,
           MoodCategory.Sport,
           MoodCategory.Others,
           MoodCategory.Trips,
        )
    }

    override suspend fun deleteActivityItem(activity: ActivityDbo) {
        // The row is reloaded by id and only its state changes, so other fields of the passed
        // object are ignored; an unknown id does nothing.
        moodDao.getActivity(activity.id)?.let {
            val updated = it.copy(state = 0)
            moodDao.updateActivity(updated)
        }
    }

    override suspend fun deleteFeeling(feeling: FeelingDbo) {
        // Same soft delete as for activities: the stored feeling is reloaded and only state
        // becomes 0.
        moodDao.getFeeling(feeling.id)?.let {
            val updated = it.copy(state = 0)
            moodDao.updateFeeling(updated)
        }
    }

    override suspend fun getSelectedFeelings(): Flow<List<FeelingDbo>> {
        // Returns the DAO flow unchanged, so what it emits depends on the DAO query.
        return moodDao.getSelectedFeelings()
    }

    override suspend fun getSelectedActivities(): Flow<List<ActivityDbo>> {
        return moodDao.getSelectedActivities()
    }

}

package app.mood.datasource

import app.mood.MoodCategory
import app.mood.model.ActivityDbo
import app.mood.model.FeelingDbo
import kotlinx.coroutines.flow.Flow

/**
 * The feelings and activities stored on the device, with the seed data from the assets;
 * implemented by MoodDataSourceLocal. The members after the first ones are the names under which
 * mood.data.MoodRepository calls them.
 */
interface MoodLocalDataSource {
    suspend fun insertDefaultActivities()

    /** Copies the activity icons from the assets to the icons folder. */
    suspend fun copyIcons()

    /** Inserts or replaces the feeling. */
    suspend fun updateFeeling(feeling: FeelingDbo)

    /** Inserts or replaces the activity. */
    suspend fun updateActivity(activity: ActivityDbo)

    suspend fun saveFeelings()

    suspend fun getMoodCategories(): List<MoodCategory>

    suspend fun deleteActivityItem(activity: ActivityDbo)

    suspend fun deleteFeeling(feeling: FeelingDbo)

    suspend fun getSelectedFeelings(): Flow<List<FeelingDbo>>

    suspend fun getSelectedActivities(): Flow<List<ActivityDbo>>

    suspend fun insertPredefinedFeelings() = saveFeelings()

    suspend fun insertPredefinedActivities() = insertDefaultActivities()

    suspend fun insertPredefinedTemplates() = copyIcons()

    suspend fun saveActivity(activity: ActivityDbo) = updateActivity(activity)

    suspend fun insertFeeling(feeling: FeelingDbo) = updateFeeling(feeling)

    suspend fun deleteActivity(activity: ActivityDbo) = deleteActivityItem(activity)

    suspend fun getFeelings() = getSelectedFeelings()

    suspend fun getActivities() = getSelectedActivities()

    suspend fun getActivityTemplates() = getMoodCategories()
}

typealias MoodDataSource = MoodLocalDataSource

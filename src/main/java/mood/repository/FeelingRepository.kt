package mood.repository

import kotlinx.coroutines.flow.Flow
import mood.model.MoodActivity
import mood.model.MoodFeeling

/**
 * The predefined and custom feelings and activities, implemented by mood.data.MoodRepository. The
 * members after the first ones are the names under which the use cases call them.
 */
interface FeelingRepository {
    /** Seeds the predefined feelings and activities and copies the activity icons. */
    suspend fun loadData()

    suspend fun saveActivity(activity: MoodActivity)

    suspend fun getMoodFeelings(): Flow<List<MoodFeeling>>

    suspend fun getMoodActivities(): Flow<List<MoodActivity>>

    /** Template activities by their group's title. */
    suspend fun getMoodActivitiesTemplates(): Map<String, List<MoodActivity>>

    suspend fun insertFeeling(feeling: MoodFeeling)

    suspend fun updateFeeling(feeling: MoodFeeling)

    suspend fun deleteActivity(activity: MoodActivity)

    suspend fun deleteFeeling(feeling: MoodFeeling)

    suspend fun load() = loadData()

    suspend fun getFeelings() = getMoodFeelings()

    suspend fun getActivities() = getMoodActivities()

    suspend fun getActivityTemplates() = getMoodActivitiesTemplates()

    suspend fun saveCustomFeeling(feeling: MoodFeeling) = insertFeeling(feeling)

    suspend fun saveCustomActivity(activity: MoodActivity) = saveActivity(activity)

    suspend fun deleteActivityItem(activity: MoodActivity) = deleteActivity(activity)
}

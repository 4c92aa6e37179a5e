package app.mood.dao

import app.mood.model.ActivityDbo
import app.mood.model.FeelingDbo

import kotlinx.coroutines.flow.Flow

/**
 * Writes take a continuation and return Object. Selected lists hold state 1 rows, highest position
 * first. Single getters may return null.
 */
interface ActivityFeelingDao {

    /* Activity and feelings access */

    suspend fun insertActivities(activities: List<ActivityDbo>)

    suspend fun insertFeelings(feelings: List<FeelingDbo>)

    suspend fun updateActivity(activity: ActivityDbo)

    suspend fun updateFeeling(feeling: FeelingDbo)

    fun getSelectedActivities(): Flow<List<ActivityDbo>>

    fun getActivity(id: String): ActivityDbo?

    fun getSelectedFeelings(): Flow<List<FeelingDbo>>

    fun getFeeling(id: String): FeelingDbo?

}

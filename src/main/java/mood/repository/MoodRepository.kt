package mood.repository

import kotlinx.coroutines.flow.Flow
import mood.model.UserMood
import java.util.Date

/**
 * The user's mood entries, implemented by mood.data.BreezeUserMoodRepository.
 */
interface MoodRepository {
    suspend fun deleteUserMood(id: String)

    fun getUserMood(id: String): Flow<UserMood>

    suspend fun saveUserMood(userMood: UserMood)

    /** Entries dated on or after from, newest first. */
    fun getUserMoodsFrom(from: Date): Flow<List<UserMood>>

    /** Entries by the midnight of their day, newest first. */
    fun getUserMoodsGrouped(): Flow<Map<Date, List<UserMood>>>

    fun getUserMoods(): Flow<List<UserMood>>
}

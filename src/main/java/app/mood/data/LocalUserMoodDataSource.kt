package app.mood.data

import app.mood.model.UserMoodWithParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import java.util.Date

/**
 * The stored moods with their feelings and activities, implemented by UserMoodRepository over the
 * mood database. The members after the first five are the names under which
 * BreezeUserMoodRepository reads and writes them.
 */
interface LocalUserMoodDataSource {
    fun observeMoodsByDate(from: Date): Flow<List<UserMoodWithParams>>

    fun observeAllMoods(): Flow<List<UserMoodWithParams>>

    suspend fun saveMood(userMoodWithParams: UserMoodWithParams)

    fun observeMood(id: String): Flow<UserMoodWithParams?>

    /** Deletes the mood with its feeling and activity links. */
    suspend fun deleteMoodRefs(uuid: String)

    fun getUserMoodsFrom(from: Date): Flow<List<UserMoodWithParams>> = observeMoodsByDate(from)

    fun getUserMoods(): Flow<List<UserMoodWithParams>> = observeAllMoods()

    suspend fun saveUserMood(userMood: UserMoodWithParams) = saveMood(userMood)

    fun getUserMood(id: String): Flow<UserMoodWithParams> = observeMood(id).filterNotNull()

    suspend fun deleteUserMood(id: String) = deleteMoodRefs(id)
}

typealias AppTheme3 = LocalUserMoodDataSource

typealias MoodRepository = mood.repository.MoodRepository

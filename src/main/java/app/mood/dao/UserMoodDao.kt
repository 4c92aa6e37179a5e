/*
 * Room access to moods and their activity and feeling link rows. The observe queries return Flows
 * of moods with their linked data. The composite methods run their inserts and deletes inside one
 * transaction, and saving a mood clears its link rows by mood id before inserting new ones.
 */
package app.mood.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import app.mood.model.UserMoodActivityCrossRef
import app.mood.model.UserMoodDbo
import app.mood.model.UserMoodFeelingCrossRef
import app.mood.model.UserMoodWithParams
import kotlinx.coroutines.flow.Flow
import java.util.Date

@Dao
interface UserMoodDao {

    /**
     * Transaction makes Room read mood rows and their related rows as one consistent set, and the
     * Flow emits again when the queried tables change.
     */
    @Transaction
    @Query("SELECT * FROM user_mood")
    fun observeAllMoods(): Flow<List<UserMoodWithParams>>

    /**
     * Emits null while no row has this id.
     */
    @Transaction
    @Query("SELECT * FROM user_mood WHERE user_mood.id = :userMoodId")
    fun observeMood(userMoodId: String): Flow<UserMoodWithParams?>

    /**
     * Moods dated on or after date, newest first.
     */
    @Transaction
    @Query("SELECT * FROM user_mood WHERE date >= :date ORDER BY date DESC")
    fun observeMoodsByDate(date: Date): Flow<List<UserMoodWithParams>>

    @Query("DELETE FROM user_mood WHERE id in (:userMoodId)")
    suspend fun deleteMoods(userMoodId: String)

    /**
     * Removes the mood's activity and feeling link rows, not the mood itself.
     */
    suspend fun deleteUserMoodRow(userMoodId: String) {
        // Both deletes match the link tables' id column against the mood id; they are only atomic
        // when called from a Transaction method.
        deleteMoodLinks(userMoodId)
        deleteMoodRefsForUser(userMoodId)
    }

    @Query("DELETE FROM user_mood_activity_cross_db WHERE id in (:userMoodId)")
    suspend fun deleteMoodLinks(userMoodId: String)

    @Query("DELETE FROM user_mood_feeling_cross_db WHERE id in (:userMoodId)")
    suspend fun deleteMoodRefsForUser(userMoodId: String)

    @Insert
    suspend fun insertMood(userMood: UserMoodDbo)

    @Insert
    suspend fun insertMoodRefs(list: List<UserMoodActivityCrossRef>)

    @Insert
    suspend fun insertMoodTags(list: List<UserMoodFeelingCrossRef>)

    @Transaction
    suspend fun insertMoodWithParams(userMood: UserMoodWithParams) {
        // A missing mood row ends the call before anything is written.
        val userMoodDbo = userMood.userMoodDbo ?: return
        insertMood(userMoodDbo)
        // Clears link rows already stored under this mood id so only the links inserted below
        // remain.
        deleteUserMoodRow(userMoodDbo.id)

        // A null activities list inserts nothing; two activities give two rows, each pairing an
        // activity id with the mood id.
        insertMoodRefs(userMood.activities?.let {
            it.map { activity ->
                UserMoodActivityCrossRef(activity.id, userMoodDbo.id)
            }
        } ?: emptyList())

        insertMoodTags(userMood.feelings?.let {
            it.map { tag ->
                UserMoodFeelingCrossRef(tag.id, userMoodDbo.id)
            }
        } ?: emptyList())
    }

    @Transaction
    suspend fun deleteMoodWithRefs(
        userId: String
    ) {
        // Removes the mood row, then its link rows, in one transaction.
        deleteMoods(userId)
        deleteUserMoodRow(userId)
    }

    @Transaction
    suspend fun deleteMoodRefs(
        userId: String
    ) {
        // Same deletes as deleteUserMoodRow but atomic; the mood row stays.
        deleteMoodLinks(userId)
        deleteMoodRefsForUser(userId)
    }

}

/*
 * Exposes stored user moods as flows and passes saves and deletes on to the DAO. Both list
 * observers turn a null flow from the DAO into one empty list. When the DAO flow is present, they
 * wrap it so that each null list it emits reaches collectors as an empty list. The nested flow
 * classes do this by giving upstream a collector that swaps in emptyList() and forwards to the
 * downstream collector. observeMood drops null emissions instead, so a missing mood emits nothing
 * at all.
 */
package app.mood.data

import app.common.Logger
import app.mood.dao.UserMoodDao
import app.mood.model.UserMoodWithParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import java.util.Date

internal class UserMoodRepository(
    private val userMoodDao: UserMoodDao
) : AppTheme3 {

    override fun observeMoodsByDate(from: Date): Flow<List<UserMoodWithParams>> {
        // A null DAO flow becomes flowOf(emptyList()), which emits one empty list and completes
        // rather than staying open for updates.
        return userMoodDao.observeMoodsByDate(from)?.let { MoodsFlow(it) } ?: flowOf(emptyList())
    }

    override fun observeAllMoods(): Flow<List<UserMoodWithParams>> {
        return userMoodDao.observeAllMoods()?.let { MappedMoodsFlow(it) } ?: flowOf(emptyList())
    }

    override suspend fun saveMood(userMoodWithParams: UserMoodWithParams) {
        // The mood is logged through its toString before the insert, so the log entry exists even
        // if the insert throws.
        Logger.log(userMoodWithParams.toString())
        userMoodDao.insertMoodWithParams(userMoodWithParams)
    }

    override fun observeMood(id: String): Flow<UserMoodWithParams?> = userMoodDao.observeMood(id).filterNotNull()

    override suspend fun deleteMoodRefs(uuid: String) {
        userMoodDao.deleteMoodWithRefs(uuid)
    }

    private class MoodsFlow(
        private val mapOrNullFlow: Flow<List<UserMoodWithParams>?>
    ) : Flow<List<UserMoodWithParams>> {
        override suspend fun collect(collector: FlowCollector<List<UserMoodWithParams>>) =
            mapOrNullFlow.collect(MoodsCollector(collector))

        private class MoodsCollector(
            private val collector: FlowCollector<List<UserMoodWithParams>>
        ) : FlowCollector<List<UserMoodWithParams>?> {
            // Runs in the collecting coroutine and forwards each upstream emission at once, with
            // null replaced by an empty list.
            override suspend fun emit(value: List<UserMoodWithParams>?) =
                collector.emit(value ?: emptyList())
        }
    }

    private class MappedMoodsFlow(
        private val mapOrNullFlow: Flow<List<UserMoodWithParams>?>
    ) : Flow<List<UserMoodWithParams>> {
        override suspend fun collect(collector: FlowCollector<List<UserMoodWithParams>>) =
            mapOrNullFlow.collect(NullSafeMoodsCollector(collector))

        private class NullSafeMoodsCollector(
            private val collector: FlowCollector<List<UserMoodWithParams>>
        ) : FlowCollector<List<UserMoodWithParams>?> {
            override suspend fun emit(value: List<UserMoodWithParams>?) =
                collector.emit(value ?: emptyList())
        }
    }
}

package app.schedule.data

import app.tips.entity.DailyTip
import kotlinx.coroutines.flow.Flow

/**
 * The daily tip's store (ScheduleRepository over the tips table).
 */
interface TipRepository {
    /** True while a tip has been shown today. */
    fun observeUpcoming(): Flow<Boolean>

    /** A random tip not shown yet (null when every tip has been shown). */
    fun observeAll(): Flow<DailyTip?>

    suspend fun insert(tip: DailyTip)

    /** Makes tips shown more than two weeks ago unshown again. */
    suspend fun deleteStale()

    // The names GetDailyTipUseCase calls.
    fun isSavedTipCurrent(): Flow<Boolean> = observeUpcoming()

    fun latestTip(): Flow<DailyTip?> = observeAll()

    suspend fun saveTip(tip: DailyTip) = insert(tip)

    suspend fun clearOldTips() = deleteStale()
}

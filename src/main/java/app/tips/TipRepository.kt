package app.tips

import app.tips.entity.DailyTip
import java.util.Date
import kotlinx.coroutines.flow.Flow

/**
 * The tips table (RoomTipRepository).
 */
interface TipRepository {
    /**
     * Sets the show date and shown flag on every tip whose show date is at or before maxShowDate.
     */
    suspend fun markTipsShown(maxShowDate: Date, newShowDate: Date, wasShown: Boolean)

    suspend fun insertTip(dailyTip: DailyTip)

    suspend fun insertTips(list: List<DailyTip>)

    /**
     * Emits one unshown tip and re-emits when the table changes.
     */
    fun observeRandomTip(): Flow<DailyTip?>

    fun observeTipExists(date: Date): Flow<Boolean>
}

/*
 * Adapts the tip DAO to the TipRepository interface, with each method forwarding to a single DAO
 * call. The two date-based methods first build their Date argument from a Calendar in the default
 * locale.
 */
package app.schedule.data

import app.resources.clearTime
import app.tips.TipRepository as DailyTipDao
import kotlinx.coroutines.flow.Flow
import app.tips.entity.DailyTip
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class ScheduleRepository(private val dao: DailyTipDao) : TipRepository {
  override fun observeUpcoming(): Flow<Boolean> {
    val cal: Calendar = GregorianCalendar.getInstance(Locale.getDefault())
    cal.clearTime()
    return dao.observeTipExists(cal.time)
  }

  override fun observeAll(): Flow<DailyTip?> {
    return dao.observeRandomTip()
  }

  override suspend fun insert(tip: DailyTip) {
    dao.insertTip(tip)
  }

  override suspend fun deleteStale() {
    val cal: Calendar = GregorianCalendar.getInstance(Locale.getDefault())
    // The cutoff is exactly 14 × 86,400,000 = 1,209,600,000 ms before now, so it keeps the current
    // time of day instead of starting at midnight.
    cal.time = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(14L))
    val twoWeeksAgo = cal.time
    dao.markTipsShown(twoWeeksAgo, Date(0), false)
  }
}

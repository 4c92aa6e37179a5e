/*
 * Reads daily tips from a bundled text file, one tip per line.
 */
package recommendation.data

import android.content.Context
import app.tips.source.TipsSource
import app.tips.entity.DailyTip
import java.util.Date

internal class TipsDataSource(private val context: Context) : TipsSource {

    override suspend fun loadTips(): List<DailyTip> {
        val stream = context.assets.open("tips/tips.txt")
        // use closes the reader, blank lines are skipped, and every tip starts unshown, with
        // shownAt at the epoch.
        return stream.bufferedReader().use { reader ->
            reader.readLines()
                .filter { it.isNotEmpty() }
                .map { DailyTip(tip = it, isShown = false, shownAt = Date(0L)) }
        }
    }
}

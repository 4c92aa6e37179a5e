/*
 * Room row recording whether an insight was shown, using the insight's id as its own primary key.
 */
package app.testdata

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "insights_show_result")
data class InsightResultDbo(
    @PrimaryKey
    val id: String,
    val shown: Boolean
) {
    companion object
}

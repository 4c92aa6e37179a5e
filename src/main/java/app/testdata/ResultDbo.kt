/*
 * Room row for one possible test outcome, keyed by the result_id column that
 * UserTestResultCrossRef points to.
 */
package app.testdata

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The insights list column can be stored only through a Room TypeConverter.
 */
@Entity(tableName = "result")
data class ResultDbo(
    @PrimaryKey
    @ColumnInfo(name = "result_id")
    val id: String,
    @ColumnInfo(name = "test_id")
    val testId: String,
    val title: String,
    val subtitle: String,
    val description: String,
    val value: String,
    val image: String,
    @ColumnInfo(name = "share_text")
    val shareText: String,
    val insights: List<String>
) {
    companion object
}

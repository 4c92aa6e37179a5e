/*
 * Room link row recording that a test produced a given result on a given date.
 */
package app.testdata

import androidx.room.ColumnInfo
import androidx.room.Entity

import java.util.Date

/**
 * The three-column key lets the same test and result be recorded again on different dates, and the
 * Date column needs a Room TypeConverter.
 */
@Entity(tableName = "test_result_cross_ref", primaryKeys = ["id", "result_id", "result_date"])
data class UserTestResultCrossRef(
    @ColumnInfo(name = "id")
    val testId: String,
    @ColumnInfo(name = "result_id")
    val resultId: String,
    @ColumnInfo(name = "result_date")
    val date: Date,
    @ColumnInfo(name = "result_index")
    val resultIndex: Int
) {
    companion object
}

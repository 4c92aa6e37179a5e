/*
 * Room row for one benefit of a test, linked by test_id and keyed by image name, so one image maps
 * to at most one benefit row.
 */
package app.testdata

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "benefits")
data class BenefitDbo(
    @PrimaryKey
    @ColumnInfo(name = "image")
    val benefitImg: String,
    val benefit: String,
    @ColumnInfo(name = "test_id")
    val testId: String,
) {
    companion object
}

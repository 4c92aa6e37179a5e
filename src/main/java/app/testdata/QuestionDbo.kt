/*
 * Room row for one question, tied to its test through test_id and to its answers through id.
 */
package app.testdata

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "question")
class QuestionDbo(
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "test_id")
    val testId: String,
    val question: String
) {
    companion object
}

/*
 * Room row for one answer option, tied to its question through the question_id column that
 * QuestionWithAnswers joins on.
 */
package app.testdata

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "answer")
data class AnswerDbo(
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "question_id")
    val questionId: String,
    val answer: String,
    val score: String,
) {
    companion object
}

/*
 * Room entity for the tests table, with one row per test keyed by its string id. Several
 * properties map to snake_case column names through ColumnInfo. The nested enums give each mode an
 * explicit integer id, and fromId maps a stored number back to its constant.
 */
package com.jalnenex.breeze.testsdata.entity.dbo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tests")
data class TestDbo(
    @PrimaryKey
    val id: String,
    val name: String,
    val time: String,
    val img: String,
    @ColumnInfo(name = "descr_short")
    val descriptionShort: String,
    @ColumnInfo(name = "descr_full")
    val descriptionFull: String,
    @ColumnInfo(name = "result_descr")
    val resultDescription: String,
    @ColumnInfo(name = "choice_mode")
    val choiceMode: ChoiceMode,
    @ColumnInfo(name = "scoring_mode")
    val scoringMode: ScoringMode,
    @ColumnInfo(name = "questions_number")
    val questionsNumber: String,
    val category: String,
    @ColumnInfo(name = "check_up")
    val isCheckUp: Boolean,
) {
    /**
     * Ids are set explicitly, not taken from declaration order, so reordering constants leaves
     * fromId results unchanged.
     */
    enum class ChoiceMode(val id: Int) {
        SINGLE(0),
        MULTI(1);

        companion object {
            fun fromId(id: Int): ChoiceMode {
                // first throws NoSuchElementException when no constant matches. For example,
                // fromId(2) fails here because ChoiceMode only has ids 0 and 1.
                return ChoiceMode.values().first { it.id == id }
            }
        }
    }

    enum class ScoringMode(val id: Int) {
        SUM(0),
        GROUP(1),
        MOST(2),
        PERSONALITY_TEST(3),
        TEMPERAMENT_TEST(4),
        CAREER_TEST(5),
        MASCULINE_FEMININE_TEST(6),
        MAX_GROUP(7),
        ATTACHEMENT_STYLE(8),
        ;

        companion object {
            fun fromId(id: Int): ScoringMode {
                // An id outside 0..8 throws NoSuchElementException, so a stored value must match
                // one of these constants.
                return ScoringMode.values().first { it.id == id }
            }
        }
    }

    companion object
}

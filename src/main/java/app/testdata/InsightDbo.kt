/*
 * Room row for one insight, loaded together with its shown flag through InsightWithResult.
 */
package app.testdata

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.jalnenex.breeze.testsdata.entity.pojo.Markdown

/**
 * Room has no built-in column type for lists, so tags and markdown can be stored only through
 * TypeConverters.
 */
@Entity(tableName = "insights")
data class InsightDbo(
    @PrimaryKey
    val id: String,
    val title: String,
    val description: String,
    @ColumnInfo(name = "preview_image_name")
    val previewImageName: String,
    @ColumnInfo(name = "main_image_name")
    val mainImageName: String,
    val tags: List<String>,
    val markdown: List<Markdown>
) {
    companion object
}

/*
 * Summary data for listing an insight, with a flag for whether it was already shown.
 */
package app.insight.model

data class InsightPreviewItem(
    val id: String,
    val previewImageName: String,
    val title: String,
    val text: String,
    val wasShown: Boolean,
)

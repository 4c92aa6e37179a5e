package app.testdata

import com.jalnenex.breeze.testsdata.entity.pojo.Markdown

data class InsightDbo(
    val id: String,
    val title: String,
    val description: String,
    val previewImageName: String,
    val mainImageName: String,
    val tags: List<String>,
    val markdown: List<Markdown>
) {
    /**
     * An empty companion lets extensions attach to InsightDbo by the type name.
     */
    companion object
}

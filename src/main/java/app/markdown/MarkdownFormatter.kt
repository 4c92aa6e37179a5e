package app.markdown

/**
 * Points the relative image links of a result's markdown (`![name](file.png)`) at the folder the
 * test images are copied to.
 */
object MarkdownFormatter {

    fun format(imagesPath: String, markdown: String): String =
        markdown.replace(RELATIVE_IMAGE) { "![${it.groupValues[1]}]($imagesPath${it.groupValues[2]})" }

    private val RELATIVE_IMAGE = Regex("""!\[([^\]]*)]\(([^/)][^)]*)\)""")
}

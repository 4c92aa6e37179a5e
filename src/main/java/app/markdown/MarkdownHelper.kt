package app.markdown

import com.jalnenex.breeze.testsdata.entity.dbo.TestDbo

/**
 * Ids, file names and plain text that the test content (assets data/tests.json) is stored under
 * in the tests database.
 */
object MarkdownHelper {

    /**
     * The card image of a test: its name as a file name under [path].
     */
    fun imagePath(path: String, name: String): String = "$path${fileName(name)}.png"

    fun questionId(testId: String, number: String): String = "${testId}_q$number"

    fun answerId(questionId: String, index: Int): String = "${questionId}_a$index"

    fun resultImageName(testName: String, imageName: String?): String =
        if (imageName.isNullOrEmpty()) "${fileName(testName)}.png" else "$imageName.png"

    /**
     * The benefit image of a test's line [index].
     */
    fun toBenefitId(testName: String, index: Int): String = "${fileName(testName)}_$index.png"

    /**
     * Markdown text without its emphasis and heading marks.
     */
    fun markdownText(text: String): String = text.replace(MARKS, "").trim()

    fun cleanMarkdown(markdown: String): String = markdownText(markdown)

    /**
     * The scorer a test's results are computed by, told by the kind of test its name gives.
     */
    fun toScoringMode(testName: String): TestDbo.ScoringMode {
        val name = testName.lowercase()
        return SCORING_BY_NAME.entries.firstOrNull { name.contains(it.key) }?.value ?: TestDbo.ScoringMode.SUM
    }

    private fun fileName(name: String): String = name.lowercase().replace(NON_WORD, "_").trim('_')

    private val MARKS = Regex("[*_#]+")
    private val NON_WORD = Regex("[^a-z0-9]+")

    private val SCORING_BY_NAME = linkedMapOf(
        "temperament" to TestDbo.ScoringMode.TEMPERAMENT_TEST,
        "personality" to TestDbo.ScoringMode.PERSONALITY_TEST,
        "career" to TestDbo.ScoringMode.CAREER_TEST,
        "masculin" to TestDbo.ScoringMode.MASCULINE_FEMININE_TEST,
        "attachment" to TestDbo.ScoringMode.ATTACHEMENT_STYLE,
    )
}

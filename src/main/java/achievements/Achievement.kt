package achievements

import app.insight.model.TestItem

/**
 * A test card of the dashboard's achievements row (TestMapper.toTestCard): the test, its card
 * image and whether the user has a result for it.
 */
data class Achievement(
    val test: TestItem,
    val img: String,
    val hasResult: Boolean,
) {
    fun isCompleted(): Boolean = hasResult
}

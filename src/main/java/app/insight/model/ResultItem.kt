/*
 * Holds one test result as unchanging display data: its texts, an image reference, the date it was
 * reached, its index and a list of insight strings. EMPTY supplies a placeholder result built from
 * shared default helpers.
 */
package app.insight.model

import app.common.empty
import app.common.unsetIndex
import java.util.Date

/**
 * [ResultItem] model for representing result item
 */
data class ResultItem(
    val id: String,
    val title: String,
    val subtitle: String,
    val shareText: String,
    val description: String,
    val value: String,
    val image: String,
    val date: Date,
    val resultIndex: Int,
    val insights: List<String>,
) {

    companion object {
        /**
         * Created once, with the companion object; its date is Date(0), the start of the Unix
         * epoch.
         */
        val EMPTY = ResultItem(
            id = String.empty(),
            title = String.empty(),
            subtitle = String.empty(),
            shareText = String.empty(),
            description = String.empty(),
            value = String.empty(),
            image = String.empty(),
            date = Date(0),
            resultIndex = Int.unsetIndex(),
            insights = emptyList(),
        )
    }
}

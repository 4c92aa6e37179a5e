/*
 * Lists four error report categories, each pairing a string resource for its label with a drawable
 * resource for its icon.
 */
package com.jalnenex.breeze.insights.utils

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.jalnenex.breeze.insights.R

enum class ErrorReportType(@StringRes val text: Int, @DrawableRes val img: Int) {
    TYPOS(
        text = R.string.test_error_typos,
        img = R.drawable.ic_test_error_typos
    ),
    GRAMMAR(
        text = R.string.test_error_grammar,
        img = R.drawable.ic_test_error_grammar
    ),
    /**
     * WORDING uses the string named test_error_unclear, so the constant's name and its string id's
     * name differ.
     */
    WORDING(
        text = R.string.test_error_unclear,
        img = R.drawable.ic_test_error_wording
    ),
    OTHER(
        text = R.string.test_error_other,
        img = R.drawable.ic_test_error_other
    )
}

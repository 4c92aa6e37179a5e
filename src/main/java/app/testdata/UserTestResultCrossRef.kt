package app.testdata

import java.util.Date

/**
 * Date is mutable, so changing date after construction changes equals and hashCode.
 */
data class UserTestResultCrossRef(
    val testId: String,
    val resultId: String,
    val date: Date,
    val resultIndex: Int
) {
    companion object
}

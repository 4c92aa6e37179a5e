/*
 * Carries the funnel outcome the result screens read: the email, an overall FunnelResult level,
 * one summary and a list of per-item details. The companion holds a single placeholder built from
 * String.empty(), LOW, unset indices and no details, returned by both empty accessors.
 */
package app.funnel

import app.common.empty
import app.common.unsetIndex
import com.jalnenex.breeze.onboarding.domain.entity.FunnelResult

data class FunnelDataContainer(
    val email: String,
    val resultType: FunnelResult,
    val result: FunnelResultData,
    val details: List<FunnelResultDetails>
) {
    /** The result summary (title, text, icon) that the result page shows. */
    val summary: FunnelResultData get() = result

    companion object {
        /**
         * Created once, so the empty property and empty() both return this same object.
         */
        private val EMPTY = FunnelDataContainer(
            email = String.empty(),
            resultType = FunnelResult.LOW,
            result = FunnelResultData(Int.unsetIndex(), Int.unsetIndex(), Int.unsetIndex()),
            details = listOf()
        )

        val empty: FunnelDataContainer
            get() = EMPTY

        fun empty(): FunnelDataContainer = EMPTY
    }
}

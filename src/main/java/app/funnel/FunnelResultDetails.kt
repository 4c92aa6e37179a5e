package app.funnel

import com.jalnenex.breeze.onboarding.domain.entity.FunnelResult

/**
 * Being a data class, entries with equal fields compare equal.
 */
data class FunnelResultDetails(
    val title: Int,
    val icon: Int,
    val level: FunnelResult,
    val text: Int,
    val progressImage: Int
) {
    /** The names under which the result details page reads these fields. */
    val titleRes: Int get() = title
    val iconRes: Int get() = icon
    val descriptionRes: Int get() = text
    val result: FunnelResult get() = level
    val imageRes: Int get() = progressImage
}

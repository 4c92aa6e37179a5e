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
)

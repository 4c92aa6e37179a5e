/*
 * Builds the fc_game_over analytics event, passing level, hearts, best score and source through
 * unchanged as string parameters.
 */
package analytics.events

import analytics2.AnalyticsEvent

class FcGameOverEvent(
    level: String,
    hearts: String,
    bestScore: String,
    source: String
) : AnalyticsEvent() {

    override val name = "fc_game_over"

    override val params = mapOf(
        "level" to level,
        "hearts" to hearts,
        "best_score" to bestScore,
        "source" to source
    )
}

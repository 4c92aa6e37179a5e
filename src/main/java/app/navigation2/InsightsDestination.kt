/*
 * Collects the insights and tests screens as sealed singleton Route2 destinations. Each fixes one
 * route string and leaves isOptional false and argName empty.
 */
package app.navigation2

import app.common.empty
import app.navigation.Route2

/**
 * The six objects below are the only possible instances, so an exhaustive `when` needs no else
 * branch.
 */
sealed class InsightsDestination(
    override val route: String,
    private val isOptional: Boolean = false,
    private val argName: String = String.empty(),
) : Route2 {
    companion object

    object InsightsMain: InsightsDestination("insights_main")

    object TestsInfo: InsightsDestination("tests_info")

    object TestsQuiz: InsightsDestination("tests_quiz")

    object TestsResult: InsightsDestination("tests_result")

    object TestsPassedResult: InsightsDestination("tests_passed_result")

    object InsightInfo: InsightsDestination("insight_info")

}

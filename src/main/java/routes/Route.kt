package routes

import app.navigation.Route2
import app.navigation2.InsightsDestination
import app.navigation2.SharingDestination

/**
 * Destinations of the tests graph (TestsGraph) and the tests tab (InsightsGraph), on the routes of
 * [InsightsDestination]. The companion gives them the names the navigators use (app.navigation2.AppRoute).
 */
sealed class Route(override val route: String) : Route2 {
    object TestInfoRoute : Route(InsightsDestination.TestsInfo.route)
    object QuizRoute : Route(InsightsDestination.TestsQuiz.route)
    object TestResultRoute : Route(InsightsDestination.TestsResult.route)
    object TestRoute : Route(InsightsDestination.TestsPassedResult.route)
    object InsightRoute : Route(InsightsDestination.InsightInfo.route)
    object TestsPageRoute : Route(InsightsDestination.InsightsMain.route)

    companion object {
        val TestsPage: Route get() = TestsPageRoute
        val Insight: Route get() = InsightRoute

        /** The quiz: the list of a test's questions ({first_run}). */
        val TestList: Route get() = QuizRoute

        /** The result the quiz ends on ({first_run}). */
        val Root: Route get() = TestResultRoute
    }
}

sealed class SharingRoute(override val route: String) : Route2 {
    object ShareRoute : SharingRoute(SharingDestination.SharingTestResult.route)
}

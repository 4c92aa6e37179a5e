package app.navigation2

/** The tests graph's destinations under the name the tests navigators give them. */
typealias AppRoute = routes.Route

/** Destinations opened with arguments appended to their route. */
object RouteWithArg {
    /** The share page of a test result: /{test}/{result}/{result_id}/{img}. */
    val TestDetails: routes.SharingRoute get() = routes.SharingRoute.ShareRoute
}

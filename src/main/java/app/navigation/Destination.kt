package app.navigation

/**
 * A route of the root graph, addressed by its name.
 */
internal interface Destination {
    val name: String
}

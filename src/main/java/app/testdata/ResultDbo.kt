package app.testdata

data class ResultDbo(
    val id: String,
    val testId: String,
    val title: String,
    val subtitle: String,
    val description: String,
    val value: String,
    val image: String,
    val shareText: String,
    val insights: List<String>
) {
    /**
     * An empty companion allows extension members to be declared on ResultDbo.Companion.
     */
    companion object
}

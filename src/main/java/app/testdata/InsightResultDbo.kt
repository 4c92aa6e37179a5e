package app.testdata

data class InsightResultDbo(
    val id: String,
    val shown: Boolean
) {
    /**
     * An empty companion gives extension functions a place on InsightResultDbo itself.
     */
    companion object
}

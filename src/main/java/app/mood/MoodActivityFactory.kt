package app.mood

object MoodActivityFactory {
    // Builds the templates categoryName1 .. categoryName20.
    fun createActivityTemplates(categoryName: String) = (1..20).map {
        // The index is appended with no separator, so "foodActivity" and 7 give "foodActivity7".
        MoodActivityTemplate(categoryName + it)
    }.toList()
}

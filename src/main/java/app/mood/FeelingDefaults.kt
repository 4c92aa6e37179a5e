package app.mood

/**
 * The predefined feelings. A feeling's id and position are its index in positive + negative, as
 * MoodDataSourceLocal seeds them and MoodDbMigrations maps the old names.
 */
object FeelingDefaults {
    val positive = listOf(
        "happy", "excited", "grateful", "relaxed", "content", "confident", "calm", "proud",
        "hopeful", "loved", "inspired", "energetic", "cheerful", "peaceful", "motivated", "amused"
    )

    val negative = listOf(
        "sentimental", "bored", "confused", "envious", "tired", "nostalgic", "nervous", "sick",
        "annoyed", "anxious", "painful", "sad", "insecure", "lonely", "depressed", "angry",
        "disgusted", "horrified", "frustrated", "lost", "scared"
    )

    val getPositiveTitles: List<String> get() = positive

    val getNegativeTitles: List<String> get() = negative
}

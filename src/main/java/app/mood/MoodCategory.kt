/*
 * Lists the fixed mood categories, each pairing a title string resource with twenty activity
 * templates that MoodActivityFactory builds from a name prefix. Callers read titleRes for display
 * and activities for the entries, which run in order from suffix 1 to 20.
 */
package app.mood

import com.jalnenex.breeze.mood_data.R

/**
 * The twelve entries below are singleton objects, so each builds its template list once, when it
 * is first initialized.
 */
sealed class MoodCategory(val titleRes: Int, val activities: List<MoodActivityTemplate>) {
    /**
     * For example, the prefix ecologyActivity gives ecologyActivity1 through ecologyActivity20.
     */
    object Ecology : MoodCategory(
        R.string.ecology,
        MoodActivityFactory.createActivityTemplates("ecologyActivity"),
    )

    object Life : MoodCategory(
        R.string.life,
        MoodActivityFactory.createActivityTemplates("lifeActivity"),
    )

    object DailyRoutine : MoodCategory(
        R.string.dailyRoutine,
        MoodActivityFactory.createActivityTemplates("dailyRoutineActivity"),
    )

    object Food : MoodCategory(
        R.string.food,
        MoodActivityFactory.createActivityTemplates("foodActivity"),
    )

    object Occupation : MoodCategory(
        R.string.occupation,
        MoodActivityFactory.createActivityTemplates("occupationActivity"),
    )

    /**
     * The prefix here is socialMediaActivity, so names run from socialMediaActivity1 to
     * socialMediaActivity20.
     */
    object Social : MoodCategory(
        R.string.social,
        MoodActivityFactory.createActivityTemplates("socialMediaActivity"),
    )

    object Hobbies : MoodCategory(
        R.string.hobbies,
        MoodActivityFactory.createActivityTemplates("hobbiesActivity"),
    )

    object Chores : MoodCategory(
        R.string.chores,
        MoodActivityFactory.createActivityTemplates("choresActivity"),
    )

    object Entertainment : MoodCategory(
        R.string.entertainment,
        MoodActivityFactory.createActivityTemplates("entertainmentActivity"),
    )

    object Sport : MoodCategory(
        R.string.sport,
        MoodActivityFactory.createActivityTemplates("sportActivity"),
    )

    object Others : MoodCategory(
        R.string.others,
        MoodActivityFactory.createActivityTemplates("othersActivity"),
    )

    object Trips : MoodCategory(
        R.string.trips,
        MoodActivityFactory.createActivityTemplates("tripsActivity1"),
    )
}

/*
 * Names the mood domain's preferences type within the mood package.
 */
package mood

typealias MoodPreferences = app.mood.domain.MoodPreferences

/*
 * Names the mood domain's preferences type within the mood preferences package.
 */
package mood.preferences

typealias MoodPreferences = app.mood.domain.MoodPreferences

/*
 * Names the mood domain's preferences type within the mood repository package.
 */
package mood.repository

typealias MoodPreferences = app.mood.domain.MoodPreferences

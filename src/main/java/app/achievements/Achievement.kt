/*
 * Lets this package refer to achievements.Achievement by its short name.
 */
package app.achievements

typealias Achievement = achievements.Achievement

/*
 * Makes mood.repository.FeelingRepository available in app.mood under the same name.
 */
package app.mood

typealias FeelingRepository = mood.repository.FeelingRepository

/*
 * Names the feelings and activities repository within the mood data package.
 */
package mood.data

typealias FeelingRepository = mood.repository.FeelingRepository

/*
 * Makes the feelings and activities repository reachable from the domain package.
 */
package domain

typealias FeelingRepository = mood.repository.FeelingRepository

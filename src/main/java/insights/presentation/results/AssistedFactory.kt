/*
 * Gives this package Dagger's assisted-factory annotation under its own package name.
 */
package insights.presentation.results

typealias AssistedFactory = dagger.assisted.AssistedFactory

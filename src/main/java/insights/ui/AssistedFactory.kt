/*
 * Gives this package Dagger's assisted-factory annotation under its own package name.
 */
package insights.ui

typealias AssistedFactory = dagger.assisted.AssistedFactory

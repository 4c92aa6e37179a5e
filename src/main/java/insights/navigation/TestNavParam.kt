/*
 * Pairs a test id with its passed flag for opening tests.
 */
package insights.navigation

data class TestNavParam(val id: String, val passed: Boolean)

/*
 * Gives app.results the test-of-the-day model from app.insight.model under the same name.
 */
package app.results

typealias RecommendedTest = app.insight.model.RecommendedTest

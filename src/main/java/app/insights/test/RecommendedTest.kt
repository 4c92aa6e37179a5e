/*
 * Gives app.insights.test the test-of-the-day model from app.insight.model under the same name.
 */
package app.insights.test

typealias RecommendedTest = app.insight.model.RecommendedTest

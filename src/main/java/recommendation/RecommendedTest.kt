/*
 * Names the insight module's recommended-test model within the recommendation package.
 */
package recommendation

typealias RecommendedTest = app.insight.model.RecommendedTest

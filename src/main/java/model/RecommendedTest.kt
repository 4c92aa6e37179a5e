/*
 * Names the insight module's recommended-test model within the model package.
 */
package model

typealias RecommendedTest = app.insight.model.RecommendedTest

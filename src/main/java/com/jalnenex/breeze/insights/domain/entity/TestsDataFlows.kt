/*
 * Carries two state flows, one for popular tests and one for tests grouped by category; both are
 * var, so a holder can swap a whole flow.
 */
package com.jalnenex.breeze.insights.domain.entity

import app.insight.model.TestWithResultsContainer
import com.jalnenex.breeze.insightscore.Category
import kotlinx.coroutines.flow.MutableStateFlow

data class TestsDataFlows(
    var popularTestsData: MutableStateFlow<List<TestWithResultsContainer>>,
    var testsByCategoriesData: MutableStateFlow<Map<Category, List<TestWithResultsContainer>>>
)

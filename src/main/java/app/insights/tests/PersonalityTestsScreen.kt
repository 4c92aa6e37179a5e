/*
 * Builds the tests page as one scrolling column: a recommended test, the most popular tests, an
 * optional premium block, four fixed category sections and a bottom spacer. All data arrives as
 * parameters, so the screen holds no state of its own. Every test tap is sent to
 * viewModel.onTestClick. Only the premium block's callback, openUnlockScreen, goes back to the
 * caller instead.
 */
package app.insights.tests

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import com.jalnenex.breeze.insights.R
import com.jalnenex.breeze.insights.domain.entity.RecommendedTestData
import com.jalnenex.breeze.insightscore.Category
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import app.insight.model.TestWithResultsContainer
import app.insights.testspage.TestsPageViewModel
import ui.theme.ColorPalette

/**
 * The caller's modifier is applied first, and the full-size, background and inset padding are
 * chained after it.
 */
@Composable
internal fun PersonalityTestsScreen(
    checkUpEnabled: Boolean,
    recommendedTest: RecommendedTestData,
    viewModel: TestsPageViewModel,
    popularTestsState: List<TestWithResultsContainer>,
    categoriesTestsState: Map<Category, List<TestWithResultsContainer>>,
    openUnlockScreen: (screen: String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The background comes before the padding, so it also fills the strip under the navigation
    // bars, while the list items stay inside the padded area.
    LazyColumn(
        modifier = modifier.then(
            Modifier
                .fillMaxSize()
                .background(color = ColorPalette.screenBackground)
                // Keep the content clear of the navigation bars, except at the top
                .composed {
                    // rememberInsetsPaddingValues is a composable that reads LocalWindowInsets, so
                    // it has to run inside composed rather than in the plain modifier chain.
                    padding(
                        rememberInsetsPaddingValues(
                            insets = LocalWindowInsets.current.navigationBars,
                            applyStart = true,
                            applyEnd = true,
                            applyBottom = true
                        )
                    )
                }
        )
    ) {
        // Each section is a single item rather than a list of items, so a whole section is laid
        // out as one lazy element.
        item {
            showRecommendedTest(
                testData = recommendedTest,
                onClick = { viewModel.onTestClick(it) }
            )
        }

        item {
            TestsSection(
                testCategoryIcon = R.drawable.ic_test_star,
                testCategoryTitle = R.string.test_most_popular,
                testCategoryAccentColor = ColorPalette.popularAccent,
                tests = popularTestsState,
                onTestClick = { container ->
                    viewModel.onTestClick(container)
                }
            )
        }

        // The premium block is added only when checkUpEnabled is false. When it is shown, it sits
        // between the popular section and the first category section, which shifts the position of
        // every item after it.
        if (checkUpEnabled.not()) {
            item {
                PremiumSection(openUnlockScreen = openUnlockScreen)
            }
        }

        // getOrDefault means a category missing from the map still gets its section, with an empty
        // list; for example, a map holding only PERSONALITY still produces all four category
        // sections.
        item {
            TestsSection(
                testCategoryIcon = R.drawable.ic_test_personal_growth,
                testCategoryTitle = R.string.test_personal_growth,
                testCategoryAccentColor = ColorPalette.categoryAccent,
                tests = categoriesTestsState.getOrDefault(Category.PERSONAL_GROWTH, emptyList()),
                onTestClick = { container ->
                    viewModel.onTestClick(container)
                }
            )
        }

        item {
            TestsSection(
                testCategoryIcon = R.drawable.ic_test_relationships,
                testCategoryTitle = R.string.test_relationships,
                testCategoryAccentColor = ColorPalette.categoryAccent,
                tests = categoriesTestsState.getOrDefault(Category.RELATIONSHIPS, emptyList()),
                onTestClick = { container ->
                    viewModel.onTestClick(container)
                }
            )
        }

        item {
            TestsSection(
                testCategoryIcon = R.drawable.ic_test_personality,
                testCategoryTitle = R.string.test_personality,
                testCategoryAccentColor = ColorPalette.categoryAccent,
                tests = categoriesTestsState.getOrDefault(Category.PERSONALITY, emptyList()),
                onTestClick = { container ->
                    viewModel.onTestClick(container)
                }
            )
        }

        item {
            TestsSection(
                testCategoryIcon = R.drawable.ic_test_mental_wellness,
                testCategoryTitle = R.string.test_mental_wellness,
                testCategoryAccentColor = ColorPalette.categoryAccent,
                tests = categoriesTestsState.getOrDefault(Category.MENTAL_WELLNESS, emptyList()),
                onTestClick = { container ->
                    viewModel.onTestClick(container)
                }
            )
        }

        // The trailing 18.dp spacer leaves a gap after the last category section, on top of the
        // navigation-bar padding.
        item {
            Spacer(modifier = Modifier.height(18.dp))
        }
    }
}

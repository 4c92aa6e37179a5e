/*
 * Renders the courses screen from three view-model state flows and recomposes whenever any of them
 * emits. On first composition it notifies the view model and passes each course-open event to the
 * caller's callback. The list shows the recommended course first, then one section per category
 * entry in map iteration order.
 */
package courses.page

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.category.CategoryRegistry
import com.jalnenex.breeze.courses.presentation.main.CoursesPageViewModel
import course.card.CoursesSection
import course.card.RecommendedCourseSection
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.theme.ColorPalette

/**
 * Suppressed because the Scaffold content lambda never reads its padding parameter.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun CoursesPage(
    viewModel: CoursesPageViewModel,
    onCourseOpenClick: (courseName: String) -> Unit,
) {
    val recommendedCourse by viewModel.recommendedCourse.collectAsState()
    val courseMap by viewModel.courseMap.collectAsState()
    val pageCounts by viewModel.pageCounts.collectAsState()

    // The Unit key runs this block once each time the page enters composition, and the launchIn
    // collector is cancelled when the page leaves.
    LaunchedEffect(Unit) {
        viewModel.onScreenShown()

        viewModel.courseOpenEffect
            .onEach {
                onCourseOpenClick(it)
            }
            .launchIn(this)
    }

    Scaffold(
        backgroundColor = ColorPalette.Instance.backgroundColor,
        topBar = {}
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
        ) {
            this.item {
                // This section calls onCourseOpenClick directly, while category sections send
                // clicks through selectCourse.
                RecommendedCourseSection(
                    doneTextAndPageCount = pageCounts,
                    recommendedCourse = recommendedCourse,
                    onCourseOpenClick = onCourseOpenClick,
                )
            }

            courseMap.forEach { item ->
                this.item {
                    CoursesSection(
                        index = CategoryRegistry.icons.getValue(item.key).toInt(),
                        sectionTitle = item.key,
                        items = item.value,
                        onClick = {
                            viewModel.selectCourse(it)
                        }
                    )
                }
            }

            item {}
        }
    }
}

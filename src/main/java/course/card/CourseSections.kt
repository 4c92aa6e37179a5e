/*
 * Draws the two kinds of block on the courses page: a category section with a horizontally
 * scrolling row of course cards, and the highlighted course-of-the-day card. Neither block
 * navigates by itself; both hand the tapped course id back through a click callback. The
 * course-of-the-day card animates its gradient between hue ranges and loads its picture from a
 * local file path with Coil.
 */
package course.card

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.course.CourseItem
import coil.compose.rememberImagePainter
import com.jalnenex.breeze.courses.R
import course.RecommendedCourse
import java.io.File
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * One category of the courses page: its icon and title above a row of its course cards.
 */
@Composable
fun CoursesSection(
    index: Int,
    sectionTitle: String,
    items: List<CourseItem>,
    onClick: (courseId: String) -> Unit
) {
    // Vertical padding separates stacked sections. Horizontal padding is applied to each child
    // instead, so the card row below can span the full width.
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = SpacingTokens.small)) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(horizontal = SpacingTokens.medium)
        ) {
            // The index parameter goes straight to painterResource, so callers must pass a
            // drawable resource id here.
            Image(painterResource(index), contentDescription = null, modifier = Modifier.size(32.dp))
            Spacer(Modifier.width(8.dp))
            Text(
                text = sectionTitle,
                style = MaterialTheme.typography.h6.copy(color = ColorPalette.Base100, fontWeight = FontWeight.Bold)
            )
        }
        Spacer(Modifier.height(SpacingTokens.small))
        // Using contentPadding instead of Modifier.padding lets cards scroll up to the screen
        // edges, while the first and last cards still rest inset by the medium spacing.
        LazyRow(
            contentPadding = PaddingValues(horizontal = SpacingTokens.medium),
            horizontalArrangement = Arrangement.spacedBy(SpacingTokens.small)
        ) {
            // Every card gets the fixed 150dp width and the same onClick, which receives the
            // course id.
            items(items) { course ->
                CourseCard(courseItem = course, cardWidth = 150.dp, onClick = onClick)
            }
        }
    }
}

/**
 * The course of the day: a card on a background that sweeps across [doneTextAndPageCount] (a hue
 * range that moves once the page has settled), opening the course on tap.
 */
@Composable
fun RecommendedCourseSection(
    doneTextAndPageCount: ClosedFloatingPointRange<Float>,
    recommendedCourse: RecommendedCourse,
    onCourseOpenClick: (courseId: String) -> Unit,
) {
    // Each hue animates from its previous value to the new bound over 1000 ms; on first
    // composition it simply starts at the bound. For example, a range change from 0f..60f to
    // 120f..180f slides the left edge from hue 0 to 120 within a second.
    val startHue by animateFloatAsState(doneTextAndPageCount.start, tween(1000), label = "startHue")
    val endHue by animateFloatAsState(doneTextAndPageCount.endInclusive, tween(1000), label = "endHue")
    // The outer padding acts as a margin. Clip comes before background and clickable, so the
    // gradient and the ripple follow the 20dp corners, and the inner padding lies inside the tap
    // area. An empty courseId turns the tap off.
    Column(
        modifier = Modifier
            .padding(SpacingTokens.medium)
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(Brush.horizontalGradient(listOf(Color.hsv(startHue, 0.3f, 1f), Color.hsv(endHue, 0.3f, 1f))))
            .clickable(enabled = recommendedCourse.courseId.isNotEmpty()) { onCourseOpenClick(recommendedCourse.courseId) }
            .padding(SpacingTokens.medium)
    ) {
        Text(
            text = stringResource(R.string.course_of_the_day),
            style = MaterialTheme.typography.body2.copy(color = ColorPalette.Base100, fontWeight = FontWeight.Medium)
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the texts whatever width the 96dp image leaves.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = recommendedCourse.name,
                    style = MaterialTheme.typography.h5.copy(
                        color = ColorPalette.Base100, fontSize = 22.sp, fontWeight = FontWeight.Bold
                    )
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The passed icon and its 6dp gap appear only for a passed course; otherwise
                    // the time text starts at the left edge.
                    if (recommendedCourse.passed) {
                        Image(painterResource(R.drawable.ic_course_passed), contentDescription = null, modifier = Modifier.size(24.dp))
                        Spacer(Modifier.width(6.dp))
                    }
                    Text(
                        text = recommendedCourse.time,
                        style = MaterialTheme.typography.body2.copy(color = ColorPalette.icons1, fontWeight = FontWeight.Bold)
                    )
                }
            }
            // mainImageName is used as a file path on the device; Coil loads it, and it is cropped
            // to fill the rounded 96dp square.
            Image(
                painter = rememberImagePainter(data = File(recommendedCourse.mainImageName)),
                contentDescription = null,
                modifier = Modifier.size(96.dp).clip(RoundedCornerShape(16.dp)),
                contentScale = ContentScale.Crop
            )
        }
    }
}

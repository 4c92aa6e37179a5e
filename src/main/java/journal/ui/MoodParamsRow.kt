/*
 * Draws a horizontally scrolling row of one mood parameter taken from a UserMood. The `type`
 * argument decides both which list is read and how each entry looks. ACTIVITIES gives circular
 * badges that load a picture from a local file path. Any other type gives pill-shaped text chips
 * holding feeling names. Every entry gets the same end padding, which spaces the items apart.
 */
package journal.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import coil.compose.rememberImagePainter
import com.jalnenex.breeze.moodcore.entity.MoodParamType
import mood.model.UserMood
import theme.AppColors
import theme.AppDimens
import java.io.File

@Composable
fun MoodParamsRow(
    modifier: Modifier,
    type: MoodParamType,
    mood: UserMood
) {
    // The caller's modifier comes first, and full width plus wrap-content height are chained after
    // it. SpaceEvenly only spreads items out when their total width is less than the row's width.
    LazyRow(
        modifier
            .then(Modifier.fillMaxWidth().wrapContentHeight()),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // Activities are shown as image paths, feelings as their names
        val list = when (type) {
            MoodParamType.ACTIVITIES -> mood.activities.map { it.img }
            else -> mood.feelings.map { it.name }
        }

        // The same `type` picks the list above and the branch below, so each item is drawn in the
        // style that matches its source.
        itemsIndexed(list) { index, item ->
            val lastIndex = mood.activities.lastIndex
            val endPadding = AppDimens.itemSpacing
            when (type) {
                // RoundedCornerShape(50) means 50 percent corners, so the square of side
                // circleSize is clipped to a circle. The icon inside is sized to paddingMedium and
                // centred.
                MoodParamType.ACTIVITIES -> Box(
                    modifier = Modifier
                        .padding(end = endPadding)
                        .size(AppDimens.circleSize)
                        .clip(RoundedCornerShape(50))
                        .background(AppColors.activityBackground)
                ) {
                    // The item is treated as a file system path, and Coil loads the image from
                    // that file with a crossfade.
                    val file = File(item)
                    Image(
                        painter = rememberImagePainter(data = file, builder = { crossfade(true) }),
                        contentDescription = null,
                        modifier = Modifier
                            .size(AppDimens.paddingMedium)
                            .align(Alignment.Center)
                    )
                }
                else -> Box(
                    modifier = Modifier
                        .padding(end = endPadding)
                        .clip(RoundedCornerShape(50))
                        .background(AppColors.chipBackground)
                ) {
                    // The chip has no fixed size: it wraps the text plus its horizontal and
                    // vertical padding, and the 50 percent corners round it into a pill.
                    Text(
                        text = item,
                        modifier = Modifier
                            .padding(horizontal = AppDimens.paddingMedium)
                            .padding(vertical = AppDimens.paddingSmall)
                            .align(Alignment.Center),
                        style = MaterialTheme.typography.bodyMedium.copy(color = AppColors.chipText)
                    )
                }
            }
        }
    }
}

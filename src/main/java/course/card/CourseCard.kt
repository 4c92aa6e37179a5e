/*
 * Renders one course as a tappable card: a rounded background box holds a column of title and
 * description beside an image loaded from a local file, and a row with status and time sits over
 * the box's lower-left corner. A tap anywhere on the outer box passes the course's id to onClick.
 * When cardWidth is given, the title and description use that width; otherwise the column is
 * weighted to fill the row space the image leaves. The status row is declared after the card box,
 * so it draws on top of it.
 */
package course.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberImagePainter

import com.jalnenex.breeze.courses.R
import com.jalnenex.breeze.coursesdata.entity.CourseItemStatus

import java.io.File

import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import app.common.modifyIf

import app.course.CourseItem

/**
 * Taps use a remembered interaction source and a null indication, so they show no ripple. The
 * caller's modifier comes first, so its size or padding wraps the clickable area.
 */
@Composable
fun CourseCard(
    modifier: Modifier = Modifier,
    courseItem: CourseItem,
    cardWidth: Dp? = null,
    onClick: (String) -> Unit
) = Box(
    modifier = modifier.then(
        Modifier
            .wrapContentHeight(Alignment.CenterVertically)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClick(courseItem.id) }
    )
) {
    // The background and start inset belong to this inner box only. The overlaid row further down
    // sits outside it, so it does not get the xm start padding.
    Box(
        modifier = Modifier
            .background(
                ColorPalette.background1,
                shape = RoundedCornerShape(20.dp)
            )
            .padding(start = SpacingTokens.xm)
    ) {
        Row {
            // Without a fixed card width the text column takes the remaining row space.
            Column(
                modifier = Modifier
                    .modifyIf(cardWidth == null) { weight(1f) }
            ) {
                // The title is capped at two lines with an ellipsis. Its top padding of
                // SpacingTokens.m is the only gap above the text.
                Text(
                    text = courseItem.title,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(top = SpacingTokens.m)
                        .modifyIf(cardWidth != null) { width(cardWidth!!) },
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.h5.copy(
                        color = ColorPalette.Base100,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 24.sp
                    )
                )
                // The -4dp offset moves the description up toward the title when drawn, without
                // changing the space it takes in the column.
                Text(
                    text = courseItem.description,
                    modifier = Modifier
                        .wrapContentWidth()
                        .offset(y = (-4).dp)
                        .padding(end = 2.dp)
                        .modifyIf(cardWidth != null) { width(cardWidth!!) },
                    textAlign = TextAlign.Left,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.h5.copy(
                        color = ColorPalette.Base100,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Light,
                        lineHeight = 19.sp
                    )
                )
            }
            // Coil loads the file at mainImageName and crossfades it in. Modifiers apply from the
            // outside in: width(140) fixes the outer width, the paddings remove 10dp top, bottom
            // and start, and height(140) sizes what remains. The slot therefore measures 140dp by
            // 160dp, with a drawing area of 130dp by 140dp.
            Image(
                painter = rememberImagePainter(
                    data = File(courseItem.mainImageName),
                    builder = { crossfade(true) }
                ),
                contentDescription = null,
                modifier = Modifier
                    .clip(
                        shape = RoundedCornerShape(16.dp)
                    )
                    .width(width = 140.dp)
                    .padding(vertical = 10.dp)
                    .padding(start = 10.dp)
                    .height(140.dp),
                contentScale = ContentScale.FillWidth
            )
        }
    }
    // This row is aligned to the outer box's bottom-start with SpacingTokens.m of bottom padding,
    // so it overlays the card.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(
                bottom = SpacingTokens.m
            )
            .align(Alignment.BottomStart)
    ) {
        // Only PASSED adds an icon; any other status shows just the time badge.
        when (courseItem.status) {
            CourseItemStatus.PASSED -> {
                Image(
                    painterResource(id = R.drawable.ic_course_passed),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.FillBounds
                )
                // This keeps 6dp between the passed icon and the time badge, and it is left out
                // along with the icon.
                Spacer(modifier = Modifier.width(6.dp))
            }

            else -> {}
        }
        // The time is drawn as a small accent3 pill with 6dp horizontal and 2dp vertical inner
        // padding.
        Text(
            text = courseItem.time,
            modifier = Modifier
                .background(
                    ColorPalette.accent3,
                    shape = RoundedCornerShape(20.dp)
                )
                .padding(horizontal = 6.dp, vertical = 2.dp),
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.body2.copy(
                color = ColorPalette.icons1,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 14.sp
            )
        )
    }
}

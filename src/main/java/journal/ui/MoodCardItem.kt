/*
 * Renders one journal entry as a rounded card. A header laid out with constraints holds the mood
 * illustration, entry time, mood name, an activities row, a feelings row and a menu icon. Below
 * it, the note text and an attached photo from disk appear only when present. Each header element
 * is positioned relative to the one before it (image, then time, title, activities, feelings), so
 * moving one moves everything placed after it. Taps on the menu icon go to onMoodClick.
 */
package journal.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.animation.ExpandingText
import coil.compose.rememberImagePainter
import com.jalnenex.breeze.mood.R
import com.jalnenex.breeze.moodcore.entity.MoodParamType
import mood.model.UserMood
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
internal fun MoodCardItem(
    mood: UserMood,
    onMoodClick: () -> Unit
) {
    // Only vertical and start padding are applied here, so children that need a right margin add
    // their own end padding of space16 (the note, the photo and the menu icon).
    Column(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(SpacingTokens.space24))
            .background(ColorPalette.C_1_1)
            .padding(vertical = SpacingTokens.space16)
            .padding(start = SpacingTokens.space16)
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Destructuring gives exactly five references; the menu icon creates its own reference
            // inline with createRef.
            val (image, time, title, activities, feelings) = createRefs()
            Image(
                painter = painterResource(mood.moodType.imgRes),
                contentDescription = null,
                modifier = Modifier
                    .size(110.dp)
                    .constrainAs(image) {
                        start.linkTo(parent.start)
                        // The 110dp image is centred vertically, so when the text column is taller
                        // than the image, the image sits in the middle of the header rather than
                        // at its top.
                        centerVerticallyTo(parent)
                    },
                contentScale = ContentScale.FillWidth
            )
            // A 24-hour pattern with Locale.ENGLISH renders a 2:05 PM entry as "14:05" with ASCII
            // digits whatever the device locale; the device's default time zone is used.
            val timeText = SimpleDateFormat("HH:mm", Locale.ENGLISH).format(mood.date)
            Text(
                text = timeText,
                modifier = Modifier.constrainAs(time) {
                    start.linkTo(image.end, SpacingTokens.space16)
                    // The negative margin shifts the time 6dp above the header's top edge.
                    top.linkTo(parent.top, (-6).dp)
                },
                style = MaterialTheme.typography.overline.copy(
                    color = ColorPalette.C_5_1.copy(alpha = 0.5f),
                    fontSize = 14.sp
                )
            )
            Text(
                text = stringResource(mood.moodType.stringRes),
                style = MaterialTheme.typography.caption.copy(
                    color = ColorPalette.C_5_1,
                    fontWeight = FontWeight.W600
                ),
                fontSize = 18.sp,
                // Negative margin pulls the title up towards the time
                modifier = Modifier.constrainAs(title) {
                    // The title, and through it both parameter rows, share the time's start edge,
                    // so all text lines start at one x position.
                    start.linkTo(time.start)
                    top.linkTo(time.bottom, -SpacingTokens.textOverlap)
                }
            )
            MoodParamsRow(
                Modifier.constrainAs(activities) {
                    start.linkTo(title.start)
                    end.linkTo(parent.end)
                    top.linkTo(title.bottom)
                    // fillToConstraints sizes each row to the span from the title's start to the
                    // parent's end, instead of letting it measure its own content width.
                    width = Dimension.fillToConstraints
                },
                MoodParamType.ACTIVITIES,
                mood
            )
            MoodParamsRow(
                Modifier.constrainAs(feelings) {
                    start.linkTo(title.start)
                    end.linkTo(parent.end)
                    // The feelings row sits 6dp below the activities row; if the activities row
                    // has zero height, it sits 6dp below the title.
                    top.linkTo(activities.bottom, 6.dp)
                    width = Dimension.fillToConstraints
                },
                MoodParamType.FEELINGS,
                mood
            )
            Image(
                painter = painterResource(R.drawable.ic_mood_menu),
                contentDescription = null,
                modifier = Modifier
                    .size(SpacingTokens.space24)
                    .constrainAs(createRef()) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end, SpacingTokens.space16)
                    }
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onMoodClick
                    ),
                contentScale = ContentScale.FillWidth
            )
        }
        // The note follows the header directly, with no spacer between them.
        if (mood.note.isNotEmpty()) {
            ExpandingText(
                Modifier.padding(end = SpacingTokens.space16),
                mood.note
            )
        }
        // An empty imagePath means no photo was attached, so both the spacer and the image are
        // skipped.
        if (mood.imagePath.isNotEmpty()) {
            Spacer(modifier = Modifier.height(SpacingTokens.space16))
            val file = File(mood.imagePath)
            Image(
                painter = rememberImagePainter(file) {
                    crossfade(true)
                },
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(end = SpacingTokens.space16)
                    .height(160.dp)
                    .clip(RoundedCornerShape(8)),
                contentScale = ContentScale.Crop
            )
        }
    }
}

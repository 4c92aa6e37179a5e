/*
 * Renders the detail screen for one saved mood entry from the view model's state. MoodDetailsPage
 * collects that state and owns a local edit flag. It stacks DetailsTopContent (photo, date, close
 * or delete) under DetailsMainContent. DetailsMainContent places the mood artwork and the
 * Edit/Done toggle in a ConstraintLayout and hands the texts to DetailsBody, which builds three
 * cards through DetailsBodyItem whose side edit buttons grow and shrink with the flag. Every edit
 * and selection callback ends in the single onSolriVikClick(moodId) passed to the page, and
 * saveChanges is called only when editing is switched off.
 */
package mood.details

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.jalnenex.breeze.mood.R
import com.jalnenex.breeze.moodcore.entity.Mood
import coil.compose.ImagePainter
import coil.compose.rememberImagePainter

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

import ui.theme.ColorPalette
import ui.theme.SpacingTokens

import mood.model.EMPTY
import mood.model.UserMood

import mood.edit.ui.FeelingChip
import mood.activity.ActivityItem
import components.IconActionButton
import app.resources.isToday
import app.common.empty

@Composable
fun MoodDetailsPage(
    viewModel: MoodDetailsViewModel,
    onCloseClick: () -> Unit,
    onSolriVikClick: (Int) -> Unit,
) {
    // Both animations below compare this value with UserMood.EMPTY, so they stay at their hidden
    // targets until the first non-empty value arrives.
    val details by viewModel.state.collectAsState()
    // Held with remember, not in the view model, so it starts false whenever the page enters
    // composition. It swaps close for delete at the top and expands the edit controls below.
    var isEditable by remember { mutableStateOf(false) }

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // The constraint height in pixels serves two purposes: it is the off-screen start offset
        // for the sliding panel and the base for the panel's 80% height cap.
        val maxHeightPx = constraints.maxHeight
        // The main content slides up from below the screen once the details are loaded
        val contentOffset by animateFloatAsState(
            targetValue = if (details != UserMood.EMPTY) 0f else maxHeightPx.toFloat(),
            animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f),
        )
        // Fades the top part from transparent to opaque with the default animation spec, while the
        // panel springs up.
        val topAlpha by animateFloatAsState(
            targetValue = if (details != UserMood.EMPTY) 1f else 0f
        )
        // Square because of aspectRatio(1f) and pinned to the top. The main content is emitted
        // later in the same Box, so it is drawn above this part where the two overlap.
        DetailsTopContent(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .align(Alignment.TopCenter)
                .graphicsLayer {
                    alpha = topAlpha
                },
            details = details,
            isEditable = isEditable,
            onCloseClick = onCloseClick,
            onDeleteClick = {
                viewModel.onDeleteClick(onCloseClick)
            },
        )
        // Drawn once the entry is loaded: Mood.NONE has no image or texts.
        if (details.mood != Mood.NONE) DetailsMainContent(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = with(LocalDensity.current) { (maxHeightPx * 0.8f).toDp() })
                .align(Alignment.BottomCenter)
                .graphicsLayer {
                    // translationY moves only the drawing, not the layout, so the panel keeps its
                    // BottomCenter slot while it springs from maxHeightPx to 0. Example: in a 2000
                    // px tall box the height cap is 1600 px, converted to dp with the current
                    // density. The slide starts 2000 px down, which is entirely below the visible
                    // box.
                    translationY = contentOffset
                },
            details = details,
            expanded = isEditable,
            mood = details.mood,
            onEditClick = {
                if (isEditable) {
                    // Runs while isEditable is still true, that is, when the button is pressed in
                    // its Done state. The flag flips only afterwards, so leaving edit mode saves
                    // and entering it does not.
                    viewModel.saveChanges()
                }
                isEditable = !isEditable
            },
            onSolriVikClick = { onSolriVikClick(details.mood.id) },
            onCommentEditClick = { onSolriVikClick(details.mood.id) },
            onFeelingsClick = { onSolriVikClick(details.mood.id) },
            onActivitiesClick = { onSolriVikClick(details.mood.id) },
        )
    }
}

/**
 * Lays out the panel in three parts. A cloud overhangs the top edge, with the mood image centred
 * on it and a shadow under the image. An Edit/Done toggle sits in the top-end corner, and the body
 * starts 64 dp down. mood supplies the artwork, while details supplies the texts.
 */
@Composable
fun DetailsMainContent(
    modifier: Modifier = Modifier,
    details: UserMood,
    expanded: Boolean,
    mood: Mood,
    onEditClick: () -> Unit,
    onSolriVikClick: () -> Unit,
    onCommentEditClick: () -> Unit,
    onFeelingsClick: () -> Unit,
    onActivitiesClick: () -> Unit,
) {
    // Only the top corners are rounded. The background is applied before the 20 dp bottom padding,
    // so it also covers the padded strip.
    Box(
        modifier = modifier
            .background(
                color = ColorPalette.background,
                shape = RoundedCornerShape(
                    topStart = 20.dp,
                    topEnd = 20.dp,
                ),
            )
            .padding(bottom = 20.dp),
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // Refs can be linked by any child regardless of declaration order, so cloudShadow
            // links to moodImage even though moodImage is placed after it.
            val (moodImage, cloud, cloudShadow, editButton, body) = createRefs()
            // The colours cross-fade whenever expanded changes. While editing, the button has an
            // accent fill with background-coloured text. Otherwise it has a background fill with
            // secondary text.
            val buttonColor by animateColorAsState(
                if (expanded) ColorPalette.accent else ColorPalette.background
            )
            val buttonTextColor by animateColorAsState(
                if (expanded) ColorPalette.background else ColorPalette.textSecondary
            )
            Image(
                painter = painterResource(id = R.drawable.bg_cloud),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(cloud) {
                        top.linkTo(parent.top)
                        centerHorizontallyTo(parent)
                    }
                    .graphicsLayer {
                        // A graphicsLayer shift does not affect constraints, so the
                        // ConstraintLayout still uses the unshifted bounds. Raising the cloud by
                        // half its own height makes it straddle the panel's top edge. Example: a
                        // 100 px tall cloud is drawn 50 px above its laid-out position.
                        translationY = -size.height / 2
                    },
            )
            Image(
                painter = painterResource(id = R.drawable.bg_cloud_shadow),
                contentDescription = null,
                modifier = Modifier
                    .width(114.dp)
                    .constrainAs(cloudShadow) {
                        // Links to moodImage's layout bottom, which ignores moodImage's own
                        // translation. The shadow is then raised by half of its own height, not
                        // the image's.
                        top.linkTo(moodImage.bottom)
                        centerHorizontallyTo(moodImage)
                    }
                    .graphicsLayer {
                        translationY = -size.height / 2
                    },
            )
            Image(
                painter = painterResource(id = mood.imgRes),
                contentDescription = null,
                modifier = Modifier
                    .width(114.dp)
                    .constrainAs(moodImage) {
                        // Centred on the cloud's layout bounds, then raised by half of its own
                        // height, separately from the cloud's own shift.
                        centerTo(cloud)
                    }
                    .graphicsLayer {
                        translationY = -size.height / 2
                    },
            )
            // clip comes before clickable, so the press indication stays inside the pill shape.
            // The outline is 0 dp while expanded and 1 dp otherwise.
            Box(
                modifier = Modifier
                    .heightIn(min = 24.dp)
                    .widthIn(min = 72.dp)
                    .clip(RoundedCornerShape(50))
                    .border(
                        width = if (expanded) {
                            0.dp
                        } else {
                            1.dp
                        },
                        color = ColorPalette.border,
                        shape = RoundedCornerShape(50),
                    )
                    .background(buttonColor)
                    .clickable { onEditClick() }
                    .constrainAs(editButton) {
                        // Inset by space16 from the panel's top and end, independent of where the
                        // images end up.
                        top.linkTo(parent.top, margin = SpacingTokens.space16)
                        end.linkTo(parent.end, margin = SpacingTokens.space16)
                    },
            ) {
                Text(
                    text = stringResource(
                        id = when {
                            // The label reads Done while editing and Edit otherwise, matching the
                            // save-then-flip logic of onEditClick in MoodDetailsPage.
                            expanded -> R.string.mood_details_done
                            else -> R.string.mood_details_edit
                        }
                    ),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = SpacingTokens.space8),
                    style = MaterialTheme.typography.caption.copy(
                        color = buttonTextColor,
                        fontWeight = FontWeight.ExtraLight,
                    ),
                )
            }
            DetailsBody(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(body) {
                        // Only the top is constrained, with a fixed 64 dp margin, so the body's
                        // position does not depend on the images' heights. Its width comes from
                        // fillMaxWidth.
                        top.linkTo(parent.top, margin = 64.dp)
                    },
                details = details,
                expanded = expanded,
                onSolriVikClick = onSolriVikClick,
                onCommentEditClick = onCommentEditClick,
                onFeelingsClick = onFeelingsClick,
                onActivitiesClick = onActivitiesClick,
            )
        }
    }
}

/**
 * A vertically scrolling column holds the mood description and three cards: feelings, activities
 * and comment. The description's edit button is only scaled, but each card's button box is also
 * resized. As a result, hidden card buttons take no width, while the hidden header button keeps
 * its slot.
 */
@Composable
fun DetailsBody(
    modifier: Modifier = Modifier,
    details: UserMood,
    expanded: Boolean,
    onSolriVikClick: () -> Unit,
    onCommentEditClick: () -> Unit,
    onFeelingsClick: () -> Unit,
    onActivitiesClick: () -> Unit,
) {
    // Edit buttons grow in while the details are being edited
    val editButtonScale by animateFloatAsState(if (expanded) 1f else 0f)
    // Animates between 0 and 48 dp. It is passed as the size of each card's button box, so at 0 dp
    // the cards take the full row width.
    val editButtonSize by animateDpAsState(if (expanded) 48.dp else 0.dp)
    // then() keeps the caller's modifiers, including the constraint, ahead of the scroll and
    // bottom padding added here.
    Column(
        modifier = modifier.then(
            Modifier
                .verticalScroll(rememberScrollState(0))
                .padding(bottom = SpacingTokens.space16)
        ),
        verticalArrangement = Arrangement.Center,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SpacingTokens.space16),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text whatever width the button leaves, so a long description
            // wraps rather than pushing the button off the row.
            Text(
                text = stringResource(id = details.mood.descriptionRes),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.h6.copy(
                    color = ColorPalette.accent,
                    fontWeight = FontWeight.Medium,
                ),
            )
            // Scaled between 0 and 1 with no size change, so the button's layout space is kept
            // even when it is invisible.
            IconActionButton(
                Modifier.graphicsLayer {
                    scaleX = editButtonScale
                    scaleY = editButtonScale
                },
                R.drawable.ic_edit_blue,
                expanded,
                onSolriVikClick,
            )
        }
        // A fixed 110 dp card. A long feelings list scrolls sideways inside it instead of making
        // the card taller.
        DetailsBodyItem(
            modifier = Modifier
                .padding(horizontal = SpacingTokens.space16, vertical = SpacingTokens.space8)
                .fillMaxWidth()
                .height(110.dp),
            title = stringResource(R.string.mood_details_feelings),
            checked = expanded,
            iconEditOpacity = editButtonSize,
            iconOpacity = editButtonScale,
            onBtnClick = onFeelingsClick,
        ) {
            Row(
                modifier = Modifier
                    .weight(1f)
                    .horizontalScroll(rememberScrollState(0))
                    .padding(top = SpacingTokens.space8)
                    .padding(horizontal = SpacingTokens.space16),
            ) {
                // Spacers go only between chips, never after the last one, and an empty list
                // yields an empty row. Example: three feelings give chip, 8 dp, chip, 8 dp, chip.
                details.feelings.forEachIndexed { index, feeling ->
                    FeelingChip(
                        moodFeeling = feeling,
                        textColor = ColorPalette.textPrimary,
                        unselectedColor = ColorPalette.background,
                    )
                    if (index != details.feelings.lastIndex) {
                        Spacer(
                            modifier = Modifier
                                .width(SpacingTokens.space8),
                        )
                    }
                }
            }
        }
        DetailsBodyItem(
            modifier = Modifier
                .padding(horizontal = SpacingTokens.space16, vertical = SpacingTokens.space8)
                .fillMaxWidth()
                .height(110.dp),
            title = stringResource(R.string.mood_details_activities),
            checked = expanded,
            iconEditOpacity = editButtonSize,
            iconOpacity = editButtonScale,
            onBtnClick = onActivitiesClick,
        ) {
            Row(
                modifier = Modifier
                    .weight(1f)
                    .horizontalScroll(rememberScrollState(0))
                    .padding(top = SpacingTokens.space8)
                    .padding(horizontal = SpacingTokens.space16),
            ) {
                // Each activity is drawn at 48 dp with an accent tint. The spacing follows the
                // same between-only rule as the feelings, with 20 dp gaps.
                details.activities.forEachIndexed { index, activity ->
                    ActivityItem(
                        Modifier.size(48.dp),
                        false,
                        activity,
                        false,
                        ColorPalette.background,
                        colorFilter = ColorFilter.tint(ColorPalette.accent),
                    )
                    if (index != details.activities.lastIndex) {
                        Spacer(
                            modifier = Modifier.width(20.dp)
                        )
                    }
                }
            }
        }
        // For the comment card, the empty title makes DetailsBodyItem skip its heading, leaving
        // the whole 150 dp card to the text.
        DetailsBodyItem(
            modifier = Modifier
                .padding(horizontal = SpacingTokens.space16, vertical = SpacingTokens.space8)
                .fillMaxWidth()
                .height(150.dp),
            title = String.empty(),
            checked = expanded,
            iconEditOpacity = editButtonSize,
            iconOpacity = editButtonScale,
            onBtnClick = onCommentEditClick,
        ) {
            // Falls back to the mood's own string when the comment is empty or only whitespace, so
            // this card always has text.
            Text(
                text = if (details.comment.isNotBlank()) {
                    details.comment
                } else {
                    stringResource(id = details.mood.stringRes)
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = SpacingTokens.space16, vertical = SpacingTokens.space8),
                style = MaterialTheme.typography.body2.copy(
                    color = ColorPalette.textPrimary,
                    fontWeight = FontWeight.ExtraLight,
                ),
            )
        }
    }
}

/**
 * Draws one card followed by a trailing edit button. The card takes the row's full height and
 * whatever width the button box leaves. content runs in the card's ColumnScope, which lets callers
 * use weight inside it.
 */
@Composable
fun DetailsBodyItem(
    modifier: Modifier = Modifier,
    title: String,
    checked: Boolean,
    iconEditOpacity: Dp,
    iconOpacity: Float,
    onBtnClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .background(ColorPalette.cardBackground, RoundedCornerShape(20.dp)),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
            ) {
                // A blank title is skipped entirely, so it leaves no 12 dp top padding behind.
                if (title.isNotBlank()) {
                    Text(
                        text = title,
                        modifier = Modifier.padding(start = SpacingTokens.space16, top = 12.dp),
                        style = MaterialTheme.typography.caption.copy(
                            color = ColorPalette.textSecondary,
                        ),
                    )
                }
                content()
            }
        }
        // iconEditOpacity is used as this box's size and iconOpacity as its scale. Example: midway
        // through the animation, at 24 dp and 0.5, the card loses 24 dp of width and the button is
        // drawn at half size.
        Box(
            modifier = Modifier
                .size(iconEditOpacity)
                .graphicsLayer {
                    scaleX = iconOpacity
                    scaleY = iconOpacity
                },
        ) {
            // Aligned to CenterEnd, so the button stays against the end edge while the box grows.
            IconActionButton(
                Modifier.align(Alignment.CenterEnd),
                R.drawable.ic_edit_blue,
                checked,
                onBtnClick,
            )
        }
    }
}

/**
 * Draws the header: the entry's photo or a placeholder, the formatted date, and a top-end button
 * that closes the page or, while editing, deletes the entry.
 */
@Composable
fun DetailsTopContent(
    modifier: Modifier = Modifier,
    details: UserMood,
    isEditable: Boolean,
    onCloseClick: () -> Unit,
    onDeleteClick: () -> Unit,
) {
    // Loads the picture from the local file path in details.img. The painter's state decides which
    // image is drawn below.
    val painter = rememberImagePainter(
        data = File(details.img),
    )
    // Shown while the image is loading or when it could not be loaded
    val placeholder: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.bg_image_placeholder),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.4f),
            contentScale = ContentScale.Crop,
        )
    }
    Box(
        modifier = modifier
    ) {
        // Loading and Error both show the placeholder, and every other state draws the painter.
        // The placeholder and the photo share the 1.4 aspect ratio and Crop scaling, so the layout
        // does not jump when the photo arrives.
        when (painter.state) {
            is ImagePainter.State.Loading -> placeholder()
            is ImagePainter.State.Error -> placeholder()
            else -> Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.4f),
                contentScale = ContentScale.Crop,
            )
        }
        // A new formatter is built on each recomposition. The quoted 'Today' is a literal, and
        // Locale.ENGLISH fixes the month names. Example: today at 09:05 shows "Today, 09:05", and
        // 3 March at 18:40 shows "03 Mar, 18:40". The space16 padding, the status bar inset and an
        // extra space8 top padding are stacked in that order.
        Text(
            text = SimpleDateFormat(
                if (details.date.isToday()) {
                    "'Today', HH:mm"
                } else {
                    "dd MMM, HH:mm"
                },
                Locale.ENGLISH
            ).format(details.date),
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(SpacingTokens.space16)
                .composed { statusBarsPadding() }
                .padding(top = SpacingTokens.space8),
            style = MaterialTheme.typography.body2.copy(
                color = ColorPalette.background,
                fontWeight = FontWeight.Black,
            ),
        )
        // While editing, the top-end button deletes instead of closing. Both variants share the
        // same 32 dp clipped circle and status bar offset.
        if (isEditable) {
            Image(
                painter = painterResource(id = R.drawable.ic_delete),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(SpacingTokens.space16)
                    .composed { statusBarsPadding() }
                    .size(32.dp)
                    .clip(RoundedCornerShape(50))
                    .clickable { onDeleteClick() },
            )
        } else {
            // The space8 padding comes after clickable, so the icon is drawn smaller while the tap
            // area stays 32 dp. The delete icon has no such inner padding.
            Image(
                painter = painterResource(id = R.drawable.ic_close_white),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(SpacingTokens.space16)
                    .composed { statusBarsPadding() }
                    .size(32.dp)
                    .clip(RoundedCornerShape(50))
                    .clickable { onCloseClick() }
                    .padding(SpacingTokens.space8),
            )
        }
    }
}

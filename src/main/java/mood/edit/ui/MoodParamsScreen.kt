/*
 * Shows an editable, drag-reorderable list of mood feelings or activities, with a row for adding a
 * new entry and, on each entry, controls to delete, edit and drag it. The screen keeps no copy of
 * the list: reorders, additions and deletions go out through the callbacks, and the caller sends
 * back a new data list. Two flags and one selected item decide what is shown over the list. A
 * delete tap stores the entry, then opens a confirmation sheet. An edit or add tap stores the
 * entry (or MoodParamsData.DEFAULT for a new one) and opens the add screen for the current type.
 */
package mood.edit.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.jalnenex.breeze.mood.R
import com.jalnenex.breeze.moodcore.entity.MoodParamType
import app.navigation.BackPressHandler
import ui.draggable.DragDropColumn
import solrivik.isKnownFeeling as isHeader
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import java.io.File
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import mood.model.MoodActivity
import mood.model.MoodFeeling
import mood.model.MoodParamsData
import ui.theme.ColorPalette
import theme.Dimens

/**
 * The type picks the header title, the add-row label and which add screen opens. The data list
 * holds both section headers and entries, and its indices are the ones passed to onSwapped.
 */
@Composable
fun MoodParamsScreen(
    type: MoodParamType,
    data: List<MoodParamsData>,
    activityTemplatesFlow: Flow<Map<String, List<MoodActivity>>>,
    onSwapped: (Int, Int) -> Unit,
    onFeelingAdd: (MoodFeeling, Boolean) -> Unit,
    onActivityAdd: (MoodActivity, Boolean) -> Unit,
    onDeleteClick: (String) -> Unit,
    onExit: () -> Unit,
) {
    // When true, the remove/edit confirmation sheet for selectedItem is shown. Plain remember is
    // used, so the flag is reset if the activity is recreated.
    var dialogFlag by remember { mutableStateOf(false) }
    // When true, the add screen matching the type is shown for selectedItem, whether it is a new
    // entry or an existing one.
    var editFlag   by remember { mutableStateOf(false) }
    // This is one shared slot, written by the add row, the delete icon and the edit icon, and read
    // by the sheet and the add screens. It keeps its last value after they close.
    val selectedItem = remember { mutableStateOf(MoodParamsData.DEFAULT) }
    val listState = rememberLazyListState()
    // Coroutines launched here are cancelled when the screen leaves composition, which also
    // cancels a pending delayed sheet open.
    val scope     = rememberCoroutineScope()

    BackPressHandler(onBack = onExit)

    // ── List ──────────────────────────────────────────────────────────────────
    LaunchedEffect(data.size) { listState.scrollToItem(0) }

    Box {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorPalette.background())
                // keeps the content clear of the system bars at the top
                .composed {
                    // composed is needed because rememberInsetsPaddingValues is composable and
                    // reads a composition local, which a plain modifier chain cannot do.
                    padding(rememberInsetsPaddingValues(LocalWindowInsets.current.systemBars, applyTop = true))
                },
        ) {
            MoodFeatureHeader(
                stringResource(
                    if (type == MoodParamType.FEELINGS) R.string.mood_details_feelings
                    else R.string.mood_details_activities
                ),
                onExit,
            )

            // Horizontal padding is applied before the background, so the rounded pill is inset
            // from the screen edges. RoundedCornerShape(34) takes a percentage of the shorter
            // side.
            Row(
                modifier          = Modifier
                    .height(Dimens.RowHeight)
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.Padding)
                    .background(ColorPalette.addButtonBackground(), RoundedCornerShape(34))
                    .clickable { selectedItem.value = MoodParamsData.DEFAULT; editFlag = true },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(Modifier.width(Dimens.Padding))
                Image(
                    painter            = painterResource(R.drawable.ic_mood_add_feature),
                    contentDescription = null,
                    modifier           = Modifier.size(Dimens.Size24),
                )
                Spacer(Modifier.width(Dimens.Padding))
                Text(
                    text      = stringResource(
                        if (type == MoodParamType.FEELINGS) R.string.mood_add_new_feeling
                        else R.string.mood_add_new_activity,
                    ),
                    modifier  = Modifier,
                    style     = MaterialTheme.typography.body1.copy(
                        color      = ColorPalette.textPrimary(),
                        fontSize   = 16.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 18.sp,
                    ),
                )
                Spacer(Modifier.width(Dimens.Space16))
            }

            // The fourth argument decides which indices may be dragged; headers are excluded. In
            // the row builder, header rows are drawn as section headers, and all other items are
            // drawn as editable entries.
            DragDropColumn(
                listState,
                data,
                onSwapped,
                { index -> !isHeader(data[index]) },
            ) { index, item ->
                if (isHeader(item)) {
                    // section header
                    Text(
                        text       = item.header.uppercase(Locale.ENGLISH),
                        modifier   = Modifier
                            .padding(top = Dimens.Padding)
                            .padding(end = 10.dp)
                            .padding(start = Dimens.Padding),
                        color      = ColorPalette.sectionHeader(),
                        fontSize   = 13.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 22.sp,
                        style      = MaterialTheme.typography.caption,
                    )
                } else {
                    // Non-header items get a row of controls, followed by an optional divider.
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier          = Modifier.height(Dimens.RowHeight).fillMaxWidth(),
                        ) {
                            Spacer(Modifier.width(Dimens.Size24))
                            // clip(CircleShape) comes before clickable so the touch ripple is
                            // drawn as a circle.
                            Image(
                                painter            = painterResource(R.drawable.ic_mood_feeling_delete),
                                contentDescription = null,
                                modifier           = Modifier
                                    .size(Dimens.Size24)
                                    .clip(CircleShape)
                                    .clickable {
                                        selectedItem.value = item
                                        // The item is stored before the 100 ms pause, so the
                                        // confirmation sheet already reads the tapped entry's
                                        // name and id when it appears.
                                        scope.launch {
                                            delay(100)
                                            dialogFlag = true
                                        }
                                    },
                            )
                            Spacer(Modifier.width(Dimens.Size24))

                            // When img is empty, the icon and its 8 dp spacer are both left out,
                            // so the name starts right after the delete icon.
                            if (item.img.isNotEmpty()) {
                                // img is used as a local file path, loaded through Coil. The tint
                                // recolours the picture to the primary text colour.
                                Image(
                                    painter            = rememberImagePainter(
                                        data    = File(item.img),
                                        builder = { crossfade(true) },
                                    ),
                                    contentDescription = null,
                                    modifier           = Modifier.size(Dimens.Size24),
                                    colorFilter        = ColorFilter.tint(ColorPalette.textPrimary()),
                                )
                                Spacer(Modifier.width(Dimens.Space8))
                            }

                            // weight(1f) makes the name take all the width left over, which pushes
                            // the edit and drag icons to the end of the row. Long names are cut to
                            // one line with an ellipsis.
                            Text(
                                text       = item.name,
                                modifier   = Modifier.weight(1f),
                                color      = ColorPalette.textPrimary(),
                                fontSize   = 15.sp,
                                fontWeight = FontWeight.Bold,
                                overflow   = TextOverflow.Ellipsis,
                                maxLines   = 1,
                                style      = MaterialTheme.typography.caption,
                            )

                            Image(
                                painter            = painterResource(R.drawable.ic_mood_feeling_edit),
                                contentDescription = null,
                                modifier           = Modifier
                                    .size(25.dp)
                                    .clip(CircleShape)
                                    .clickable {
                                        // The edit icon skips the confirmation sheet and opens the
                                        // add screen straight away with this entry.
                                        selectedItem.value = item
                                        editFlag = true
                                    },
                            )
                            Spacer(Modifier.width(Dimens.Padding))

                            // drag handle
                            Image(
                                painter            = painterResource(R.drawable.ic_mood_grabber),
                                contentDescription = null,
                                modifier           = Modifier.size(18.dp),
                            )
                            Spacer(Modifier.width(18.dp))
                        }

                        // divider between entries
                        if (data.size > 1 && index < data.size - 1) {
                            // The padding is applied before the background, so the 1 dp line is
                            // inset by Dimens.Padding on each side.
                            Spacer(
                                Modifier
                                    .height(1.dp)
                                    .fillMaxWidth()
                                    .padding(horizontal = Dimens.Padding)
                                    .background(ColorPalette.divider())
                            )
                        }
                    }
                }
            }
        }
    }

    // The sheet reads selectedItem at composition time. This is why the delete tap writes the item
    // before setting the flag.
    if (dialogFlag) {
        // Edit closes the sheet and opens the add screen in the same step, leaving selectedItem
        // unchanged. Remove passes only the id upward and closes the sheet; the row goes away when
        // the caller sends a shorter list, and the size change then triggers the scroll to the
        // top.
        EditMoodParamsBottomSheet(
            title         = selectedItem.value.name,
            type          = type,
            onEditClick   = { editFlag = true; dialogFlag = false },
            onRemoveClick = {
                onDeleteClick(selectedItem.value.id)
                dialogFlag = false
            },
            onCloseClick  = { dialogFlag = false },
        )
    }

    if (editFlag) {
        // Only the type decides which screen opens. FEELINGS gets the feeling screen, and every
        // other type gets the activity screen.
        if (type == MoodParamType.FEELINGS) {
            // The full list is passed along with the selected entry. Closing the screen only
            // clears editFlag; selectedItem keeps its last value until the next tap replaces it.
            AddFeelingScreen(
                feeling          = selectedItem.value,
                feelingsData     = data,
                onAdd            = onFeelingAdd,
                onExit           = { editFlag = false },
            )
        } else {
            // Only the activity screen receives the template flow. Collecting that flow is left to
            // AddActivityScreen.
            AddActivityScreen(
                activity              = selectedItem.value,
                activityData          = data,
                activityTemplatesFlow = activityTemplatesFlow,
                onAdd                 = onActivityAdd,
                onExit                = { editFlag = false },
            )
        }
    }
}

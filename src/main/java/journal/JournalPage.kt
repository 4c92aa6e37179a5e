package journal

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnenex.breeze.mood.R
import com.jalnenex.breeze.mood.presentation.journal.JournalViewModel
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import app.animation.HomeTopAppBar
import journal.ui.DateHeader
import journal.ui.EditMoodBottomSheet
import journal.ui.MoodCardItem
import mood.activity.EmptyJournalContent
import mood.model.UserMood
import theme.AppColors
import ui.theme.SpacingTokens
import java.util.Date

// Composable that displays journal page
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun JournalPage(
    viewModel: JournalViewModel,
    onBackClick: () -> Unit,
    onAddMoodClick: () -> Unit,
    onMoodClick: (String, Int) -> Unit,
) {
    // Collect moods grouped by date from view model
    val moodsByDate by viewModel.moodsState.collectAsState()

    // State to control bottom sheet visibility
    val isSheetVisible = remember { mutableStateOf(false) }

    // State to store selected mood for actions like edit
    val selectedMood = remember { mutableStateOf(UserMood.DEFAULT) }

    Scaffold(
        topBar = {
            HomeTopAppBar(
                title = R.string.mood_journal,
                modifier = Modifier.statusBarsPadding(),
                onBack = onBackClick,
            )
        },
        backgroundColor = AppColors.screenBackground,
    ) {
        // Main content box for mood list or empty screen
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.contentBackground)
                .navigationBarsPadding()
                .padding(top = SpacingTokens.SpaceItem),
        ) {
            // Emptiness is judged by the map alone, so a date that maps to an empty list still
            // shows the list rather than the empty screen.
            if (moodsByDate.isEmpty()) {
                // Show empty UI when no moods are available
                EmptyJournalContent(Modifier.align(Alignment.Center), onAddMoodClick)
            } else {
                // Show list of moods grouped by date
                MoodList(
                    moodsByDate = moodsByDate,
                    onMoodClick = {
                        isSheetVisible.value = true
                        selectedMood.value = it
                    },
                )
            }
        }
    }

    // Edit bottom sheet for selected mood
    if (isSheetVisible.value) {
        // selectedMood is set in the same click that shows the sheet, so these actions always see
        // the tapped mood. Editing closes the sheet before passing the entry id and its mood id
        // on.
        EditMoodBottomSheet(
            onEditClick = {
                isSheetVisible.value = false
                onMoodClick(selectedMood.value.id, selectedMood.value.mood.id)
            },
            onRemoveClick = {
                viewModel.onMoodDeleteClick(selectedMood.value.id) {
                    // The sheet closes only when the view model calls this callback, so it stays
                    // open until the delete has reported back.
                    isSheetVisible.value = false
                }
            },
            onCloseClick = { isSheetVisible.value = false },
        )
    }
}

// Composable that renders a grouped list of moods
@SuppressLint("SimpleDateFormat")
@Composable
private fun MoodList(
    moodsByDate: Map<Date, List<UserMood>>,
    onMoodClick: (UserMood) -> Unit,
) {
    // LazyColumn to display each date section and its corresponding moods
    LazyColumn(
        modifier = Modifier.padding(horizontal = SpacingTokens.Space8),
    ) {
        // Extract the list of unique mood dates
        val dateList = moodsByDate.keys.toList()

        // Sections appear in the map's key order, since nothing here sorts the dates. key(date)
        // ties each section's composition state to its date rather than to its position.
        itemsIndexed(dateList) { index, date ->
            key(date) {
                // Show date header
                DateHeader(date = date)
                Spacer(Modifier.height(10.dp))

                // Show moods under the header
                moodsByDate[date]?.forEach { userMood ->
                    key(userMood) {
                        // Cards are keyed by the UserMood value itself, so an edited entry counts
                        // as a new item.
                        MoodCardItem(
                            mood = userMood,
                            onMoodClick = { onMoodClick(userMood) },
                        )
                        Spacer(Modifier.height(SpacingTokens.SpaceItem))
                    }
                }
            }

            // Add extra space at the end for last item
            if (index == moodsByDate.size - 1) {
                // Because dateList holds exactly the map's keys, size - 1 is the last index, so
                // only the final section gets this bottom gap.
                Spacer(Modifier.height(SpacingTokens.Space64))
            }
        }
    }
}

package mood.edit.ui

import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable

// Tab indicator that draws nothing.
internal val emptyTabIndicator: @Composable (List<TabPosition>) -> Unit = { }

package app.state

import androidx.compose.runtime.compositionLocalOf

/** True when the main graph opens on the paywall instead of the home tab. */
val LocalStartFromSubscription = compositionLocalOf { false }

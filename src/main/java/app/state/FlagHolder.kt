/*
 * Exposes a Boolean composition local that reads false unless a provider supplies another value.
 */
package app.state

import androidx.compose.runtime.compositionLocalOf

val flag = compositionLocalOf { false }

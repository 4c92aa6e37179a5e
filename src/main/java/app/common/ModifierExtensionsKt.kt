package app.common

import androidx.compose.ui.Modifier

/**
 * Applies [modifier] to this chain only when [condition] holds; otherwise the chain is unchanged.
 */
fun Modifier.modifyIf(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) modifier() else this

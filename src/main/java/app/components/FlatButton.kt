package app.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.common.EMPTY

/**
 * A wordless, see-through button over the whole screen, laid under an overlay's cards: a tap beside
 * them calls [onClick] ([app.animation.FlatButton]).
 */
@Composable
fun FlatButton(onClick: () -> Unit) =
    app.animation.FlatButton(modifier = Modifier.fillMaxSize(), text = String.EMPTY, color = Color.Transparent, onClick = onClick)

package assets

import android.content.Context

/**
 * The whole text of a file under src/main/assets.
 */
fun Context.readAsset(path: String): String = assets.open(path).bufferedReader().use { it.readText() }

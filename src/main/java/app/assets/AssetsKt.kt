package app.assets

import android.content.Context

/**
 * The whole text of an asset file, e.g. "data/activities.json".
 */
fun Context.readAssetText(path: String): String =
    assets.open(path).bufferedReader().use { it.readText() }

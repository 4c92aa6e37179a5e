/*
 * Converts a string-keyed map into an Android Bundle, one entry per key.
 */
package app.bundle

import androidx.core.os.bundleOf

fun Map<String, Any?>.toBundle() = bundleOf(*toList().toTypedArray())

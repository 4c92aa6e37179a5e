/*
 * String helpers for capitalizing, escaping ? and / for queries, space and empty constants,
 * SHA-256 hex digests, and making spaces non-breaking.
 */
package app.common

import java.security.MessageDigest
import java.util.Locale

fun String.capitalize(): String {
    // The receiver must be non-empty: on an empty string substring(0, 1) throws.
    return this.substring(0, 1).uppercase(Locale.getDefault()) + this.substring(startIndex = 1)
}

fun String.escapeQueryChars(): String {
    return this.replace("?", "%3F").replace("/", "%2F")
}

fun String.Companion.space(): String {
    return " "
}

fun String.Companion.empty(): String {
    return ""
}

private fun String.digestHex(algorithm: String): String {
    MessageDigest.getInstance(algorithm)
        .digest(this.toByteArray())
        .let { array ->
            var value = String.empty()
            for (i in array.indices) {
                // %02x pads each byte to two lowercase hex digits, so a SHA-256 digest gives 64
                // characters.
                value += "%02x".format(array[i])
            }
            return value
        }
}

fun String.sha256Hex(): String {
    return this.digestHex("SHA-256")
}

fun String?.toNonBreakingSpaces(): String {
    return (this ?: "").replace(' ', '\u00A0')
}

package app.markdown

import com.jalnenex.breeze.testsdata.entity.pojo.Markdown
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.json.JSONArray
import org.json.JSONObject

/**
 * Writing uses org.json and reading uses kotlinx.serialization, so a round trip holds only while
 * Markdown's serialized names match the keys written here.
 */
class MarkdownJsonCodec {

    /** Serializes a list of Markdown entries to a JSON array.
     * Produces [{"type":"...","value":"..."}, ...] */
    fun toJson(list: List<Markdown>): String {
        val arr = JSONArray()
        list.forEach { pair ->
            arr.put(JSONObject().apply {
                put("type", pair.type)
                put("value", pair.value)
            })
        }
        return arr.toString()
    }

    /** Parses a raw JSON string into a list of Markdown entries.
     * Returns null for null input or on parse failure. */
    fun fromJson(raw: String?): List<Markdown>? {
        // Null input gives null rather than an empty list, while "[]" gives an empty list.
        if (raw == null) return null
        return try {
            Json.decodeFromString<List<Markdown>>(raw)
        } catch (e: SerializationException) {
            null
        }
    }
}

/*
 * Reports whether the mood's id, lowercased in English, equals any FeelingType's type value.
 */
package solrivik

import com.jalnenex.breeze.moodcore.entity.FeelingType
import java.util.Locale
import mood.model.MoodParamsData

fun isKnownFeeling(data: MoodParamsData): Boolean {
    return FeelingType.values().map { it.type }.contains(data.id.lowercase(Locale.ENGLISH))
}

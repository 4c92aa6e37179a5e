/*
 * Journal activity kinds, with a lenient lookup from stored names.
 */
package com.jalnenex.breeze.journal_data.entity.model

enum class JournalActivityType {
    Gratitude,
    CalmAnxiety,
    ReleaseWorry,
    None;

    companion object {
        fun fromName(name: String): JournalActivityType {
            // The match is case-sensitive, and any unknown name falls back to None instead of
            // throwing.
            return entries
                .firstOrNull { it.name == name } ?: None
        }
    }
}

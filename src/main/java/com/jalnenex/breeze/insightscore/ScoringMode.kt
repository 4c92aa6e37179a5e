/*
 * Fourteen scoring modes as plain constants, with four named by method and ten named after
 * specific tests.
 */
package com.jalnenex.breeze.insightscore

enum class ScoringMode {
    SUM,
    GROUP,
    MAX_GROUP,
    MOST,
    PERSONALITY_TEST,
    TEMPERAMENT_TEST,
    CAREER_TEST,
    MASCULINE_FEMININE_TEST,
    ATTACHMENT_STYLE_TEST,
    JUNGIAN_ARCHETYPE_TEST,
    INNER_CHILD_ARCHETYPE_TEST,
    SOCIAL_STYLE_TEST,
    ZODIAK_SIGN_TEST,
    HUMOR_STYLE
}

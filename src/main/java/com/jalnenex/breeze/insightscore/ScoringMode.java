/*
 * Declares nine field-less constants: four on the first line and five ending in _TEST.
 */
package com.jalnenex.breeze.insightscore;

public enum ScoringMode {
    SUM, GROUP, MAX_GROUP, MOST,
    PERSONALITY_TEST, TEMPERAMENT_TEST, CAREER_TEST, MASCULINE_FEMININE_TEST, ATTACHEMENT_STYLE_TEST
}

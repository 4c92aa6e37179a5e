/*
 * Maps each gender to a short code: m, f, or an empty abbreviation for NONE.
 */
package com.jalnenex.core;

public enum Gender {

    MALE("m"),
    FEMALE("f"),
    NONE("");

    private final String abbreviation;

    Gender(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public final String getAbbreviation() {
        return abbreviation;
    }
}

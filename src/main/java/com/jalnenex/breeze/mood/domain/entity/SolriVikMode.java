/*
 * Maps four modes onto two page numbers: MOOD and FEELINGS both give 0, while ACTIVITIES and
 * COMMENT both give 1.
 */
package com.jalnenex.breeze.mood.domain.entity;

public enum SolriVikMode {
    MOOD(0),
    FEELINGS(0),
    ACTIVITIES(1),
    COMMENT(1);

    private final int pageNumber;

    SolriVikMode(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public final int getPageNumber() {
        return pageNumber;
    }
}

/*
 * Lists four error report kinds, each holding a text id from R.string and an image id from
 * R.drawable, read through getText and getImg.
 */
package com.jalnenex.breeze.insights.utils;

import com.jalnenex.breeze.insights.R;

public enum ErrorReportType {
    TYPOS(R.string.test_error_typos, R.drawable.ic_test_error_typos),
    GRAMMAR(R.string.test_error_grammar, R.drawable.ic_test_error_grammar),
    WORDING(R.string.test_error_unclear, R.drawable.ic_test_error_wording),
    OTHER(R.string.test_error_other, R.drawable.ic_test_error_other);

    private final int img;
    private final int text;

    /**
     * Takes text before img, the reverse of the field order, so every constant passes its R.string
     * id first and its R.drawable id second.
     */
    ErrorReportType(int text, int img) {
        this.text = text;
        this.img = img;
    }

    public final int getImg() {
        return img;
    }

    public final int getText() {
        return text;
    }
}

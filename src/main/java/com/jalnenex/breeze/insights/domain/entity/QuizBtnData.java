/*
 * Pairs each of two quiz button constants, NEXT and FINISH, with an id from R.string that
 * getStringRes returns unchanged.
 */
package com.jalnenex.breeze.insights.domain.entity;

import com.jalnenex.breeze.insights.R;

public enum QuizBtnData {
    NEXT(R.string.test_quiz_btn_next),
    FINISH(R.string.test_quiz_btn_finish);

    private final int stringRes;

    QuizBtnData(int stringRes) {
        this.stringRes = stringRes;
    }

    public final int getStringRes() {
        return stringRes;
    }
}

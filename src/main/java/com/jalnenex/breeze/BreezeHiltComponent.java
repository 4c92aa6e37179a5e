package com.jalnenex.breeze;

import xp.b_2;

/**
 * Abstract type combining Hilt manager interfaces; declares no members of its own.
 */
public abstract class BreezeHiltComponent implements
        b_2, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.d_2,
        dq.a_2 {
}

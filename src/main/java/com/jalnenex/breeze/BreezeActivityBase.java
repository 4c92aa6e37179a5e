package com.jalnenex.breeze;

import aq.e_2;

/**
 * Abstract type combining the activity-level injector interfaces; declares no members itself.
 */
public abstract class BreezeActivityBase implements
        MainActivityInjector,
        tb.a_2,
        zc.a_2,
        pd.a_2,
        ke.a_2,
        tf.a_2,
        xp.a_2,
        aq.a_2.a_3,
        e_2,
        dq.a_2 {
}

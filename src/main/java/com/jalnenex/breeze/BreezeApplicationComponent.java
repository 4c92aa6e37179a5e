package com.jalnenex.breeze;

import dagger.hilt.android.internal.managers.b_2;

import tg.c_2;

/**
 * Application-level component; through ApplicationInjector it can populate BreezeApplication's
 * fields.
 */
public abstract class BreezeApplicationComponent implements
    ApplicationInjector, tg.a_2, c_2, b_2.b_3,
    dq.a_2
{
}

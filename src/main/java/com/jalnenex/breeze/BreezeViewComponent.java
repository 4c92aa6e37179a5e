package com.jalnenex.breeze;

import aq.d_2;

import xp.c_2;

/**
 * View-level component type combining interfaces; declares no methods of its own.
 */
public abstract class BreezeViewComponent implements
    c_2, d_2.c_2,
    dq.a_2
{
}

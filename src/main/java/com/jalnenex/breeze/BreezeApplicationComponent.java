package com.jalnenex.breeze;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Application-level component; through ApplicationInjector it can populate BreezeApplication's
 * fields. Hilt's retained-component builder entry point is nested in a package-private class of
 * hilt-android that no source can name; DaggerAppComponent adds it at run time.
 */
public abstract class BreezeApplicationComponent implements
    ApplicationInjector, GeneratedComponent
{
}

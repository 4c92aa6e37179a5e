/*
 * Single-method contract for filling a BreezeApplication's dependencies in place.
 */
package com.jalnenex.breeze;

public interface ApplicationInjector {
    void inject(BreezeApplication application);
}

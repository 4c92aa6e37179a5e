/*
 * Produces a key by passing the main page view-model name through d_2.d.
 */
package mainpage;

import dr.a_2;

import eq.d_2;

public final class MainPageViewModelKey implements a_2 {
    public static String getKey() {
        return d_2.d(ViewModelNames.mainPageViewModelName());
    }
}

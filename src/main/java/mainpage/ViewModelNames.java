/*
 * Returns the fully qualified main page view-model class name as a constant string.
 */
package mainpage;

public final class ViewModelNames {
    public static String mainPageViewModelName() {
        return "com.jalnenex.breeze.main.presentation.MainPageViewModel";
    }
}

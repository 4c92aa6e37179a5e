package app.category;

import com.jalnenex.breeze.courses.R;

import er.w_2;

import java.util.Map;

import kotlin.collections.o0_2;

public final class CategoryRegistry {

    public static final CategoryRegistry INSTANCE = new CategoryRegistry();
    private CategoryRegistry() {}


    public static final int MAX_CATEGORIES = 8;

    /**
     * Keys are display names and must match exactly, including case and spacing. A name not listed
     * here gets no icon. Nine names are listed.
     */
    private static final Map<String, Integer> icons = o0_2.t(o0_2.k(
            w_2.a("Rainy Days", R.drawable.ic_category_rainy),
            w_2.a("Anxiety Reference", R.drawable.ic_category_anxiety),
            w_2.a("Panic Disorder", R.drawable.ic_categoty_panic),
            w_2.a("Laziness", R.drawable.ic_category_lazy),
            w_2.a("Ways to Love", R.drawable.ic_category_love),
            w_2.a("Happy Hormones", R.drawable.ic_category_happy),
            w_2.a("Know Your Worth", R.drawable.ic_category_worth),
            w_2.a("Stress Eating", R.drawable.ic_category_eat),
            w_2.a("Seasonal Affective Disorder", R.drawable.ic_category_season)));


    /**
     * Returns the shared map itself, so every caller sees the same instance.
     */
    public final Map<String, Integer> getIcons() {
        return icons;
    }

}

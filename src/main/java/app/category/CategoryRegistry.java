/*
 * Maps category titles to drawable resource IDs in a static table built once at class load,
 * reachable directly or through the getIcons method of the singleton INSTANCE.
 */
package app.category;

import com.jalnenex.breeze.courses.R;

import kotlin.TuplesKt;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class CategoryRegistry {

    public static final CategoryRegistry INSTANCE = new CategoryRegistry();
    private CategoryRegistry() {}


    public static final int MAX_CATEGORIES = 8;

    /**
     * Keys are display titles, so a lookup must match exactly, including case and spacing; an
     * unknown title gets null from get.
     */
    public static final Map<String, Integer> icons = MapsKt.toMap(MapsKt.mapOf(
            TuplesKt.to("Rainy Days", R.drawable.ic_category_rainy),
            TuplesKt.to("Anxiety Reference", R.drawable.ic_category_anxiety),
            TuplesKt.to("Panic Disorder", R.drawable.ic_categoty_panic),
            TuplesKt.to("Laziness", R.drawable.ic_category_lazy),
            TuplesKt.to("Ways to Love", R.drawable.ic_category_love),
            TuplesKt.to("Happy Hormones", R.drawable.ic_category_happy),
            TuplesKt.to("Know Your Worth", R.drawable.ic_category_worth),
            TuplesKt.to("Stress Eating", R.drawable.ic_category_eat),
            TuplesKt.to("Seasonal Affective Disorder", R.drawable.ic_category_season)));


    /**
     * Returns the same static map, for callers that hold INSTANCE.
     */
    public final Map<String, Integer> getIcons() {
        return icons;
    }

}

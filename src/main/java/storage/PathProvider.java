package storage;

/**
 * Folders under the app's external files directory where the bundled images are copied and read
 * from; each path ends with a slash. com.jalnenex.breeze.StoragePathProvider implements it. The
 * default methods are the names under which the features read those folders.
 */
public interface PathProvider {
    String getCoursesIconsDir();

    String getActivitiesIconsDir();

    String getTestsDir();

    String getAchievementsIconsDir();

    String getTestsBenefitsDir();

    String getTestsResultsDir();

    /**
     * Course images.
     */
    default String getPath() {
        return getCoursesIconsDir();
    }

    default String path() {
        return getCoursesIconsDir();
    }

    /**
     * Mood activity icons.
     */
    default String getBasePath() {
        return getActivitiesIconsDir();
    }

    /**
     * Test and insight images.
     */
    default String getImagesPath() {
        return getTestsDir();
    }

    default String getTestImagePath() {
        return getTestsDir();
    }

    default String getBenefitsPath() {
        return getTestsBenefitsDir();
    }

    default String getResultsPath() {
        return getTestsResultsDir();
    }

    default String getResultImagePath() {
        return getTestsResultsDir();
    }

    default String getAchievementsPath() {
        return getAchievementsIconsDir();
    }

    default String getTestCardImagePath() {
        return getAchievementsIconsDir();
    }
}

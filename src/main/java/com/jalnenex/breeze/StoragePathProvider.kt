/*
 * Builds fixed directory paths under the app's external files directory once, at construction, and
 * returns them as strings. Each path ends with a slash, so callers can append file names directly;
 * nothing here creates the directories.
 */
package com.jalnenex.breeze

import android.content.Context
import storage.PathProvider
import java.io.File

class StoragePathProvider(
    context: Context,
) : PathProvider {

    /**
     * Construction throws IllegalStateException when Android returns null, for example when
     * external storage is unavailable.
     */
    val baseDir: File =
        context.getExternalFilesDir(null) ?: throw IllegalStateException()
    private val activitiesIconsDir = "$baseDir/activities_icons/"
    private val testsDir = "$baseDir/tests/"
    private val achievementsIconsDir = "$baseDir/achievements_icons/"
    private val testsBenefitsDir = "$baseDir/tests_benefits/"
    private val testsResultsDir = "$baseDir/tests_results/"
    private val coursesIconsDir = "$baseDir/courses_icons/"

    override fun getCoursesIconsDir(): String {
        return coursesIconsDir
    }

    override fun getActivitiesIconsDir(): String {
        return activitiesIconsDir
    }

    override fun getTestsDir(): String {
        return testsDir
    }

    override fun getAchievementsIconsDir(): String {
        return achievementsIconsDir
    }

    override fun getTestsBenefitsDir(): String {
        return testsBenefitsDir
    }

    override fun getTestsResultsDir(): String {
        return testsResultsDir
    }
}

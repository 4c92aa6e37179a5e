package auth.signin

import android.app.Activity
import android.content.Context

/**
 * Default activity filter that checks if an activity belongs to the same package as the application
 */
class PackageActivityFilter(
    context: Context
) : ActivityFilter {

    private val appPackageName = context.applicationContext.packageName

    override fun isAppActivity(activity: Activity): Boolean {
        // Prefix match, so subpackages count too; a class without a package never matches.
        return activity.javaClass.`package`?.name?.startsWith(appPackageName) == true
    }
}

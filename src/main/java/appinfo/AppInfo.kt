package appinfo

import android.content.Context

/**
 * The installed version name, shown in the quiz's mistake report; empty when the package manager has none.
 */
fun getAppVersionName(context: Context): String =
    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

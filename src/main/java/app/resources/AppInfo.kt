/*
 * Reads the app's version name from the package manager and reports whether the system photo
 * picker is available, choosing the API path by SDK level.
 */
package app.resources

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.ext.SdkExtensions
import app.common.empty

fun getVersionName(context: Context): String? {
        return try {
                // Android 13 and later use the PackageInfoFlags overload; older versions use the
                // int-flags call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        context.packageManager
                                .getPackageInfo(context.packageName,
                                        PackageManager.PackageInfoFlags.of(0))
                                .versionName
                } else {
                        context.packageManager.getPackageInfo(context.packageName, 0).versionName
                }
        } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                // A missing package gives String.empty() instead of an exception, while a found
                // package can still report a null versionName.
                String.empty()
        }
}

fun isPhotoPickerAvailable(): Boolean {
        // On Android 11 and 12 the picker needs SDK extension version 2 or higher for R; anything
        // older returns false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) true
        else Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2
}

/*
 * Shares SharingData through a chooser limited to apps that accept plain-text sends. Each matching
 * app gets its own intent bound to its package: Instagram receives the image as a stream, and
 * every other app receives the text. The first intent becomes the chooser's main intent, and the
 * rest are added as initial intents. The chooser starts from the first activity the
 * ActivityProvider emits, and nothing is launched when no app matches.
 */
package app.sharing

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import app.activity.ActivityProvider
import app.resources.BitmapUtils
import app.share2.SharingData
import kotlinx.coroutines.flow.first
import usecase.UseCase

class ShareDataUseCase(
    private val context: Context,
    private val activityProvider: ActivityProvider
) : UseCase<SharingData, Unit>() {

    @SuppressLint("QueryPermissionsNeeded")
    override suspend fun execute(params: SharingData) {
        val targetedShareIntents = mutableListOf<Intent>()
        var share = Intent(Intent.ACTION_SEND)
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        share.type = "text/plain"
        var resInfo: List<ResolveInfo>

        // From API 33 the query takes ResolveInfoFlags and matches only default-category
        // activities. Older versions pass no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            resInfo = context.packageManager.queryIntentActivities(
                share,
                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
            )
        } else {
            resInfo = context.packageManager.queryIntentActivities(share, 0)
        }
        if (!resInfo.isEmpty()) {
            for (info in resInfo) {
                val packageName = info.activityInfo.packageName
                val targetedShare = Intent(Intent.ACTION_SEND)
                targetedShare.type = "text/plain"
                if (packageName == "com.instagram.android") {
                    // If saving the bitmap yields null, Uri.EMPTY is shared instead, so Instagram
                    // still appears in the chooser.
                    val uri: Uri = BitmapUtils
                        .saveBitmapToFile(context, params.img) ?: Uri.EMPTY
                    targetedShare.type = "image/*"
                    targetedShare.putExtra(Intent.EXTRA_STREAM, uri)
                } else {
                    targetedShare.type = "text/plain"
                    targetedShare.putExtra(Intent.EXTRA_TEXT, params.text)
                }
                targetedShare.setPackage(packageName)
                targetedShareIntents.add(targetedShare)
            }
            // Then show a list
            val chooserIntent = Intent.createChooser(
                targetedShareIntents.removeAt(0), null
            )
            // removeAt(0) has already taken the first intent out, so this array holds only the
            // remaining apps and no app appears twice.
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                targetedShareIntents.toTypedArray()
            )
            activityProvider.activity().first().startActivity(chooserIntent)

        }
    }

}

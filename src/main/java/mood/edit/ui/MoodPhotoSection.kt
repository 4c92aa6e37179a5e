/*
 * Shows the photo area of a mood editor: a short prompt with an add button while moodImg is empty,
 * otherwise the image itself with an edit button. Every pick is copied into a temporary URI for
 * this mood from FileUtils, and the file path of that copy goes to onImageSelected; a cancelled
 * pick deletes the URI instead. Where the system photo picker exists it opens directly. Otherwise
 * a coroutine collects the storage permission state and opens a GetContent gallery request once
 * that state is true. The coroutine is cancelled and replaced on each request, so only one
 * collector runs at a time.
 */
package mood.edit.ui

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import android.os.ext.SdkExtensions
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.jalnenex.breeze.mood.R
import app.resources.FileUtils
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Job
import java.io.File

/**
 * The picker is opened either right away when [launchOnStart] is set or when the add button is tapped;
 * both paths call [onAddPhotoBtnTap]. Devices without the system photo picker ask for the storage
 * permission first and open the gallery once it is granted.
*/
@SuppressLint("FlowOperatorInvokedInComposition", "CoroutineCreationDuringComposition")
@Composable
fun MoodPhotoSection(
    moodId: String,
    moodImg: String,
    launchOnStart: Boolean,
    onImageSelected: (filePath: String?) -> Unit,
    onAddPhotoBtnTap: () -> Unit,
    showPhotoEditDialog: () -> Unit
) {
    // Scope of this composition; the permission collectors are launched in it and stop when the
    // section leaves composition.
    val scope = rememberCoroutineScope()
    val localContext = LocalContext.current

    val activityResultRegistry = LocalActivityResultRegistryOwner.current?.activityResultRegistry
    // Keyed on moodId, so a different mood gets its own copy target; both result callbacks write
    // to or delete this one URI.
    val fileTempUri = remember(moodId) { FileUtils.createImageUri(localContext, moodId) }

    // Starts false and holds the latest permission answer. A new collector gets the current value
    // at once, so after an earlier grant it opens the gallery without waiting for the new
    // permission result.
    val hasStoragePermissionFlow = remember { MutableStateFlow(false) }
    // Holds the running collector so the next request can cancel it before starting another.
    val permissionJob = remember { mutableStateOf<Job?>(null) }

    // The only writer of hasStoragePermissionFlow; a denial stores false and nothing opens.
    val localLaunchPermission = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isAllowed ->
        hasStoragePermissionFlow.value = isAllowed
    }

    // Gallery fallback for devices without the photo picker; it runs only after the flow reports a
    // grant.
    val localLaunchPicture = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { pictureUri ->
        if (pictureUri == null)
            // A null URI means the user backed out, so the prepared temporary file is removed.
            FileUtils.deleteUri(fileTempUri)
        else {
            // Copies the chosen content into the temporary URI first, so the path handed on points
            // at the copy rather than at the picked source.
            FileUtils.copyUri(localContext, pictureUri, fileTempUri)
            onImageSelected(
                with(FileUtils) { fileTempUri.getFilePathFromUri(localContext) }
            )
        }
    }

    // System photo picker launcher, limited to images at launch; the result is handled the same
    // way as the gallery fallback.
    val photoPicker =
        rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { pictureUri ->
            if (pictureUri == null)
                FileUtils.deleteUri(fileTempUri)
            else {
                FileUtils.copyUri(localContext, pictureUri, fileTempUri)
                onImageSelected(
                    with(FileUtils) { fileTempUri.getFilePathFromUri(localContext) }
                )
            }
        }

    // This runs once after composition when launchOnStart becomes true. As with the add button,
    // onAddPhotoBtnTap fires before any picker opens.
    if (launchOnStart)
        LaunchedEffect(Unit) {
            // Same support check that the add button makes through isPhotoPickerSupported.
            if (hasPhotoPickerSupport()) {
                onAddPhotoBtnTap()
                photoPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            } else {
                onAddPhotoBtnTap()
                permissionJob.value?.cancel()
                // The else branch does nothing; only a true value opens the gallery.
                permissionJob.value = hasStoragePermissionFlow.onEach {
                    if (it) localLaunchPicture?.launch("image/*") else null
                }.launchIn(scope)

                // The answer reaches the collector above through the launcher callback, not
                // through a return value.
                localLaunchPermission?.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }

    // Height and corner radius follow moodImg: 70 dp with a 28 percent radius when empty, 210 dp
    // with 14 percent once an image is set. A tap on the box opens the edit dialog only when an
    // image is present.
    CreateMoodTitle(text = stringResource(R.string.mood_photo))
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(if (moodImg.isEmpty()) 70.dp else 210.dp)
            .background(
                color = ColorPalette.C1(),
                shape = RoundedCornerShape(if (moodImg.isEmpty()) 28 else 14)
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    if (moodImg.isNotEmpty())
                        showPhotoEditDialog()
                }
            )
    ) {
        // Empty state: the text sits at the start, with end padding that keeps it clear of the
        // plus button.
        if (moodImg.isEmpty()) {
            Text(
                text = stringResource(R.string.mood_what_photo),
                style = MaterialTheme.typography.body1,
                fontWeight = FontWeight.Medium,
                fontSize = 16.sp,
                color = ColorPalette.s1(),
                lineHeight = 22.sp,
                modifier = Modifier
                    .padding(end = SpacingTokens.getSpace32())
                    .padding(start = 12.dp)
                    .align(Alignment.CenterStart)
            )
            // Add button at the centre end; its tap runs the same steps as the launchOnStart
            // effect.
            Box(
                modifier = Modifier
                    .padding(end = 12.dp)
                    .align(Alignment.CenterEnd)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_mood_plus_rounded),
                    contentDescription = "",
                    modifier = Modifier
                        .size(52.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                onAddPhotoBtnTap()

                                if (isPhotoPickerSupported())
                                    photoPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                                else {
                                    // Cancels any collector from an earlier tap, so repeated taps
                                    // don't each open a gallery.
                                    permissionJob.value?.cancel()
                                    permissionJob.value = hasStoragePermissionFlow.onEach {
                                        if (it) localLaunchPicture?.launch("image/*") else null
                                    }.launchIn(scope)

                                    localLaunchPermission?.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                }
                            }
                        )
                )
            }
        } else {
            // Loads moodImg as a local file path through Coil, cropped to fill the box and clipped
            // to the same 14 percent radius as the background.
            Image(
                painter = rememberImagePainter(
                    data = File(moodImg),
                    builder = { crossfade(true) }
                ),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center)
                    .clip(RoundedCornerShape(14))
            )
            // Edit badge in the top end corner, drawn over the image.
            Box(
                modifier = Modifier
                    .padding(end = 12.dp)
                    .padding(top = 12.dp)
                    .align(Alignment.TopEnd)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_mood_photo_edit),
                    contentDescription = "",
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .clickable {
                            // Opens the same dialog as a tap elsewhere on the box.
                            showPhotoEditDialog()
                        }
                )
            }
        }
    }
}

/**
 * Public form of the private check, so code outside this file can use it.
 */
fun isPhotoPickerSupported() = hasPhotoPickerSupport()

/**
 * True on API 33 or later, or on API 30 or later when the SDK extension level for R is at least 2;
 * for example, API 31 with extension level 1 falls back to the permission path.
 */
private fun hasPhotoPickerSupport() =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                    SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2)

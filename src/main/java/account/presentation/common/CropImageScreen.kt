/*
 * Lets the user drag a circular frame over a local image file, then crops that region out of the
 * rendered image, saves it to a file and reports the file's path. ImageCompose renders the image
 * inside a ComposeViewWrapper and publishes that view through the file-level composeViewState.
 * TransparentClipLayout reads that view once loading turns true. Tapping Save sets loadingState,
 * which starts the capture and crop. Success saves the bitmap, deletes the temporary source image
 * and calls onImageCropped. Failure resets loadingState so Save can be pressed again.
 */
package account.presentation.common

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.rememberImagePainter
import com.jalnenex.breeze.account.R
import app.common.EMPTY
import app.resources.BitmapUtils
import app.resources.FileUtils
import app.navigation.BackPressHandler
import app.animation.ComposeViewWrapper
import logging.Logger
import ui.theme.ColorPalette
import java.io.File

// The view that renders the image, kept so its content can be captured when cropping.
private var composeViewState: MutableState<ComposeViewWrapper>? = null

@Composable
fun CropImageScreen(
    profileImage: String,
    onImageCropped: (String) -> Unit,
    onClose: () -> Unit
) {
    var croppedImage by remember { mutableStateOf<ImageBitmap?>(null) }
    var loadingState by remember { mutableStateOf(false) }
    val context = LocalContext.current

    // Keyed on profileImage and onClose, so the same lambda is reused across recompositions. Both
    // the system back press and the top bar's back button delete the temporary image before
    // closing.
    val handleBack = remember(profileImage, onClose) {
        {
            deleteTempImage(profileImage)
            onClose()
        }
    }

    BackPressHandler(
        onBack = handleBack
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(ColorPalette.screenBackground()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The save button only raises loadingState. The actual crop runs in
        // TransparentClipLayout's LaunchedEffect, keyed on that flag.
        AccountTopBar(
            title = R.string.account_crop,
            textButton = R.string.account_save,
            onButtonClicked = {
                loadingState = true
            },
            onBack = handleBack
        )

        TransparentClipLayout(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize(),
            profileImage = profileImage,
            isLoading = loadingState,
            onCropFailed = { loadingState = false },
        ) { image ->
            croppedImage = image

            // BitmapUtils.saveBitmapToFile writes the cropped bitmap. If it returns no uri,
            // String.EMPTY is passed on as the path.
            val bitmap = croppedImage?.asAndroidBitmap()
            val uri = BitmapUtils.saveBitmapToFile(context, bitmap)
            val path = uri?.path ?: String.EMPTY

            // The source file is deleted only after the cropped copy has been written.
            deleteTempImage(profileImage)
            onImageCropped(path)
        }
    }
}

@Composable
private fun ImageCompose(
    profileImage: String,
    modifier: Modifier,
) {
    val context = LocalContext.current
    // Reassigned on every composition to the remembered state. It holds an empty wrapper until the
    // factory's posted callback swaps in the view that actually shows the image.
    composeViewState = remember { mutableStateOf(ComposeViewWrapper(context)) }
    val composableModifier = Modifier
        .wrapContentSize()
        .background(ColorPalette.imageBackground())

    // AndroidView calls the factory only when it creates its view. The image is drawn with
    // ContentScale.Crop inside the wrapper, and this wrapper is the view that gets captured.
    val factory = remember(profileImage, modifier) {
        { context: Context ->
            val composeView = ComposeViewWrapper(context) {
                val file = File(profileImage)

                val painter = rememberImagePainter(
                    data = file,
                    builder = {
                        allowHardware(true)
                    }
                )

                Image(
                    painter = painter,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = modifier
                )
            }

            // Posting defers publishing the view to a later pass of the UI thread's message queue.
            composeView.post {
                composeViewState?.value = composeView
            }

            composeView
        }
    }

    AndroidView(factory = factory, modifier = composableModifier)
}

@Composable
fun TransparentClipLayout(
    modifier: Modifier,
    profileImage: String,
    isLoading: Boolean = false,
    onCropFailed: () -> Unit = {},
    onCropSuccess: (ImageBitmap) -> Unit,
) {
    BoxWithConstraints(
        modifier = modifier,
    ) {
        val columnWidthPx = constraints.maxWidth
        val columnHeightPx = constraints.maxHeight

        // Computed once at first composition with no key, so it does not follow later width
        // changes. For example, a width of 1080 px gives a radius of 486 px and a diameter of 972
        // px.
        val circleRadiusPx = remember { (columnWidthPx * 0.45).toInt() }
        val circleDiameter = with(LocalDensity.current) { (circleRadiusPx * 2).toDp() }

        // Both offsets are the top-left corner of the circle's bounding square, starting centred.
        // With 1080×1600 px this gives 54 and 314.
        var offsetX by remember {
            mutableStateOf((columnWidthPx / 2).toFloat() - circleRadiusPx)
        }
        var offsetY by remember {
            mutableStateOf((columnHeightPx / 2).toFloat() - circleRadiusPx)
        }

        // Restarts whenever isLoading changes, but only does work on the transition to true.
        LaunchedEffect(isLoading) {
            if (isLoading) {
                val view = composeViewState?.value as ComposeViewWrapper

                with(BitmapUtils) { view.captureView(
                    onBitmapReady = { bitmap ->
                        try {
                            // Offsets are truncated to whole pixels (54.7 becomes 54). The crop is
                            // the bounding square of the circle, not a circular mask.
                            val left = offsetX.toInt()
                            val top = offsetY.toInt()
                            val size = circleRadiusPx * 2

                            // If the square falls outside the captured bitmap, createBitmap
                            // throws, the error is logged and onCropFailed lets Save try again.
                            val croppedBitmap =
                                Bitmap.createBitmap(bitmap, left, top, size, size)
                            onCropSuccess(croppedBitmap.asImageBitmap())
                        } catch (e: Exception) {
                            Logger.logError(e)
                            onCropFailed()
                        }
                    },
                    onBitmapError = { e ->
                        Logger.logError(e)
                        onCropFailed()
                    }
                ) }
            }
        }

        ImageCompose(
            profileImage = profileImage,
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center),
        )

        // saveLayer draws the overlay into an offscreen layer, so BlendMode.Clear erases only the
        // dim rectangle there, not the image underneath. restoreToCount then composites the layer
        // back.
        Canvas(modifier = Modifier.fillMaxSize()) {
            val canvas = drawContext.canvas.nativeCanvas
            val checkPoint = canvas.saveLayer(null, null)

            // While a crop is in progress the overlay is left undrawn.
            if (!isLoading) {
                // Dim the whole area and punch a transparent circle for the crop region
                drawRect(color = Color(0x77000000))

                drawCircle(
                    color = Color.Black,
                    radius = circleRadiusPx.toFloat(),
                    center = Offset(
                        x = offsetX + circleRadiusPx,
                        y = offsetY + circleRadiusPx
                    ),
                    blendMode = BlendMode.Clear
                )
            }

            canvas.restoreToCount(checkPoint)
        }

        // An invisible circular handle, moved by graphicsLayer translation to sit over the clear
        // hole, that receives the drag gestures.
        Spacer(
            modifier = Modifier
                .graphicsLayer {
                    translationX = offsetX
                    translationY = offsetY
                }
                .size(circleDiameter)
                .clip(CircleShape)
                .pointerInput(Unit) {
                    detectDragGestures { _, dragAmount ->
                        val newX = offsetX + dragAmount.x
                        // X is clamped to [0, width − diameter]: for 1080 px and diameter 972,
                        // that is [0, 108]. coerceAtLeast keeps the upper bound from going
                        // negative when the circle is wider than the area.
                        offsetX = newX.coerceIn(
                            0f,
                            (columnWidthPx - 2f * circleRadiusPx).coerceAtLeast(0f)
                        )

                        val newY = offsetY + dragAmount.y
                        // Y is clamped the same way but with 2 px less room: for 1600 px that is
                        // [0, 626].
                        offsetY = newY.coerceIn(
                            0f,
                            (columnHeightPx - 2f * circleRadiusPx - 2f).coerceAtLeast(0f)
                        )
                    }
                }
        )
    }
}

/**
 * Removes the file at the given path through FileUtils. It is called both when going back and
 * after a successful crop.
 */
private fun deleteTempImage(profileImage: String) {
    FileUtils.deleteFile(profileImage)
}

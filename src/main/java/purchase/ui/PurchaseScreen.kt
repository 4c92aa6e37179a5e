/*
 * Draws a scrollable purchase page with a bottom panel pinned over it that holds the buy button.
 * The screen keeps one piece of local state, a loading flag. A tap on restore sets it, and any
 * value that comes from the restore flow clears it. The price line and the buy button's action
 * both depend on isNetworkOrProductInvalid, so a missing network or an UNDEFINED product swaps the
 * price for a no-internet message and sends button taps to onNetworkError. The caller owns the
 * dialog visibility and every other callback.
 */
package purchase.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import billing.model.ProductInfo
import billing.model.PurchaseStatus
import billing.model.TrialPeriod
import com.jalnenex.billing.core.entity.ProductType
import com.jalnenex.breeze.purchase.R
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import connectivity.isNetworkAvailable
import app.common.empty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import purchase.presentation.PurchaseConfirmationDialog
import app.animation.ActionRoundedButton
import ui.theme.ColorPalette
import ui.theme.SpacingTokens

/**
 * Stateless apart from isLoading: showDialog, the button title and the trial-day text come in from
 * the caller, and each user action is reported through a callback rather than handled here.
 */
@Composable
fun PurchaseScreen(
    modifier: Modifier = Modifier,
    productInfo: ProductInfo,
    showDialog: Boolean,
    purchaseButtonTitle: String,
    trialDays: String,
    restoreResponseFlow: Flow<PurchaseStatus>,
    onBtnCLick: () -> Unit,
    onCloseClick: () -> Unit,
    onDialogCancel: () -> Unit,
    onDialogConfirm: () -> Unit,
    onRestoreClick: () -> Unit,
    onNetworkError: () -> Unit,
) {
    val context = LocalContext.current
    // Survives recomposition but not leaving the composition, so the spinner resets to hidden when
    // the screen is recreated.
    var isLoading by remember { mutableStateOf(false) }

    // Keyed on Unit, so collection starts once when the screen enters composition and stops when
    // it leaves. It keeps reading the flow passed at that moment, and a different flow passed
    // later is not collected.
    LaunchedEffect(Unit) {
        // Every emission hides the spinner, whatever PurchaseStatus it carries, so success and
        // failure both end the loading state.
        restoreResponseFlow.onEach {
            isLoading = false
        }.launchIn(this)
    }

    // The caller's modifier is applied first and the screen's own background, inset padding and
    // full size are chained after it with then.
    Box(
        modifier.then(
            Modifier
                .background(color = ColorPalette.background)
                .composed {
                    // Keeps the content below the status bar.
                    padding(
                        rememberInsetsPaddingValues(
                            insets = LocalWindowInsets.current.statusBars,
                            applyTop = true,
                        ),
                    )
                }
                .fillMaxSize(),
        ),
    ) {
        // Scrolls the whole constrained layout, while the bottom panel declared later in the same
        // Box is drawn on top of it without scrolling.
        Column(
            Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize(),
        ) {
            ConstraintLayout(
                Modifier
                    .fillMaxSize()
                    .background(color = ColorPalette.background),
            ) {
                val upperButtonsMargin = dimensionResource(id = R.dimen.upper_buttons_margin)
                // The dimension resource is read in dp and its number is reused as sp. A 24dp
                // resource gives 24.sp here, which then scales with the user's font setting.
                val costTextSize = TextUnit(dimensionResource(id = R.dimen.cost_text_size).value, TextUnitType.Sp)
                val normalTextSize = TextUnit(dimensionResource(id = R.dimen.font_size_normal).value, TextUnitType.Sp)
                // Only these five references are used as anchors by other views; the background
                // image and the close button get anonymous refs from createRef because nothing
                // links to them.
                val (infoRef, restoreRef, cancelRef, reminderRef, priceRef) = createRefs()

                Image(
                    painter = painterResource(id = R.drawable.img_clouds_bg),
                    contentDescription = String.empty(),
                    modifier =
                        Modifier
                            .constrainAs(createRef()) {
                                // The cloud background is pinned near the top and other views are
                                // not linked to it, so it sits behind them.
                                top.linkTo(parent.top, SpacingTokens.medium)
                                start.linkTo(parent.start)
                            }
                            .fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                )

                // Modifier order matters: clip comes before clickable, so the touch ripple is
                // drawn as a circle within the 32dp box.
                Box(
                    Modifier
                        .size(32.dp)
                        .clip(RoundedCornerShape(50))
                        .clickable(onClick = onCloseClick)
                        .constrainAs(createRef()) {
                            start.linkTo(parent.start, SpacingTokens.large)
                            // Centered on the restore box rather than on the parent, so both top
                            // buttons move together when upper_buttons_margin changes.
                            centerVerticallyTo(restoreRef)
                        },
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_purchase_close_btn),
                        contentDescription = null,
                        modifier = Modifier.size(15.dp).align(Alignment.Center),
                    )
                }

                // padding is applied before clickable, so the medium padding lies outside the
                // touch area, and the tappable region is at least 66 by 32 dp.
                Box(
                    Modifier
                        .padding(SpacingTokens.medium)
                        .heightIn(min = 32.dp)
                        .widthIn(min = 66.dp)
                        .clickable {
                            // The callback runs first and the spinner is then shown; it stays up
                            // until the restore flow emits, because nothing else clears isLoading.
                            onRestoreClick()
                            isLoading = true
                        }
                        .constrainAs(restoreRef) {
                            top.linkTo(parent.top, upperButtonsMargin)
                            end.linkTo(parent.end, SpacingTokens.medium)
                        },
                ) {
                    // The spinner replaces the label inside the same box, and the box's minimum
                    // size keeps the layout from shifting when they swap.
                    if (isLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(SpacingTokens.large).align(Alignment.Center),
                            color = ColorPalette.progressIndicator,
                        )
                    } else {
                        Text(
                            text = stringResource(id = R.string.purchase_restore),
                            modifier = Modifier.align(Alignment.Center),
                            style =
                                MaterialTheme.typography.body2.copy(
                                    color = ColorPalette.restoreText,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium,
                                    lineHeight = 20.sp,
                                ),
                        )
                    }
                }

                Image(
                    painter = painterResource(id = R.drawable.img_purchase_info),
                    contentDescription = String.empty(),
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = SpacingTokens.medium)
                            .constrainAs(infoRef) {
                                // The info image hangs below the restore box's bottom edge, and
                                // that edge includes the box's medium padding.
                                top.linkTo(restoreRef.bottom, 12.dp)
                                start.linkTo(parent.start)
                            },
                    contentScale = ContentScale.FillWidth,
                )

                Image(
                    painter = painterResource(id = R.drawable.ic_purchase_reminder),
                    contentDescription = String.empty(),
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = SpacingTokens.medium)
                            .constrainAs(reminderRef) {
                                // Chains the reminder under the info image, so images taller than
                                // expected push the price and cancel section down instead of
                                // overlapping.
                                top.linkTo(infoRef.bottom, 32.dp)
                                start.linkTo(parent.start)
                            },
                    contentScale = ContentScale.FillWidth,
                )

                // Evaluated during composition, so the connectivity check reflects the state at
                // the last recomposition, not a live value.
                val priceText =
                    if (isNetworkOrProductInvalid(context, productInfo)) {
                        stringResource(id = R.string.purchase_no_internet)
                    } else if (productInfo.trialPeriod != TrialPeriod.None) {
                        // Arguments are positional and must match the placeholders in
                        // purchase_price_trial in this order: trial days, price, billing period
                        // title.
                        stringResource(
                            id = R.string.purchase_price_trial,
                            trialDays,
                            productInfo.price,
                            productInfo.billingPeriod.title,
                        )
                    } else {
                        stringResource(
                            id = R.string.purchase_price,
                            productInfo.price,
                            productInfo.billingPeriod.title,
                        )
                    }
                Text(
                    priceText,
                    modifier =
                        Modifier
                            .padding(horizontal = SpacingTokens.screenPadding)
                            .padding(vertical = SpacingTokens.small)
                            .fillMaxWidth()
                            .constrainAs(priceRef) {
                                // Only the top is constrained; fillMaxWidth with horizontal
                                // padding sets its width instead of start and end links.
                                top.linkTo(reminderRef.bottom)
                            },
                    textAlign = TextAlign.Center,
                    style =
                        MaterialTheme.typography.body1.copy(
                            color = ColorPalette.textPrimary,
                            fontSize = costTextSize,
                            fontWeight = FontWeight.Medium,
                            lineHeight = costTextSize * 1.3,
                        ),
                )

                // background is applied before the horizontal padding, so the white fill spans the
                // full width while the text is inset.
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(color = Color.White)
                            .padding(horizontal = SpacingTokens.large)
                            .constrainAs(cancelRef) {
                                top.linkTo(priceRef.bottom, SpacingTokens.medium)
                                centerHorizontallyTo(parent)
                            },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        stringResource(id = R.string.purchase_cancel_title),
                        modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
                        style =
                            MaterialTheme.typography.body1.copy(
                                color = ColorPalette.textSecondary,
                                fontSize = costTextSize,
                                fontWeight = FontWeight.SemiBold,
                            ),
                    )
                    Text(
                        stringResource(id = R.string.purchase_cancel_description),
                        modifier = Modifier.offset(y = SpacingTokens.itemSpacing).fillMaxWidth(),
                        style =
                            MaterialTheme.typography.body1.copy(
                                color = ColorPalette.textSecondary,
                                fontSize = normalTextSize,
                                fontWeight = FontWeight.Normal,
                            ),
                    )
                    Spacer(Modifier.height(SpacingTokens.large))
                    // Modifier order: clip and background come before the paddings, so the rounded
                    // badge includes the 20dp side padding, and wrapContentWidth keeps the badge
                    // only as wide as its icon and text.
                    Row(
                        modifier =
                            Modifier
                                .clip(RoundedCornerShape(30.dp))
                                .background(color = ColorPalette.securedBadgeBackground)
                                .wrapContentWidth()
                                .padding(horizontal = 20.dp)
                                .padding(vertical = SpacingTokens.itemSpacing),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_purchase_google),
                            contentDescription = String.empty(),
                        )
                        Text(
                            stringResource(id = R.string.purchase_secured),
                            modifier =
                                Modifier
                                    .align(Alignment.CenterVertically)
                                    .padding(start = SpacingTokens.medium),
                            textAlign = TextAlign.Center,
                            style =
                                MaterialTheme.typography.body2.copy(
                                    color = ColorPalette.textPrimary,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium,
                                    lineHeight = 20.sp,
                                ),
                        )
                    }
                }

                // The dialog is part of this composition and appears only while the caller passes
                // showDialog as true; closing it depends on the caller flipping that flag from its
                // cancel or confirm handler.
                if (showDialog) {
                    // Positional order matters: the cancel handler is passed first and the confirm
                    // handler second.
                    PurchaseConfirmationDialog(onDialogCancel, onDialogConfirm)
                }
            }
            // Trailing space that lets the end of the scrolled content move up past the bottom
            // panel, which is drawn over it at a height not measured here.
            Box(Modifier.height(110.dp))
        }

        // Declared after the scrolling column, so it is drawn above it and stays pinned to the
        // bottom of the Box.
        Column(
            Modifier
                .align(Alignment.BottomCenter)
                .background(color = Color.White),
        ) {
            // Read again here because normalTextSize is scoped inside the ConstraintLayout lambda;
            // it converts the same resource the same way.
            val normalFontSize = TextUnit(dimensionResource(id = R.dimen.font_size_normal).value, TextUnitType.Sp)
            // The handler is picked at composition time. If the network comes back without a
            // recomposition, taps still go to onNetworkError until something redraws the screen.
            ActionRoundedButton(
                modifier = Modifier.padding(horizontal = SpacingTokens.screenPadding),
                containerColor = ColorPalette.buttonBackground,
                contentColor = Color.Black,
                text = purchaseButtonTitle,
                onClick = if (isNetworkOrProductInvalid(context, productInfo)) onNetworkError else onBtnCLick,
            )
            Row(
                modifier =
                    Modifier
                        .padding(vertical = SpacingTokens.medium)
                        .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_mark),
                    contentDescription = String.empty(),
                )
                Text(
                    stringResource(id = R.string.purchase_no_payment),
                    modifier = Modifier.padding(start = SpacingTokens.medium),
                    style =
                        MaterialTheme.typography.body1.copy(
                            color = ColorPalette.textSecondary,
                            fontSize = normalFontSize,
                            fontWeight = FontWeight.Medium,
                        ),
                )
            }
        }
    }
}

/**
 * True when the context reports no network or the product type is UNDEFINED. The price text and
 * the button handler both use it, so they stay consistent within one composition.
 */
private fun isNetworkOrProductInvalid(
    context: Context,
    productInfo: ProductInfo,
) =
    (!context.isNetworkAvailable() || productInfo.type == ProductType.UNDEFINED)

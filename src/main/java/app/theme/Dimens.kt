/*
 * Holds the app's spacing, size and corner values as Dp, each except space0 built from one step of
 * the shared spacing scale. Many names share a step, so the object is a long list of aliases over
 * a few values. The values are computed once, when the object is first used, and read from steps
 * at that moment. Alias groups do not always agree: some names that differ only in case or suffix
 * sit on different steps, so check the step rather than trusting a name.
 */
package app.theme

import androidx.compose.ui.unit.Dp
import ui.theme.values.SpacingTokens as SpaceSteps

/**
 * The app's spacing, sizes and corner radii under the names the screens use, each one of the steps
 * in [SpaceSteps] (space0 aside). Screens read them as SpacingTokens.name, SpacingTokens.name(),
 * SpacingTokens.getName(), through Instance/instance/Current, or import them from here (a member
 * can't be imported through a type alias); ui.theme.SpacingTokens, AppDimens, BreezeDimens, Padding
 * and the other Dimens name this same object.
 */
object Dimens {
    @JvmField
    val Instance: Dimens = this
    val instance: Dimens get() = this
    val Current: Dimens get() = this

    /**
     * An object's properties are initialised in declaration order, so steps has to stay above
     * every value that reads it.
     */
    private val steps = SpaceSteps.Instance

    // The scale itself
    val space0 = Dp(0f)
    /**
     * Each spelling is its own val: pointing one alias at a new step (say Space2) leaves its
     * siblings on the old one, while changing a step inside SpaceSteps moves every name built on
     * it.
     */
    val space2 = Dp(steps.space2)
    @get:JvmName("getSpace2") val Space2 = Dp(steps.space2)
    val item2dp = Dp(steps.space2)
    val space4 = Dp(steps.space4)
    @get:JvmName("getSpace4") val Space4 = Dp(steps.space4)
    val SP4 = Dp(steps.space4)
    @get:JvmName("getSpace8") val space8 = Dp(steps.space8)
    @get:JvmName("getSpace8Token") val Space8 = Dp(steps.space8)
    val SP8 = Dp(steps.space8)
    val h8 = Dp(steps.space8)
    @get:JvmName("getSpace16") val space16 = Dp(steps.space16)
    @get:JvmName("getSpace16Token") val Space16 = Dp(steps.space16)
    val SPACE_16 = Dp(steps.space16)
    val space24 = Dp(steps.space24)
    @get:JvmName("getSpace24") val Space24 = Dp(steps.space24)
    @get:JvmName("getSpace32") val space32 = Dp(steps.space32)
    @get:JvmName("getSpace32Token") val Space32 = Dp(steps.space32)
    val space40 = Dp(steps.space40)
    val space48 = Dp(steps.space48)
    @get:JvmName("getSpace48") val Space48 = Dp(steps.space48)
    val space56 = Dp(steps.space56)
    val space64 = Dp(steps.space64)
    @get:JvmName("getSpace64") val Space64 = Dp(steps.space64)
    val Size24 = Dp(steps.space24)

    // T-shirt sizes
    val spaceTiny = Dp(steps.space2)
    /**
     * The short sizes climb xs on space4, sm on space8, m and md on space16, lg on space24, xl on
     * space32 and xxl on space48; gapBig and Big share lg's step rather than a step of their own.
     */
    val xs = Dp(steps.space4)
    val extraSmall = Dp(steps.space4)
    val spacingXSmall = Dp(steps.space4)
    val spacingExtraSmall = Dp(steps.space4)
    val paddingExtraSmall = Dp(steps.space4)
    val SPACING_XS = Dp(steps.space4)
    val sm = Dp(steps.space8)
    val small = Dp(steps.space8)
    val smallSpacing = Dp(steps.space8)
    val spacingSmall = Dp(steps.space8)
    val spaceSmall = Dp(steps.space8)
    val paddingSmall = Dp(steps.space8)
    val smallPadding = Dp(steps.space8)
    val smallGap = Dp(steps.space8)
    val SPACING_S = Dp(steps.space8)
    val m = Dp(steps.space16)
    val md = Dp(steps.space16)
    val MD = Dp(steps.space16)
    val xm = Dp(steps.space16)
    val medium = Dp(steps.space16)
    val mediumSpacing = Dp(steps.space16)
    val spacingMedium = Dp(steps.space16)
    val spaceMedium = Dp(steps.space16)
    val paddingMedium = Dp(steps.space16)
    val SPACING_M = Dp(steps.space16)
    val lg = Dp(steps.space24)
    val large = Dp(steps.space24)
    val largeSpacing = Dp(steps.space24)
    val spacingLarge = Dp(steps.space24)
    val spaceLarge = Dp(steps.space24)
    val paddingLarge = Dp(steps.space24)
    val SPACING_L = Dp(steps.space24)
    val xl = Dp(steps.space32)
    val extraLarge = Dp(steps.space32)
    val spacingXLarge = Dp(steps.space32)
    val xxl = Dp(steps.space48)
    val gapBig = Dp(steps.space24)
    val gapEnormous = Dp(steps.space64)
    val Big = Dp(steps.space24)

    // Screen and section layout
    val screenPadding = Dp(steps.space16)
    val screenHorizontal = Dp(steps.space16)
    @get:JvmName("getScreenHorizontal") val ScreenHorizontal = Dp(steps.space16)
    val horizontalPadding = Dp(steps.space16)
    val edgePadding = Dp(steps.space16)
    val sideMargin = Dp(steps.space16)
    val contentPadding = Dp(steps.space16)
    val padding = Dp(steps.space16)
    @get:JvmName("getPadding") val Padding = Dp(steps.space16)
    val spacing = Dp(steps.space16)
    val sectionPadding = Dp(steps.space16)
    val SectionInset = Dp(steps.space16)
    /**
     * These two differ only in case, yet sectionSpacing is space16 and SectionSpacing is space24.
     * Java's getSectionSpacing(), both the getter and the function below, gives the space16 one.
     */
    @get:JvmName("getSectionSpacing") val sectionSpacing = Dp(steps.space16)
    @get:JvmName("getSectionSpacingToken") val SectionSpacing = Dp(steps.space24)
    val sectionGap = Dp(steps.space24)
    val groupSpacing = Dp(steps.space24)
    val headerSpacing = Dp(steps.space16)
    val headerSpace = Dp(steps.space16)
    val SpaceHeader = Dp(steps.space16)
    val contentSpacing = Dp(steps.space16)
    @get:JvmName("getContentSpacing") val ContentSpacing = Dp(steps.space16)
    /**
     * ContentGap is space8, one step below contentSpacing and ContentSpacing, which are both
     * space16.
     */
    val ContentGap = Dp(steps.space8)
    val contentBottomPadding = Dp(steps.space24)
    /**
     * bottomSpacing (space32) and bottomSpace and paddingBottom (space24) differ, so moving a
     * screen from one name to the other changes its bottom gap.
     */
    val bottomSpacing = Dp(steps.space32)
    val bottomSpace = Dp(steps.space24)
    val paddingBottom = Dp(steps.space24)
    val footerSpace = Dp(steps.space16)
    val topInset = Dp(steps.space24)
    val verticalPadding = Dp(steps.space16)
    val verticalSpacing = Dp(steps.space16)
    val horizontalSpacing = Dp(steps.space16)
    val moderateSpacing = Dp(steps.space16)
    val halfSpacing = Dp(steps.space8)
    val high = Dp(steps.space32)
    val offsetSpacing = Dp(steps.space40)
    val edgeSpacing = Dp(steps.space24)
    val CloudsOffset = Dp(steps.space64)
    val panelOverlap = Dp(steps.space24)
    val testScreenBottomSpacerHeight = Dp(steps.space64)
    val spacerHeight = Dp(steps.space24)

    // Items, text and controls
    @get:JvmName("getItemSpacing") val itemSpacing = Dp(steps.space16)
    /**
     * itemPadding matches itemSpacing on space16, and itemGap sits a step lower on space8.
     */
    val itemPadding = Dp(steps.space16)
    val itemGap = Dp(steps.space8)
    val SpaceItem = Dp(steps.space16)
    val cardSpacing = Dp(steps.space16)
    val cardEndSpacing = Dp(steps.space8)
    val compactSpacing = Dp(steps.space8)
    val rowSpacing = Dp(steps.space8)
    val iconSpacing = Dp(steps.space8)
    val tagSpacing = Dp(steps.space8)
    val labelSpacing = Dp(steps.space4)
    val labelPadding = Dp(steps.space8)
    val TextBottom = Dp(steps.space8)
    val textPadding = Dp(steps.space8)
    val textOverlap = Dp(steps.space4)
    val titlePadding = Dp(steps.space16)
    val titleSpacing = Dp(steps.space8)
    val SubtitleSpacing = Dp(steps.space8)
    val listIconSpacing = Dp(steps.space8)
    val listTitleSpacing = Dp(steps.space8)
    val popupTextBottomPadding = Dp(steps.space8)
    val dateHorizontalPadding = Dp(steps.space16)
    val separatorHeight = Dp(steps.space2)
    val chartVerticalPadding = Dp(steps.space16)
    val controlsPadding = Dp(steps.space16)
    val endSpacing = Dp(steps.space16)
    val pillHorizontal = Dp(steps.space16)
    @get:JvmName("getPillPadding") val pillPadding = Dp(steps.space8)
    val horizontalChipPadding = Dp(steps.space16)
    val verticalChipPadding = Dp(steps.space8)
    val badgePadding = Dp(steps.space4)
    val TagPadding = Dp(steps.space4)
    val buttonSpacing = Dp(steps.space24)
    val ButtonHorizontalPadding = Dp(steps.space24)
    /**
     * All the heights on space56 (buttons, rows, item minimum, header, top bar) move together if
     * that step changes.
     */
    val buttonHeight = Dp(steps.space56)
    val rowHeight = Dp(steps.space56)
    val itemMinHeight = Dp(steps.space56)
    @get:JvmName("getRowHeight") val RowHeight = Dp(steps.space56)
    val headerHeight = Dp(steps.space56)
    val topBarHeight = Dp(steps.space56)
    val toastHeight = Dp(steps.space64)
    val topBarPadding = Dp(steps.space8)
    val topBarTitlePadding = Dp(steps.space16)
    val dividerInset = Dp(steps.space16)
    val iconSize = Dp(steps.space24)
    val chipSize = Dp(steps.space40)
    val circleSize = Dp(steps.space32)
    val iconContainerSize = Dp(steps.space48)
    val iconBackgroundSize = Dp(steps.space48)
    val tapAreaSize = Dp(steps.space48)
    val handleHeight = Dp(steps.space4)
    val handleSpacing = Dp(steps.space8)

    // Corners
    val cornerRadius = Dp(steps.space16)
    /**
     * Corner radii reuse spacing steps: general corners space16, buttons and dialogs space24, the
     * handle space2.
     */
    val buttonCornerRadius = Dp(steps.space24)
    val dialogCornerRadius = Dp(steps.space24)
    val handleCornerRadius = Dp(steps.space2)

    // Dialogs
    val dialogPadding = Dp(steps.space24)
    /**
     * The top of a dialog has two values, dialogTopPadding and dialogTopSpace on space24 and
     * dialogTopSpacing on space16; the bottom pair splits the same way.
     */
    val dialogHorizontalPadding = Dp(steps.space16)
    val dialogTextPadding = Dp(steps.space16)
    val dialogTopPadding = Dp(steps.space24)
    val dialogTopSpace = Dp(steps.space24)
    val dialogTopSpacing = Dp(steps.space16)
    val dialogBottomPadding = Dp(steps.space24)
    val dialogBottomSpacing = Dp(steps.space16)

    // The call forms name() and getName() that some screens use
    fun horizontalPadding() = horizontalPadding
    /**
     * Each function only returns the property of the matching spelling, so it always agrees with
     * that property; Space16() and Space4() return the capitalised vals, which sit on the same
     * steps as the lowercase ones.
     */
    fun itemSpacing() = itemSpacing
    fun Space16() = Space16
    fun Space4() = Space4
    fun getItemSpacing() = itemSpacing
    fun getPillPadding() = pillPadding
    fun getSectionSpacing() = sectionSpacing
    fun getSpace16() = space16
    fun getSpace32() = space32
    fun getSpace8() = space8
}

/*
 * Picks the onboarding purchase screen's colours at construction. Two maps with the same ten
 * string keys are built from ColorPalette, the dark-mode flag chooses one, and each entry is
 * copied into a final long field. The two maps hold identical entries, so both flag values yield
 * the same colours. The getters only return stored fields.
 */
package purchase.ui;

import kotlin.TuplesKt;

import java.util.Map;

import kotlin.collections.MapsKt;

import ui.theme.ColorPalette;

public final class OnboardingPurchaseColors {
    private final Map<String, Long> colorMap;
    private final Map<String, Long> darkColorMap;
    private final Map<String, Long> activeColorMap;
    private final long titleColor;
    private final long advantageColor;
    private final long priceDescriptionColor;
    private final long termsColor;
    private final long btnColor;
    private final long btnTextColor;
    private final long dialogTitleColor;
    private final long dialogMessageColor;
    private final long dialogBtnOkColor;
    private final long dialogBtnColor;

    public OnboardingPurchaseColors(boolean isDarkMode) {
        // Several keys share a palette entry: the dialog title reuses the advantage colour, the
        // dialog message and plain dialog button share getDialogMessage, and the dialog OK button
        // matches the main purchase button.
        Map colors = MapsKt.mapOf(
                TuplesKt.to("ob_purchase_btn_color", ColorPalette.Instance.getPurchaseButton()),
                TuplesKt.to("ob_purchase_btn_text_color", ColorPalette.Instance.getSurfaceLight()),
                TuplesKt.to("ob_purchase_title_color", ColorPalette.Instance.getPurchaseTitle()),
                TuplesKt.to("ob_purchase_advantage_color", ColorPalette.Instance.getPurchaseAdvantage()),
                TuplesKt.to("ob_purchase_price_description_color", ColorPalette.Instance.getPriceDescription()),
                TuplesKt.to("ob_purchase_terms_color", ColorPalette.Instance.getPurchaseTerms()),
                TuplesKt.to("ob_purchase_dialog_title_color", ColorPalette.Instance.getPurchaseAdvantage()),
                TuplesKt.to("ob_purchase_dialog_message_color", ColorPalette.Instance.getDialogMessage()),
                TuplesKt.to("ob_purchase_dialog_btn_color", ColorPalette.Instance.getDialogMessage()),
                TuplesKt.to("ob_purchase_dialog_btn_ok_color", ColorPalette.Instance.getPurchaseButton())
        );
        // colorMap keeps the map chosen when isDarkMode is false; activeColorMap later refers to
        // one of the two maps itself.
        this.colorMap = colors;
        // Entry for entry the same as the map above, including the light surface colour for button
        // text, so the dark theme draws from the same values.
        this.darkColorMap = MapsKt.mapOf(
                TuplesKt.to("ob_purchase_btn_color", ColorPalette.Instance.getPurchaseButton()),
                TuplesKt.to("ob_purchase_btn_text_color", ColorPalette.Instance.getSurfaceLight()),
                TuplesKt.to("ob_purchase_title_color", ColorPalette.Instance.getPurchaseTitle()),
                TuplesKt.to("ob_purchase_advantage_color", ColorPalette.Instance.getPurchaseAdvantage()),
                TuplesKt.to("ob_purchase_price_description_color", ColorPalette.Instance.getPriceDescription()),
                TuplesKt.to("ob_purchase_terms_color", ColorPalette.Instance.getPurchaseTerms()),
                TuplesKt.to("ob_purchase_dialog_title_color", ColorPalette.Instance.getPurchaseAdvantage()),
                TuplesKt.to("ob_purchase_dialog_message_color", ColorPalette.Instance.getDialogMessage()),
                TuplesKt.to("ob_purchase_dialog_btn_color", ColorPalette.Instance.getDialogMessage()),
                TuplesKt.to("ob_purchase_dialog_btn_ok_color", ColorPalette.Instance.getPurchaseButton())
        );
        // Example: with isDarkMode false, dialogBtnOkColor becomes getPurchaseButton() and
        // dialogBtnColor becomes getDialogMessage(); with true the same two values result.
        this.activeColorMap = isDarkMode ? this.darkColorMap : colors;
        // getValue throws NoSuchElementException for a missing key, so a renamed or removed key
        // fails here at construction rather than when a colour is read.
        this.titleColor = MapsKt.getValue(this.activeColorMap, "ob_purchase_title_color");
        this.advantageColor = MapsKt.getValue(this.activeColorMap, "ob_purchase_advantage_color");
        this.priceDescriptionColor = MapsKt.getValue(this.activeColorMap, "ob_purchase_price_description_color");
        this.termsColor = MapsKt.getValue(this.activeColorMap, "ob_purchase_terms_color");
        this.btnColor = MapsKt.getValue(this.activeColorMap, "ob_purchase_btn_color");
        this.btnTextColor = MapsKt.getValue(this.activeColorMap, "ob_purchase_btn_text_color");
        this.dialogTitleColor = MapsKt.getValue(this.activeColorMap, "ob_purchase_dialog_title_color");
        this.dialogMessageColor = MapsKt.getValue(this.activeColorMap, "ob_purchase_dialog_message_color");
        this.dialogBtnOkColor = MapsKt.getValue(this.activeColorMap, "ob_purchase_dialog_btn_ok_color");
        this.dialogBtnColor = MapsKt.getValue(this.activeColorMap, "ob_purchase_dialog_btn_color");
    }

    /** The cancel button of the confirmation dialog: the plain dialog button colour. */
    public final long getDialogCancelBtnColor() {
        return this.dialogBtnColor;
    }

    /**
     * Equals the main purchase button colour, since both keys map to getPurchaseButton().
     */
    public final long getDialogBtnOkColor() {
        return this.dialogBtnOkColor;
    }

    public final long getDialogBtnColor() {
        return this.dialogBtnColor;
    }

    public final long getDialogMessageColor() {
        return this.dialogMessageColor;
    }

    /**
     * Same palette value as the advantage colour, since both keys map to getPurchaseAdvantage().
     */
    public final long getDialogTitleColor() {
        return this.dialogTitleColor;
    }
}

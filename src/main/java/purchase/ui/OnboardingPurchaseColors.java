package purchase.ui;

import e1.d0_2;

import er.w_2;

import java.util.Map;

import kotlin.collections.MapsKt;

import ui.theme.ColorPalette;

/**
 * Resolves the onboarding purchase colors for one theme at construction time; only the four dialog
 * colors are exposed.
 */
public final class OnboardingPurchaseColors {
    private final Map<String, d0_2> colorMap;
    private final Map<String, d0_2> darkColorMap;
    private final Map<String, d0_2> activeColorMap;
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
        // This is the light map. The dialog title reuses the advantage color, and both dialog
        // message and dialog button take the dialog message color.
        Map colors = MapsKt.k(
                w_2.a("ob_purchase_btn_color", d0_2.i(ColorPalette.Instance.getPurchaseButton())),
                w_2.a("ob_purchase_btn_text_color", d0_2.i(ColorPalette.Instance.getSurfaceLight())),
                w_2.a("ob_purchase_title_color", d0_2.i(ColorPalette.Instance.getPurchaseTitle())),
                w_2.a("ob_purchase_advantage_color", d0_2.i(ColorPalette.Instance.getPurchaseAdvantage())),
                w_2.a("ob_purchase_price_description_color", d0_2.i(ColorPalette.Instance.getPriceDescription())),
                w_2.a("ob_purchase_terms_color", d0_2.i(ColorPalette.Instance.getPurchaseTerms())),
                w_2.a("ob_purchase_dialog_title_color", d0_2.i(ColorPalette.Instance.getPurchaseAdvantage())),
                w_2.a("ob_purchase_dialog_message_color", d0_2.i(ColorPalette.Instance.getDialogMessage())),
                w_2.a("ob_purchase_dialog_btn_color", d0_2.i(ColorPalette.Instance.getDialogMessage())),
                w_2.a("ob_purchase_dialog_btn_ok_color", d0_2.i(ColorPalette.Instance.getPurchaseButton()))
        );
        this.colorMap = colors;
        // The dark map lists the same palette entry for every key as the light map, so both themes
        // yield identical values.
        this.darkColorMap = MapsKt.k(
                w_2.a("ob_purchase_btn_color", d0_2.i(ColorPalette.Instance.getPurchaseButton())),
                w_2.a("ob_purchase_btn_text_color", d0_2.i(ColorPalette.Instance.getSurfaceLight())),
                w_2.a("ob_purchase_title_color", d0_2.i(ColorPalette.Instance.getPurchaseTitle())),
                w_2.a("ob_purchase_advantage_color", d0_2.i(ColorPalette.Instance.getPurchaseAdvantage())),
                w_2.a("ob_purchase_price_description_color", d0_2.i(ColorPalette.Instance.getPriceDescription())),
                w_2.a("ob_purchase_terms_color", d0_2.i(ColorPalette.Instance.getPurchaseTerms())),
                w_2.a("ob_purchase_dialog_title_color", d0_2.i(ColorPalette.Instance.getPurchaseAdvantage())),
                w_2.a("ob_purchase_dialog_message_color", d0_2.i(ColorPalette.Instance.getDialogMessage())),
                w_2.a("ob_purchase_dialog_btn_color", d0_2.i(ColorPalette.Instance.getDialogMessage())),
                w_2.a("ob_purchase_dialog_btn_ok_color", d0_2.i(ColorPalette.Instance.getPurchaseButton()))
        );
        // Every key read below must exist in whichever map is chosen; both maps carry the same ten
        // keys.
        this.activeColorMap = isDarkMode ? this.darkColorMap : colors;
        this.titleColor = ((d0_2) MapsKt.i(this.activeColorMap, "ob_purchase_title_color")).A();
        this.advantageColor = ((d0_2) MapsKt.i(this.activeColorMap, "ob_purchase_advantage_color")).A();
        this.priceDescriptionColor = ((d0_2) MapsKt.i(this.activeColorMap, "ob_purchase_price_description_color")).A();
        this.termsColor = ((d0_2) MapsKt.i(this.activeColorMap, "ob_purchase_terms_color")).A();
        this.btnColor = ((d0_2) MapsKt.i(this.activeColorMap, "ob_purchase_btn_color")).A();
        this.btnTextColor = ((d0_2) MapsKt.i(this.activeColorMap, "ob_purchase_btn_text_color")).A();
        this.dialogTitleColor = ((d0_2) MapsKt.i(this.activeColorMap, "ob_purchase_dialog_title_color")).A();
        this.dialogMessageColor = ((d0_2) MapsKt.i(this.activeColorMap, "ob_purchase_dialog_message_color")).A();
        // The OK button and the plain dialog button read different keys. OK takes the purchase
        // button color, and the plain button takes the dialog message color.
        this.dialogBtnOkColor = ((d0_2) MapsKt.i(this.activeColorMap, "ob_purchase_dialog_btn_ok_color")).A();
        this.dialogBtnColor = ((d0_2) MapsKt.i(this.activeColorMap, "ob_purchase_dialog_btn_color")).A();
    }

    public final long getDialogBtnOkColor() {
        return this.dialogBtnOkColor;
    }

    public final long getDialogBtnColor() {
        return this.dialogBtnColor;
    }

    public final long getDialogMessageColor() {
        return this.dialogMessageColor;
    }

    public final long getDialogTitleColor() {
        return this.dialogTitleColor;
    }
}

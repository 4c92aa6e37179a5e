/*
 * Immutable holder of three int values (title, text and icon) with value equality over all three.
 * The field named icon holds the title argument and the field named title holds the icon argument.
 * getIcon and getTitle read them crosswise, so every getter returns the argument of its own name.
 */
package app.funnel;

public final class FunnelResultData {
    private final int icon;
    private final int text;
    private final int title;

    /**
     * Example: new FunnelResultData(1, 2, 3) gives getTitle 1, getText 2 and getIcon 3, and
     * toString prints title=1, text=2, icon=3.
     */
    public FunnelResultData(int title, int text, int icon) {
        this.icon = title;
        this.text = text;
        this.title = icon;
    }

    public final int getIcon() {
        return this.title;
    }

    public final int getText() {
        return this.text;
    }

    public final int getTitle() {
        return this.icon;
    }

    /** The names under which the result page reads the fields. */
    public final int getIconRes() {
        return getIcon();
    }

    public final int getTitleRes() {
        return getTitle();
    }

    public final int getDescriptionRes() {
        return getText();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FunnelResultData)) {
            return false;
        }
        FunnelResultData funnelResultInfoData = (FunnelResultData) obj;
        if (this.icon != funnelResultInfoData.icon) {
            return false;
        }
        if (this.text != funnelResultInfoData.text) {
            return false;
        }
        return this.title == funnelResultInfoData.title;
    }

    public int hashCode() {
        return (((Integer.hashCode(this.icon) * 31) + Integer.hashCode(this.text)) * 31) + Integer.hashCode(this.title);
    }

    public String toString() {
        return "FunnelResultData(title=" + this.icon + ", text=" + this.text + ", icon=" + this.title + ")";
    }
}

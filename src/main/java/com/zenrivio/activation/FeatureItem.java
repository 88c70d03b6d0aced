package com.zenrivio.activation;

/**
 * One new feature shown on the what's-new screen: its title, its description and its icon.
 */
public class FeatureItem {
    private final String title;
    private final String subTitle;
    private final int iconResId;

    public FeatureItem(String title, String subTitle, int iconResId) {
        this.title = title;
        this.subTitle = subTitle;
        this.iconResId = iconResId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    /** The icon's drawable resource, 0 for none. */
    public int getIconResId() {
        return iconResId;
    }
}

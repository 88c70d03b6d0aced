package com.ixsarix.activities;

import android.content.Context;

import com.zenrivio.wsstorage.FeatureConfig;

/**
 * One row of the anti-theft data menus (backup, restore): the feature it runs, its id, its icons
 * (normal, and greyed where the licence does not hold the feature), its label and the label
 * shown while the row's job runs (state 1).
 */
public class MainMenuItem {
    private final Context context;
    private final FeatureConfig feature;
    private final int itemId;
    private final int labelResId;
    private final int busyLabelResId;
    /** The count shown beside the row; -1 for none. */
    final int count;
    private int state = 0;

    /** The menu id of the row; for the data menus also the index of its data kind. */
    public final int type;
    /** The menu id of the row (the same as {@link #getItemId()}). */
    public final int id;
    public int iconResId;

    public MainMenuItem(Context context, FeatureConfig feature, int itemId, int iconResId,
            int disabledIconResId, int labelResId, int busyLabelResId, int count) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.feature = feature;
        this.itemId = itemId;
        this.type = itemId;
        this.id = itemId;
        this.labelResId = labelResId;
        this.busyLabelResId = busyLabelResId;
        this.count = count;
        this.iconResId = feature.isEnabled(this.context) ? iconResId : disabledIconResId;
    }

    /** A row without a label of its own while it runs. */
    public MainMenuItem(Context context, FeatureConfig feature, int itemId, int iconResId,
            int disabledIconResId, int labelResId, int count) {
        this(context, feature, itemId, iconResId, disabledIconResId, labelResId, 0, count);
    }

    public int getItemId() {
        return itemId;
    }

    /** 0 idle, 1 its job runs. */
    public void setState(int state) {
        this.state = state;
    }

    public CharSequence getLabel() {
        int res = (state == 1 && busyLabelResId != 0) ? busyLabelResId : labelResId;
        return context.getText(res);
    }

    /** The licence holds the row's feature. */
    public boolean isEnabled(Context context) {
        return feature.isEnabled(context);
    }

    /** The row's feature is not part of the free version. */
    public boolean isPremium(Context context) {
        return feature.isFreeDisabled(context);
    }

    public boolean isPremiumFeature(Context context) {
        return isPremium(context);
    }

    /** The row is shown (the display mask lets its feature be shown). */
    boolean isVisible(Context context) {
        return feature.isDisplayEnabled(context);
    }
}

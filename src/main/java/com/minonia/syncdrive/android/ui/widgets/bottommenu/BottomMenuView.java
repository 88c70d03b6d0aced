/*
 * Lays out one item view per entry of a MenuBuilder in a single horizontal row and routes item
 * clicks back to the menu. initialize stores the menu and setPresenter the presenter; the menu
 * must be set before building, measuring clicks or updating, and the presenter before a non-empty
 * menu is built. buildMenuView returns old item views to a small pool, takes one view per item
 * from it or creates one, and checks the selected item; updateMenuView rebuilds only when the item
 * count changed and otherwise re-initializes the existing views. onMeasure splits the width evenly
 * under a per-item cap, and onLayout places items side by side, mirrored for right-to-left
 * layouts.
 */
package com.minonia.syncdrive.android.ui.widgets.bottommenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;
import androidx.core.util.Pools;
import androidx.core.view.ViewCompat;

import com.minonia.syncdrive.android.ui.widgets.R;

@SuppressLint("RestrictedApi")
public class BottomMenuView extends ViewGroup implements MenuView {

    /**
     * Upper bound in pixels on the base width of each item in onMeasure.
     */
    private final int activeItemMaxWidth;
    private final int itemHeight;
    /**
     * Top offset in pixels at which onLayout starts every item, so each item runs from this offset
     * down to the bottom edge.
     */
    private final int elevation;
    private final boolean showText;

    /**
     * A single listener, created once, is attached to every item view.
     */
    private final OnClickListener onClickListener;

    private MenuBuilder menu;

    /**
     * Holds up to five released item views for reuse by getNewItem; views released once it is full
     * are not kept.
     */
    private final Pools.Pool<BottomMenuItemView> itemPool = new Pools.SynchronizedPool<>(5);

    /**
     * Item views in menu order, one per menu item; null before the first build and after building
     * an empty menu.
     */
    private BottomMenuItemView[] buttons;

    /**
     * Styling is kept here so views built later get it too; the setters below also push it to
     * existing views.
     */
    private ColorStateList itemIconTint;
    private ColorStateList itemTextColor;
    private int itemBackgroundRes;
    private BottomMenuPresenter presenter;
    /**
     * Id and index of the checked item, set by updateMenuView and tryRestoreSelectedItemId and
     * reset to 0 by an empty build; a non-empty build only clamps the index.
     */
    private int selectedItemId = 0;
    private int selectedItemPosition = 0;

    /**
     * Scratch widths for onMeasure, one slot per child, with room for five children.
     */
    private int[] tempChildWidths;

    public BottomMenuView(Context context) {
        this(context, null);
    }

    public BottomMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BottomMenuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr, 0, false);
    }

    @SuppressLint({"RestrictedApi", "PrivateResource"})
    public BottomMenuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, boolean showText) {
        super(context, attrs, defStyleAttr, defStyleRes);
        final Resources res = getResources();

        this.showText = showText;

        activeItemMaxWidth = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_max_width);
        itemHeight = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_height);
        elevation = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_elevation);

        onClickListener = v -> handleItemClick(v);

        tempChildWidths = new int[5];
    }

    private BottomMenuItemView getNewItem() {
        // Reuses a pooled view when one is free, otherwise builds a new one carrying this view's
        // showText flag.
        BottomMenuItemView item = itemPool.acquire();

        if (item == null) {
            item = createBottomMenuItemView();
        }

        return item;
    }

    private void handleItemClick(View v) {
        final BottomMenuItemView itemView = (BottomMenuItemView) v;
        final MenuItem item = itemView.getItemData();

        // When the menu reports the action as not performed, the clicked item is checked directly
        // so the selection still moves.
        if (!menu.performItemAction(item, presenter, 0)) {
            item.setChecked(true);
        }
    }

    @SuppressLint("RestrictedApi")
    public void buildMenuView() {
        // Children are removed and their views returned to the pool before new ones are taken, so
        // this build can reuse them.
        removeAllViews();

        if (buttons != null) {
            for (BottomMenuItemView item : buttons) {
                itemPool.release(item);
            }
        }

        // An empty menu resets the selection and leaves no buttons, so the next updateMenuView
        // sees a null array and rebuilds.
        if (menu.size() == 0) {
            selectedItemId = 0;
            selectedItemPosition = 0;

            buttons = null;

            return;
        }

        buttons = new BottomMenuItemView[menu.size()];

        for (int i = 0; i < menu.size(); i++) {
            // Each item is made checkable between suspend and resume calls on the presenter, which
            // must already be set here.
            presenter.setUpdateSuspended(true);
            menu.getItem(i).setCheckable(true);
            presenter.setUpdateSuspended(false);

            BottomMenuItemView child = getNewItem();
            buttons[i] = child;
            // Tint, text colour and background go on before initialize, because initialize calls
            // setIcon, which applies the stored tint.
            child.setIconTintList(itemIconTint);
            child.setTextColor(itemTextColor);
            child.setItemBackground(itemBackgroundRes);
            child.initialize((MenuItemImpl) menu.getItem(i), 0);
            child.setOnClickListener(onClickListener);

            addView(child);
        }

        // Keeps the saved index inside the new menu, e.g. index 4 with a three-item menu becomes
        // 2, and that item is then checked.
        selectedItemPosition = Math.min(menu.size() - 1, selectedItemPosition);

        menu.getItem(selectedItemPosition).setChecked(true);
    }

    @NonNull
    public BottomMenuItemView createBottomMenuItemView() {
        return new BottomMenuItemView(getContext(), null, 0, 0, showText);
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public int getSize(int size) {
        // Only the size part of the spec is used; its mode is ignored.
        return MeasureSpec.getSize(size);
    }

    public int getViewCompatLayoutDirection() {
        return ViewCompat.getLayoutDirection(this);
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public void initialize(MenuBuilder menu) {
        this.menu = menu;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int count = getChildCount();
        final int width = right - left;
        final int height = bottom - top;
        int activeItemLeft = 0;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            // In right-to-left layouts the running offset is counted from the right edge, so the
            // first child ends up rightmost.
            if (getViewCompatLayoutDirection() == ViewCompat.LAYOUT_DIRECTION_RTL) {
                final int newRight = width - activeItemLeft;
                child.layout(newRight - child.getMeasuredWidth(), elevation, newRight, height);
            } else {
                child.layout(activeItemLeft, elevation, activeItemLeft + child.getMeasuredWidth(), height);
            }

            // The offset grows only by widths of children laid out, so GONE children take no
            // space.
            activeItemLeft += child.getMeasuredWidth();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getSize(widthMeasureSpec);
        final int count = getChildCount();
        final int heightSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);

        // Dividing by at least 1 avoids division by zero when there are no children.
        final int maxAvailable = width / (count == 0 ? 1 : count);

        // Example: width 1080 with 3 children gives 360 each; with a 300 px cap each gets 300,
        // extra is 1080 - 900 = 180, divided by 3 is 60, and each child is widened back to 360.
        final int childWidth = Math.min(maxAvailable, activeItemMaxWidth);

        int extra = width - childWidth * count;

        extra /= (count != 0 ? count : 1);

        for (int i = 0; i < count; i++) {
            tempChildWidths[i] = childWidth;

            if (extra > 0) {
                tempChildWidths[i] += extra;
            }
        }

        int visibleCount = 0;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            child.measure(MeasureSpec.makeMeasureSpec(tempChildWidths[i], MeasureSpec.EXACTLY), heightSpec);
            // The child's layout params are overwritten with the width it was just measured at.
            child.getLayoutParams().width = child.getMeasuredWidth();
            // visibleCount holds the total measured width of non-GONE children and becomes this
            // view's width.
            visibleCount += child.getMeasuredWidth();
        }

        // Both dimensions are resolved against EXACTLY specs, so the result is the summed child
        // width and itemHeight whatever the parent offered.
        setMeasuredDimension(resolveSizeAndState(visibleCount, MeasureSpec.makeMeasureSpec(visibleCount, MeasureSpec.EXACTLY), 0),
                             resolveSizeAndState(itemHeight, heightSpec, 0));
    }

    /**
     * Stored for future builds and pushed to each current button, which re-tints its icon at once.
     */
    public void setIconTintList(ColorStateList tint) {
        itemIconTint = tint;

        if (buttons == null) {
            return;
        }

        for (BottomMenuItemView item : buttons) {
            item.setIconTintList(tint);
        }
    }

    public void setItemBackgroundRes(int itemBackgroundRes) {
        this.itemBackgroundRes = itemBackgroundRes;

        if (buttons == null) {
            return;
        }

        for (BottomMenuItemView item : buttons) {
            item.setItemBackground(itemBackgroundRes);
        }
    }

    public void setItemTextColor(ColorStateList textColor) {
        itemTextColor = textColor;

        if (buttons == null) {
            return;
        }

        for (BottomMenuItemView item : buttons) {
            item.setTextColor(textColor);
        }
    }

    public void setPresenter(BottomMenuPresenter presenter) {
        this.presenter = presenter;
    }

    @SuppressLint("RestrictedApi")
    public void tryRestoreSelectedItemId(int itemId) {
        // Items are matched by id; if no item has itemId, the stored selection stays as it was.
        final int size = menu.size();

        for (int i = 0; i < size; i++) {
            final MenuItem item = menu.getItem(i);
            if (itemId == item.getItemId()) {
                selectedItemId = itemId;
                selectedItemPosition = i;
                item.setChecked(true);
                break;
            }
        }
    }

    @SuppressLint("RestrictedApi")
    public void updateMenuView() {
        final int menuSize = menu.size();

        // A missing or differently sized button array needs a full rebuild; otherwise the existing
        // views are refreshed in place.
        if (buttons == null || menuSize != buttons.length) {
            buildMenuView();

            return;
        }

        // If several items are checked the last one becomes the stored selection; if none is, the
        // previous values stay.
        for (int i = 0; i < menuSize; i++) {
            final MenuItem item = menu.getItem(i);
            if (item.isChecked()) {
                selectedItemId = item.getItemId();
                selectedItemPosition = i;
            }
        }

        for (int i = 0; i < menuSize; i++) {
            // Each re-initialize is wrapped in presenter suspend and resume calls, as in
            // buildMenuView.
            presenter.setUpdateSuspended(true);
            buttons[i].initialize((MenuItemImpl) menu.getItem(i), 0);
            presenter.setUpdateSuspended(false);
        }
    }
}

/*
 * Shows one menu entry as a frame holding an icon and a text label, inflated from a layout into
 * this view. A menu view calls initialize with a MenuItemImpl, which copies the item's checkable,
 * checked, enabled, icon, title, id, content description and tooltip onto the views. The stored
 * item is later read by onCreateDrawableState to add the checked state and by setIconTintList to
 * re-tint the icon. The showText flag, fixed at construction, decides in setChecked whether the
 * label is shown with the icon at the top or the icon is pushed down by a margin.
 */
package com.minonia.syncdrive.android.ui.widgets.bottommenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.PointerIcon;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.widget.TooltipCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.PointerIconCompat;
import androidx.core.view.ViewCompat;

import com.minonia.syncdrive.android.ui.widgets.R;

public class BottomMenuItemView extends FrameLayout implements MenuView.ItemView {

    /**
     * Divides the label width to put its scale pivot at the horizontal centre, e.g. a 120 px wide
     * label gets pivot X 60.
     */
    private static final float WIDTH_DENOMINATOR = 2f;

    /**
     * Menu item last passed to initialize; null until then, and onCreateDrawableState and
     * setIconTintList both check for that.
     */
    private MenuItemImpl itemData;

    private final TextView label;
    /**
     * Read by setIcon only when a non-null drawable is given, so it must be stored before an icon
     * is set for that icon to be tinted.
     */
    private ColorStateList iconTint;
    private ImageView icon;

    /**
     * Set once by the five-argument constructor; every shorter constructor passes false.
     */
    private final boolean showText;

    /**
     * Merged into the drawable state while the item is checkable and checked, which is why
     * onCreateDrawableState asks the superclass for one extra slot.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    public BottomMenuItemView(@NonNull Context context) {
        this(context, null);
    }

    public BottomMenuItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomMenuItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BottomMenuItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr, 0, false);
    }

    @SuppressLint("PrivateResource")
    public BottomMenuItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                                  int defStyleRes, boolean showText) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.showText = showText;

        // The layout must be inflated before the lookups below, which find the icon and label
        // among the new children.
        inflate(context);

        setBackgroundResource(R.drawable.design_bottom_navigation_item_background);

        icon = getImageViewById(R.id.icon);
        label = getTextViewById(R.id.largeLabel);
        // Long titles are cut with an ellipsis at the end instead of wrapping.
        label.setEllipsize(TextUtils.TruncateAt.END);
    }

    public ImageView getImageViewById(int id) {
        return findViewById(id);
    }

    @Override
    public MenuItemImpl getItemData() {
        return itemData;
    }

    public TextView getTextViewById(int id) {
        return findViewById(id);
    }

    @SuppressLint("PrivateResource")
    public void inflate(@NonNull Context context) {
        LayoutInflater.from(context).inflate(R.layout.design_bottom_navigation_item, this,true);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void initialize(MenuItemImpl itemData, int menuType) {
        // Stored first so that refreshDrawableState, reached through setCheckable and setChecked
        // below, already sees the new item.
        this.itemData = itemData;

        setCheckable(itemData.isCheckable());
        setChecked(itemData.isChecked());
        setEnabled(itemData.isEnabled());
        setIcon(itemData.getIcon());
        setTitle(itemData.getTitle());
        setId(itemData.getItemId());

        setContentDescription(itemData.getContentDescription());

        setInternalTooltipText(itemData.getTooltipText());
    }

    @SuppressLint("RestrictedApi")
    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // The extra slot leaves room for the checked state merged below; mergeDrawableStates needs
        // that space in the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (itemData != null && itemData.isCheckable() && itemData.isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public boolean prefersCondensedTitle() {
        return false;
    }

    @Override
    public void setCheckable(boolean checkable) {
        // The flag itself is ignored; checkability is read from itemData when the drawable state
        // is rebuilt.
        refreshDrawableState();
    }

    @Override
    @SuppressLint("PrivateResource")
    public void setChecked(boolean checked) {
        // The icon's existing layout params object is changed in place rather than replaced.
        final FrameLayout.LayoutParams iconLayoutParams = (FrameLayout.LayoutParams) icon.getLayoutParams();
        iconLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        if (showText) {
            // Pivot at the horizontal centre and the text baseline, with scale reset to 1, so the
            // label is always shown at full size.
            label.setPivotX(label.getWidth() / WIDTH_DENOMINATOR);
            label.setPivotY(label.getBaseline());
            label.setVisibility(VISIBLE);
            label.setScaleX(1f);
            label.setScaleY(1f);
            // Selection follows the checked flag, so a text colour list with a selected state
            // marks the active item.
            label.setSelected(checked);

            iconLayoutParams.topMargin = 0;
        } else {
            // Without text the icon is pushed down by the bottom navigation margin dimension
            // instead of sitting at the top.
            iconLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.design_bottom_navigation_margin);
        }

        refreshDrawableState();
    }

    public void setDrawableTintList(Drawable drawable) {
        DrawableCompat.setTintList(drawable, iconTint);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Child views are enabled together with the frame so their state-based colours follow it.
        icon.setEnabled(enabled);
        label.setEnabled(enabled);

        if (enabled) {
            // Enabled items show a hand pointer; disabled ones go back to the default pointer by
            // passing null.
            ViewCompat.setPointerIcon(this,
                    PointerIconCompat.getSystemIcon(getContext(), PointerIcon.TYPE_HAND));
        } else {
            ViewCompat.setPointerIcon(this, null);
        }
    }

    @Override
    public void setIcon(Drawable drawable) {
        if (drawable != null) {
            // A new drawable made from the constant state keeps the tint applied here off the
            // drawable held by the menu item; drawables without a constant state are used as
            // given.
            Drawable.ConstantState state = drawable.getConstantState();

            if (state != null) {
                drawable = state.newDrawable();
            }

            // Wrapping and mutating gives a drawable whose tint can be set on its own; a null
            // iconTint clears any tint.
            drawable = DrawableCompat.wrap(drawable).mutate();
            setDrawableTintList(drawable);
        }

        icon.setImageDrawable(drawable);
    }

    @SuppressLint("RestrictedApi")
    public void setIconTintList(ColorStateList tint) {
        iconTint = tint;

        // Re-applies the current icon so the new tint shows at once; before initialize the tint is
        // only stored.
        if (itemData != null) {
            setIcon(itemData.getIcon());
        }
    }

    @SuppressLint("RestrictedApi")
    public void setInternalTooltipText(@Nullable CharSequence tooltipText) {
        TooltipCompat.setTooltipText(this, tooltipText);
    }

    public void setItemBackground(int background) {
        // Resource id 0 removes the background instead of loading a drawable.
        Drawable backgroundDrawable = background == 0 ? null : ContextCompat.getDrawable(getContext(), background);
        ViewCompat.setBackground(this, backgroundDrawable);
    }

    @Override
    public void setShortcut(boolean showShortcut, char shortcutKey) {
        // Do nothing.
    }

    public void setTextColor(ColorStateList color) {
        // A null colour list is ignored, keeping the label's current colours.
        if (color != null) {
            label.setTextColor(color);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        label.setText(title);
    }

    @Override
    public boolean showsIcon() {
        return true;
    }
}

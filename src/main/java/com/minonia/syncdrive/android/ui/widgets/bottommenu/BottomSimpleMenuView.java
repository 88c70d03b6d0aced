/*
 * Hosts a bottom menu bar: it builds a menu, a BottomMenuView that draws it and a
 * BottomMenuPresenter that links the two, then fills the menu from XML attributes. Selection
 * events travel from the menu through a single MenuBuilder callback to one of two listeners, and
 * setSelectedItemId feeds that same path. hide and show slide the whole bar vertically by a fixed
 * bar height, and showing records the last request. Instance state is saved and restored through
 * the menu's presenter states in a nested SavedState.
 */
package com.minonia.syncdrive.android.ui.widgets.bottommenu;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.ViewCompat;
import androidx.customview.view.AbsSavedState;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.minonia.syncdrive.android.ui.widgets.R;

/**
 * Construction goes through public factory methods such as createMenuView, createPresenter and
 * createObjectAnimator, so a subclass can override them to supply other parts.
 */
public class BottomSimpleMenuView extends FrameLayout {

    public static final String ATTRIBUTE_NAME_LAYOUT_ALIGN_PARENT_BOTTOM = "layout_alignParentBottom";
    public static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    public static final int MENU_PRESENTER_ID = 1;

    public static final long STANDARD_DURATION_FOR_MENU_BAR = 250L;

    /**
     * Set as soon as hide or show starts its animation, not when it ends, so it reports the last
     * request even mid-slide.
     */
    private boolean showing = true;

    /**
     * Multiplies the bar height in hide: -1 slides the bar up, and 1 slides it down when the
     * layout aligns it to the parent's bottom.
     */
    private int reverseSign = -1;
    /**
     * Taken from the design bottom navigation height dimension rather than from the measured view,
     * so hide moves by the same distance whatever the bar's laid-out size.
     */
    private final int height;

    /**
     * Listener for handling selection events on bottom navigation items.
     */
    public interface OnSimpleMenuItemSelectedListener {
        /**
         * To be called user select one of the bottom menu items.
         */
        boolean onMenuItemSelected(@NonNull MenuItem item);
    }

    /**
     * Listener for handling reselection events on bottom navigation items.
     */
    public interface OnSimpleMenuItemReselectedListener {
        /**
         * To be called user reselect one of the bottom menu items.
         */
        void onSimpleMenuItemReselected(@NonNull MenuItem item);
    }

    /**
     * Used by createDefaultColorStateList; the minus sign makes the disabled set match views that
     * are not enabled.
     */
    private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };
    private static final int[] DISABLED_STATE_SET = { -android.R.attr.state_enabled };

    private final MenuBuilder menu;
    private final BottomMenuView menuView;
    private final BottomMenuPresenter presenter;

    @Nullable private MenuInflater menuInflater;

    @Nullable private OnSimpleMenuItemSelectedListener selectedListener;
    @Nullable private OnSimpleMenuItemReselectedListener reselectedListener;

    public BottomSimpleMenuView(Context context) {
        this(context, null);
    }

    public BottomSimpleMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint({"RestrictedApi", "PrivateResource"})
    public BottomSimpleMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The menu, view and presenter must all exist and be wired before inflateMenu runs below,
        // because inflateMenu suspends and updates the presenter.
        menu = createBottomNavigationMenu(context);
        menuView = createMenuView(context, recoverTextVisibleAttributeValue(attrs));
        presenter = createPresenter();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        menuView.setLayoutParams(params);

        presenter.setBottomMenuView(menuView);
        presenter.setId(MENU_PRESENTER_ID);
        menuView.setPresenter(presenter);
        // The presenter is added to the menu before initForMenu so that it is attached before it
        // reads the menu.
        menu.addMenuPresenter(presenter);
        presenter.initForMenu(getContext(), menu);

        TintTypedArray tintTypedArray = getTintTypedArray(context, attrs, defStyleAttr);
        if (tintTypedArray.hasValue(R.styleable.BottomSimpleMenuView_itemIconTint)) {
            menuView.setIconTintList(
                    tintTypedArray.getColorStateList(R.styleable.BottomSimpleMenuView_itemIconTint));
        } else {
            // With no itemIconTint attribute, the default tint derives from the theme's secondary
            // text color; it can be null if the theme lacks that attribute or colorPrimary.
            menuView.setIconTintList(createDefaultColorStateList(android.R.attr.textColorSecondary));
        }
        if (tintTypedArray.hasValue(R.styleable.BottomSimpleMenuView_itemTextColor)) {
            menuView.setItemTextColor(
                    tintTypedArray.getColorStateList(R.styleable.BottomSimpleMenuView_itemTextColor));
        } else {
            menuView.setItemTextColor(createDefaultColorStateList(android.R.attr.textColorSecondary));
        }

        if (tintTypedArray.hasValue(R.styleable.BottomSimpleMenuView_elevation)) {
            ViewCompat.setElevation(
                    this, tintTypedArray.getDimensionPixelSize(R.styleable.BottomSimpleMenuView_elevation, 0));
        }

        // A missing itemBackground attribute yields resource id 0.
        menuView.setItemBackgroundRes(
                tintTypedArray.getResourceId(R.styleable.BottomSimpleMenuView_itemBackground, 0));

        if (tintTypedArray.hasValue(R.styleable.BottomSimpleMenuView_menu)) {
            inflateMenu(tintTypedArray.getResourceId(R.styleable.BottomSimpleMenuView_menu, 0));
        }
        // The styled attribute array is recycled only after every value has been read; no read may
        // be moved below this line.
        tintTypedArray.recycle();

        addView(menuView, params);

        menu.setCallback(
                new MenuBuilder.Callback() {
                    @Override
                    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                        // A reselection listener, when set, takes every selection event
                        if (reselectedListener != null) {
                            reselectedListener.onSimpleMenuItemReselected(item);
                            return true;
                        }

                        // Reports the item as handled only when a selection listener exists and
                        // rejects it. For example, a listener returning true makes this return
                        // false, so setSelectedItemId goes on to check the item.
                        return selectedListener != null && !selectedListener.onMenuItemSelected(item);
                    }

                    @Override
                    public void onMenuModeChange(MenuBuilder menu) {}
                });
        if (attrs != null) {
            // Reads the parent layout's alignParentBottom attribute from the android namespace; it
            // is read once, so changing layout params later does not change the hide direction.
            if (attrs.getAttributeBooleanValue(ANDROID_NAMESPACE, ATTRIBUTE_NAME_LAYOUT_ALIGN_PARENT_BOTTOM, false)) {
                reverseSign = 1;
            }
        }

        Resources resources = getResources();
        height = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_height);
    }

    /**
     * Reads the boolean text_visible attribute from the app's auto namespace and passes it to the
     * BottomMenuView; it defaults to false when absent or when there are no attributes.
     */
    private boolean recoverTextVisibleAttributeValue(AttributeSet attrs) {
        if (attrs != null) {
            return attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "text_visible", false);
        }
        return false;
    }

    @SuppressLint("RestrictedApi")
    @NonNull
    public BottomNavigationMenu createBottomNavigationMenu(Context context) {
        return new BottomNavigationMenu(context);
    }

    @NonNull
    public Bundle createBundle() {
        return new Bundle();
    }

    /**
     * Returns the maximum number of items that can be shown in this view.
     *
     * @return the maximum number of items that can be shown.
     */
    public int getMaxItemCount() {
        return 5;
    }

    @Nullable
    public ColorStateList createDefaultColorStateList(int baseColorThemeAttr) {
        final TypedValue value = new TypedValue();
        // Returns null when the theme cannot resolve the base attribute; the same TypedValue is
        // reused for colorPrimary below.
        if (!getContext().getTheme().resolveAttribute(baseColorThemeAttr, value, true)) {
            return null;
        }
        ColorStateList baseColor = getColorStateList(value);

        if (!getContext().getTheme().resolveAttribute(R.attr.colorPrimary, value, true)) {
            return null;
        }
        // value.data holds the resolved colorPrimary color, used directly as the checked color.
        int colorPrimary = value.data;
        int defaultColor = baseColor.getDefaultColor();
        int[][] statesArray = new int[3][];
        int[] colorArray = new int[3];
        // Order matters, because a ColorStateList uses the first set that matches. A disabled item
        // takes the base disabled color even if checked, a checked item takes colorPrimary, and
        // the empty set last catches every other state with the base default color.
        statesArray[0] = DISABLED_STATE_SET;
        colorArray[0] = baseColor.getColorForState(statesArray[0], defaultColor);
        statesArray[1] = CHECKED_STATE_SET;
        colorArray[1] = colorPrimary;
        statesArray[2] = EMPTY_STATE_SET;
        colorArray[2] = defaultColor;
        return new ColorStateList(statesArray, colorArray);
    }

    @NonNull
    public BottomMenuView createMenuView(Context context, boolean textVisible) {
        return new BottomMenuView(context,
                null,
                0,
                0,
                textVisible);
    }

    /**
     * Animates the named float property of the given view to value from its current value.
     */
    public ObjectAnimator createObjectAnimator(BottomSimpleMenuView bottomNavigationView, String propertyName, float value) {
        return ObjectAnimator.ofFloat(bottomNavigationView,
                propertyName,
                value);
    }

    @NonNull
    public BottomMenuPresenter createPresenter() {
        return new BottomMenuPresenter();
    }

    @NonNull
    public SavedState createSavedState(@Nullable Parcelable superState) {
        return new SavedState(superState);
    }

    @Nullable
    public ColorStateList getColorStateList(TypedValue typedValue) {
        // Resolves by resourceId, so it works only when the theme attribute points to a color
        // resource rather than an inline color.
        return AppCompatResources.getColorStateList(getContext(), typedValue.resourceId);
    }

    /**
     * Returns the {@link Menu} instance associated with this bottom navigation bar.
     */
    @NonNull
    public Menu getMenu() {
        return menu;
    }

    @SuppressLint("RestrictedApi")
    public MenuInflater getMenuInflater() {
        // Created lazily on first use and cached for later inflations.
        if (menuInflater == null) {
            menuInflater = new SupportMenuInflater(getContext());
        }
        return menuInflater;
    }

    /**
     * Returns the {@link BottomMenuView} instance associated with this view.
     */
    public BottomMenuView getMenuView() {
        return menuView;
    }

    /**
     * Returns the currently selected menu item ID.
     */
    @IdRes
    public int getSelectedItemId() {
        return menuView.getSelectedItemId();
    }

    public void hide() {
        // Targets translationY of plus or minus height; with a height of 56 pixels and the default
        // sign -1 the bar moves to -56. The target is absolute, so calling hide twice does not
        // move it further.
        ObjectAnimator objectAnimator = createObjectAnimator(this, "translationY", height * reverseSign);
        objectAnimator.setDuration(STANDARD_DURATION_FOR_MENU_BAR);
        objectAnimator.setInterpolator(new FastOutSlowInInterpolator());
        objectAnimator.start();
        showing = false;
    }

    @NonNull
    @SuppressLint("RestrictedApi")
    public TintTypedArray getTintTypedArray(Context context, AttributeSet attrs, int defStyleAttr) {
        // Falls back to the Widget.Design.BottomNavigationView style for attributes not set in XML
        // or through defStyleAttr.
        return TintTypedArray.obtainStyledAttributes(
                context,
                attrs,
                R.styleable.BottomSimpleMenuView,
                defStyleAttr,
                R.style.Widget_Design_BottomNavigationView);
    }

    /**
     * Inflates the given menu resource into this view's menu, suspending presenter updates meanwhile.
     *
     * @param resId The menu resource to inflate
     */
    public void inflateMenu(int resId) {
        // Suspending updates stops the presenter from rebuilding for each inflated item, and the
        // single forced update afterwards refreshes the view once with the full menu.
        presenter.setUpdateSuspended(true);
        getMenuInflater().inflate(resId, menu);
        presenter.setUpdateSuspended(false);
        presenter.updateMenuView(true);
    }

    /**
     * Returns true if the bottom menu view is showing
     *
     * @return true if the bottom menu view showing
     */
    public boolean isShowing() {
        return showing;
    }

    @Override
    @SuppressLint({"RestrictedApi", "MissingSuperCall"})
    public void onRestoreInstanceState(@Nullable Parcelable state) {
        // A state not written by onSaveInstanceState, including null, is passed unchanged to the
        // superclass and no menu state is restored.
        if (!(state instanceof SavedState)) {
            onSuperRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        onSuperRestoreInstanceState(savedState.getSuperState());
        // Presenter states are matched by presenter id, so the fixed MENU_PRESENTER_ID set in the
        // constructor must stay the same between save and restore.
        menu.restorePresenterStates(savedState.menuPresenterState);
    }

    public void onSuperRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    public Parcelable onSuperSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    @SuppressLint({"RestrictedApi", "MissingSuperCall"})
    public Parcelable onSaveInstanceState() {
        // Wraps the superclass state so that onRestoreInstanceState can unwrap it with
        // getSuperState before restoring the menu.
        SavedState savedState = createSavedState(onSuperSaveInstanceState());

        savedState.menuPresenterState = createBundle();
        menu.savePresenterStates(savedState.menuPresenterState);

        return savedState;
    }

    /**
     * Set a listener that will be notified when a bottom navigation item is selected. While set,
     * it receives every selection event instead of the
     * {@link OnSimpleMenuItemSelectedListener}.
     *
     * @param listener The reselection listener to notify
     */
    public void setOnNavigationItemReselectedListener(
            @Nullable OnSimpleMenuItemReselectedListener listener) {
        reselectedListener = listener;
    }

    /**
     * Set a listener that will be notified when a bottom navigation item is selected and no
     * {@link OnSimpleMenuItemReselectedListener} is set.
     *
     * @param listener The selection listener to notify
     */
    public void setOnNavigationItemSelectedListener(
            @Nullable OnSimpleMenuItemSelectedListener listener) {
        selectedListener = listener;
    }

    /**
     * Sets the currently selected menu item ID.
     *
     * @param itemId Identifier of the selected menu item.
     */
    @SuppressLint("RestrictedApi")
    public void setSelectedItemId(@IdRes int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            // performItemAction passes the item to the menu callback set in the constructor; the
            // item is checked here only when the action reports it unhandled. An unknown id does
            // nothing.
            if (!menu.performItemAction(item, presenter, 0)) {
                item.setChecked(true);
            }
        }
    }

    public void show() {
        // Returns translationY to 0, the laid-out position, from wherever hide left it, even
        // mid-animation.
        ObjectAnimator objectAnimator = createObjectAnimator(this, "translationY", 0f);
        objectAnimator.setDuration(STANDARD_DURATION_FOR_MENU_BAR);
        objectAnimator.setInterpolator(new FastOutSlowInInterpolator());
        objectAnimator.start();
        showing = true;
    }

    /** User interface state that is stored by this view for implementing
     * onSaveInstanceState().
     */
    public static class SavedState extends AbsSavedState {
        /**
         * Holds the bundle filled by MenuBuilder.savePresenterStates; it is null until saved or
         * read from a parcel.
         */
        Bundle menuPresenterState;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @SuppressLint("RestrictedApi")
        public SavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
            readFromParcel(source, loader);
        }

        public static final ClassLoaderCreator<SavedState> CREATOR =
                new ClassLoaderCreator<SavedState>() {
                    @NonNull
                    @Override
                    public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                        return new SavedState(in, loader);
                    }

                    @Nullable
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        // Without a class loader, the bundle is read with a null loader.
                        return new SavedState(in, /* loader= */ null);
                    }

                    @NonNull
                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };

        @SuppressLint("RestrictedApi")
        private void readFromParcel(Parcel in, ClassLoader loader) {
            // Must read the bundle in the same position writeToParcel wrote it, right after the
            // superclass data that the AbsSavedState constructor has already consumed.
            menuPresenterState = in.readBundle(loader);
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Written after the superclass data, matching the read order in readFromParcel.
            dest.writeBundle(menuPresenterState);
        }
    }
}

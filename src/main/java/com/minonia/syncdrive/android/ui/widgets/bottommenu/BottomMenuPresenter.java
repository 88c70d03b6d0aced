/*
 * Connects a MenuBuilder to a BottomMenuView, which setBottomMenuView must supply before the menu
 * calls initForMenu, because initForMenu, updateMenuView and the state methods use menuView
 * directly. Menu changes arrive through updateMenuView and are dropped while updates are
 * suspended. The selected item id travels through the small Parcelable SavedState. Sub menus,
 * action views and callbacks are not supported, so those methods do nothing or return false.
 */
package com.minonia.syncdrive.android.ui.widgets.bottommenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.SubMenuBuilder;

/**
 * Links the bottom menu to its {@link BottomMenuView}: menu changes rebuild or rebind the view
 * unless updates are suspended, and the selected item id is saved and restored with the menu.
 */
@SuppressLint("RestrictedApi")
public class BottomMenuPresenter implements MenuPresenter {

    private MenuBuilder menu;
    private BottomMenuView menuView;
    /**
     * While true, updateMenuView returns at once; skipped changes are not queued, and setting it
     * back to false does not refresh the view.
     */
    private boolean updateSuspended = false;
    private int id;

    public void setBottomMenuView(BottomMenuView bottomMenuView) {
        menuView = bottomMenuView;
    }

    @Override
    public void initForMenu(@NonNull Context context, @NonNull MenuBuilder menu) {
        this.menu = menu;
        menuView.initialize(this.menu);
    }

    @Override
    public MenuView getMenuView(ViewGroup root) {
        return menuView;
    }

    @Override
    public void updateMenuView(boolean cleared) {
        if (updateSuspended) {
            return;
        }
        // A cleared menu gets a full rebuild of the view; any other change only asks the existing
        // view to update.
        if (cleared) {
            menuView.buildMenuView();
        } else {
            menuView.updateMenuView();
        }
    }

    @Override
    public void setCallback(Callback cb) {
    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        return false;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    @Override
    public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    /**
     * Stays 0 until set; getId reports it to the menu.
     */
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }

    @NonNull
    @Override
    public Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState();
        // Only the selected item id is saved; the items themselves come from the menu.
        savedState.selectedItemId = menuView.getSelectedItemId();
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(@Nullable Parcelable state) {
        // Any other Parcelable, or null, is ignored and the current selection is kept.
        if (state instanceof SavedState) {
            menuView.tryRestoreSelectedItemId(((SavedState) state).selectedItemId);
        }
    }

    public void setUpdateSuspended(boolean updateSuspended) {
        this.updateSuspended = updateSuspended;
    }

    /**
     * Holds one int; the parcel constructor reads exactly what writeToParcel writes, so the two
     * must change together.
     */
    static class SavedState implements Parcelable {
        int selectedItemId;

        SavedState() {
        }

        SavedState(@NonNull Parcel in) {
            selectedItemId = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel out, int flags) {
            out.writeInt(selectedItemId);
        }

        /**
         * Parcelable requires this so the platform can recreate SavedState from a parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}

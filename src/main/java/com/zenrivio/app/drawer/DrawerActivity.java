package com.zenrivio.app.drawer;

import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zenrivio.app.BaseActivity;

/**
 * An activity with a navigation drawer on its start edge; subclasses give the drawer layout of
 * their content.
 */
public abstract class DrawerActivity extends BaseActivity {

    /** The drawer layout of the content, or null before the content is set. */
    protected abstract DrawerLayout getDrawerLayout();

    public boolean isDrawerOpen() {
        DrawerLayout drawer = getDrawerLayout();
        return drawer != null && drawer.isDrawerOpen(Gravity.START);
    }

    public void closeDrawer() {
        DrawerLayout drawer = getDrawerLayout();
        if (drawer != null) {
            drawer.closeDrawer(Gravity.START);
        }
    }

    public void openDrawer() {
        DrawerLayout drawer = getDrawerLayout();
        if (drawer != null) {
            drawer.openDrawer(Gravity.START);
        }
    }
}

package com.zenrivio.app;

import android.os.Bundle;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zenrivio.app.callback.ActionCallback;
import com.zenrivio.app.drawer.DrawerActivity;
import com.zenrivio.fragment.toolkit.FlowTask;
import com.zenrivio.framework.resources.R;

/**
 * The main screen: its content pane inside a navigation drawer (on either edge). The back key
 * closes an open drawer first.
 */
public class MainActivity extends DrawerActivity implements ActionCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
    }

    @Override
    protected DrawerLayout getDrawerLayout() {
        return (DrawerLayout) findViewById(R.id.drawer_layout);
    }

    @Override
    public boolean isBackHandled() {
        if (isMenuOpen()) {
            closeMenu();
            return true;
        }
        return super.isBackHandled();
    }

    @Override
    public boolean isMenuOpen() {
        DrawerLayout drawer = getDrawerLayout();
        return drawer != null
                && (drawer.isDrawerOpen(Gravity.START) || drawer.isDrawerOpen(Gravity.END));
    }

    @Override
    public void closeMenu() {
        DrawerLayout drawer = getDrawerLayout();
        if (drawer != null) {
            drawer.closeDrawers();
        }
    }

    /** The flow task of the page now shown (the scan page registers its entry flow here). */
    private FlowTask taskFragment;

    public void setTaskFragment(FlowTask task) {
        taskFragment = task;
    }
}

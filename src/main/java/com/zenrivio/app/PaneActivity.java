package com.zenrivio.app;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.fragment.FragmentStack;
import com.zenrivio.framework.resources.R;

/**
 * An activity of panes: a main pane, and on large screens a sub pane (R.id.subPane) next to it.
 * Panes are fragments found by their tag; showing one brings it to the front on the back stack.
 */
public class PaneActivity extends BaseActivity {

    private final FragmentManager.FragmentLifecycleCallbacks attachWatcher =
            new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f,
                        @NonNull android.content.Context context) {
                    PaneActivity.this.onFragmentAttached(new FragmentHolder(f));
                }

                @Override
                public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
                    PaneActivity.this.onFragmentDetached(new FragmentHolder(f));
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(attachWatcher, false);
    }

    @Override
    protected void onDestroy() {
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(attachWatcher);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onScreenVisible();
    }

    /** Called each time the screen comes to the front. */
    protected void onScreenVisible() {
    }

    /** Called when a pane fragment is attached. */
    protected void onFragmentAttached(FragmentHolder fragment) {
    }

    /** Called when a pane fragment is detached. */
    protected void onFragmentDetached(FragmentHolder fragment) {
    }

    /** Whether the action bar's up button goes back within this screen. */
    protected boolean canNavigateUp() {
        return getFragmentManagerEx().getBackStackEntryCount() > 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && canNavigateUp()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** True when the layout shows the sub pane beside the main pane. */
    protected boolean isMultiPane() {
        View subPane = findViewById(R.id.subPane);
        return subPane != null && subPane.getVisibility() == View.VISIBLE;
    }

    /** True when a fragment sits in the sub pane. */
    protected boolean hasSubPaneContent() {
        return getSupportFragmentManager().findFragmentById(R.id.subPane) != null;
    }

    /** Shows the first pane that the screen holds, in place of the sub pane's content. */
    protected void showDefaultSubPane() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getTag() != null) {
                showFragment(fragment.getTag());
                return;
            }
        }
    }

    protected FragmentStack getFragmentManagerEx() {
        return new FragmentStack(getSupportFragmentManager());
    }

    protected FragmentManager getFragmentManagerCompat() {
        return getSupportFragmentManager();
    }

    /** The pane with the given tag, or null. */
    protected FragmentHolder findFragment(String tag) {
        return getFragmentManagerEx().findByTag(tag);
    }

    /** Brings the pane with the given tag to the front, on the back stack. */
    protected void showFragment(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .show(fragment)
                    .addToBackStack(tag)
                    .commitAllowingStateLoss();
        }
    }
}

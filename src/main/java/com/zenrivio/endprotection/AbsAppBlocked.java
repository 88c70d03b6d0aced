package com.zenrivio.endprotection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenrivio.app.BaseActivity;
import com.zenrivio.vsm.resources.R;

/**
 * Screen shown when an app the security scan found harmful is blocked. The blocked package comes
 * in the intent extra {@link #EXTRA_PKG}; the user removes the app, allows it, ignores the block
 * for now or opens the settings. Subclasses do each of those.
 */
public abstract class AbsAppBlocked extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_PKG = "com.zenrivio.endprotection.AbsAppBlocked.pkg";

    /** The blocked package, from the intent that started (or last reused) this screen. */
    protected String appPkg;

    protected abstract void onCustomActivityResult(int requestCode, int resultCode, Intent data);

    /** Removes the blocked app (its package name). */
    protected abstract void removeApp(String path);

    protected abstract void openSettings();

    /** The user left the screen without choosing. */
    protected abstract void onCancel();

    /** Whether the screen offers to remove the app. */
    public abstract boolean isRemovable();

    /** The user allows the app to run. */
    protected abstract void allowApp();

    /** The user ignores the block this time. */
    protected abstract void onIgnore();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appPkg = getIntent() != null ? getIntent().getStringExtra(EXTRA_PKG) : null;
        setContentView(R.layout.vsm_app_blocked);
        View remove = findViewById(R.id.btn_remove);
        remove.setOnClickListener(this);
        if (!isRemovable()) {
            remove.setVisibility(View.GONE);
        }
        findViewById(R.id.btn_allow).setOnClickListener(this);
        findViewById(R.id.btn_ignore).setOnClickListener(this);
        findViewById(R.id.settings_link).setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String pkg = intent != null ? intent.getStringExtra(EXTRA_PKG) : null;
        if (pkg != null) {
            appPkg = pkg;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_remove) {
            removeApp(appPkg);
        } else if (id == R.id.btn_allow) {
            allowApp();
            finish();
        } else if (id == R.id.btn_ignore) {
            onIgnore();
            finish();
        } else if (id == R.id.settings_link) {
            openSettings();
        }
    }

    @Override
    public void onBackPressed() {
        onCancel();
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onCustomActivityResult(requestCode, resultCode, data);
    }
}

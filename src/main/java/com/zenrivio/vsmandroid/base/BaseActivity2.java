package com.zenrivio.vsmandroid.base;

import com.zenrivio.app.BaseActivity;

/**
 * Base of the security scan's progress screens (update and scan progress): the app's activity
 * base, whose lifecycle methods these screens override.
 */
public class BaseActivity2 extends BaseActivity {
}

package com.zenrivio.plugin;

import com.zenrivio.actionbar.ActionBarCallback;

/**
 * A basic Activity that is started with a pre-configured ActionBarPlugin.
 * The ActionBarPlugin is specified by the application when starting
 * the Activity. by putting the name of the ActionBarPlugin's
 * implementation class into the Intent's Extra Bundle.
 */
public class NAProxyActivity extends ProxyActivity implements
		ActionBarCallback {
}

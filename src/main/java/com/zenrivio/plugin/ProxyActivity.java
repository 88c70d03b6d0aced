/*
 * Hosts an ActionBarPlugin chosen by the launching intent. onCreate loads the class named in an
 * extra and applies an optional theme and content layout. Every lifecycle, menu and theme callback
 * then calls the framework first and forwards to the plugin when one exists, passing this activity
 * as the first argument. An intent with neither a plugin nor a layout makes the activity finish at
 * once.
 */
package com.zenrivio.plugin;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.ActionBarPlugin;
import com.zenrivio.app.BaseActivity;

/**
 * A basic Activity that is started with a pre-configured ActionBarPlugin.
 * The ActionBarPlugin is specified by the application when starting
 * the Activity. by putting the name of the ActionBarPlugin's
 * implementation class into the Intent's Extra Bundle.
 */
public class ProxyActivity extends BaseActivity {
	/**
	 * Null when no class was named or loading failed, and every forwarding method checks it.
	 */
	private ActionBarPlugin actor = null;
	
	private final ActionBarPlugin createActor2(String className)
	{
		ActionBarPlugin instance = null;
		try
		{
			// Needs a class with a public no-argument constructor that implements ActionBarPlugin.
			// A missing class, a failed construction or a wrong type is logged and yields null
			// instead of an exception.
			instance = (ActionBarPlugin) getClassLoader().loadClass(className).newInstance();
		}
		catch (Exception e)
		{
			Logger.traceException("ProxyActivity", "createActor()", e);
			instance = null;
		}
		
		return instance;
	}

	@Override
	public boolean isBackHandled() {
		// The plugin is asked first. If it handles back, the base class is not consulted.
		return (actor != null && actor.handleBackPressed()) || super.isBackHandled();
	}
	
	@Override
	protected void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
	    // As in every forwarding method here, the base class runs first and the plugin second.
	    super.onApplyThemeResource(theme, resid, first);
	    
	    if(actor != null)
	    	actor.onApplyThemeResource(this, theme, resid, first);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    
	    if(actor != null)
	    	actor.onConfigurationChanged(this, newConfig);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    Intent intent = getIntent();
	    
	    // The plugin is created before the theme is set, so forwarded theme callbacks and
	    // onPreCreate can already reach it.
	    String name = intent.getStringExtra("RegularActivity.ACTOR_CLASS");    
	    if(name != null)
	    	actor = createActor2(name);

        // 0 means no layout, and the same default means no theme below.
        int contentView = intent.getIntExtra("RegularActivity.CONTENT_VIEW", 0);
        if (actor == null && contentView == 0) {
            // super.onCreate still runs before finish, since the framework requires every onCreate
            // to call it.
            super.onCreate(savedInstanceState);
            finish();
        } else {
            // Theme requested through the launching intent
            int theme = getIntent().getIntExtra("RegularActivity.THEME", 0);
            // setTheme runs before super.onCreate so the theme is in place when the activity is
            // set up.
            if (theme != 0)
                setTheme(theme);

	    // onPreCreate runs before the framework's onCreate, and the plugin's onCreate runs after
	    // the content view is set.
	    if(actor != null)
	    	actor.onPreCreate(this, savedInstanceState);
	    
	    super.onCreate(savedInstanceState);
	    
	    if(contentView != 0)
	    	setContentView(contentView);

	    if(actor != null)
	    	actor.onCreate(this, savedInstanceState);
        }
	}  

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);
		
		// Results are ORed, so the menu is shown if either the base class or the plugin returns
		// true.
		if(actor != null)
			result |= actor.onCreateOptionsMenu(this, menu);
		
		return result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(actor != null)
			actor.onDestroy(this);
	}	

	@Override
	public void onLowMemory() {		
		super.onLowMemory();
	
	    if(actor != null)
	    	actor.onLowMemory(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
	    if(actor != null)
	    	actor.onNewIntent(this, intent);
	}

	@Override
	public void onOptionsMenuClosed(Menu menu) {
	    super.onOptionsMenuClosed(menu);
	    
	    if(actor != null)
	    	actor.onOptionsMenuClosed(this, menu);
	}	
	
	@Override
	protected void onPause() {
	    super.onPause();
	    
	    if(actor != null)
	    	actor.onPause(this);
	}	
   

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
	    super.onPostCreate(savedInstanceState);
	    
	    if(actor != null)
	    	actor.onPostCreate(this, savedInstanceState);
	}
	
	@Override
	protected void onPostResume() {
	    super.onPostResume();
	    
	    if(actor != null)
	    	actor.onPostResume(this);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {		
		boolean result = super.onPrepareOptionsMenu(menu);
	
	    // ORed in the same way as onCreateOptionsMenu.
	    if(actor != null)
	    	result |= actor.onPrepareOptionsMenu(this, menu);
	    
	    return result;
	}	

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
	    super.onRestoreInstanceState(savedInstanceState);
	    
	    if(actor != null)
	    	actor.onRestoreInstanceState(this, savedInstanceState);
	}	
	
	@Override
	protected void onResume() {
		super.onResume();
		
	    if(actor != null)
	    	actor.onResume(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    
	    if(actor != null)
	    	actor.onSaveInstanceState(this, outState);
	}
	
	@Override
	protected void onStart() {
	    super.onStart();
	    
	    if(actor != null)
	    	actor.onStart(this);
	}
	
	@Override
	protected void onStop() {
	    super.onStop();
	    
	    if(actor != null)
	    	actor.onStop(this);
	}
	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		
		if(actor != null)
			actor.onTitleChanged(this, title, color);
	}
	
	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		
	    if(actor != null)
	    	actor.onUserInteraction(this);
	}
	
	@Override
	protected void onUserLeaveHint() {		
	    super.onUserLeaveHint();	    
	
	    if(actor != null)
	    	actor.onUserLeaveHint(this);
	}
}

/*
 * Once onCreate has started the PluginManager singleton, this Application routes class loading,
 * resources and layout inflation through that manager. It falls back to the normal Application
 * versions whenever the manager returns nothing. pluginEnabled gates every redirect, so calls made
 * before onCreate see the base behaviour. Plugin resources are fetched lazily and cached once
 * found.
 */
package com.zenrivio.plugin;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.LayoutInflater;

/**
 * Application that takes its class loader, resources and layout inflater from the plugin manager.
 */
public class PluginApplication extends Application {
	private volatile boolean pluginEnabled = false;
	private volatile Resources pluginResources = null;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Set before start(), so any getClassLoader or getResources calls made while the manager
		// starts already take the plugin path.
		pluginEnabled = true;
		PluginManager plugin = PluginManager.getInstance(this);
		plugin.start();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (loadPluginResources()) {
			// The cached plugin Resources are updated here with the base display metrics before
			// the superclass dispatches the change.
			pluginResources.updateConfiguration(newConfig,
					super.getResources().getDisplayMetrics());
		}
		
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		
		PluginManager plugin = PluginManager.getInstance(this);
		plugin.onLowMemory();
	}
	
	@Override
	public ClassLoader getClassLoader() {
		ClassLoader cl = null;
		if (pluginEnabled) {
			PluginManager plugin = PluginManager.getInstance(this);
			cl = plugin.getClassLoader();
		}
		
		// Falls back when plugins are not yet enabled or the manager has no class loader.
		if (cl == null) {
			cl = super.getClassLoader();
		}
		
		return cl;
	}
	
	@Override
	public Resources getResources() {
		if (pluginEnabled && loadPluginResources()) {
			return pluginResources;
		}
		
		return super.getResources();
	}
	
	@Override
    public Object getSystemService(String name) {
		final Object obj = super.getSystemService(name);
		if (pluginEnabled && (Context.LAYOUT_INFLATER_SERVICE.equals(name))
				&& (obj instanceof LayoutInflater)) {
            final PluginManager plugin = PluginManager.getInstance(this);
            return plugin.getLayoutInflater(this, (LayoutInflater)obj);
		}
		
		return obj;
	}
	
	private final boolean loadPluginResources() {
		if (pluginResources == null) {
			// Base resources come from super, not this.getResources(), which would recurse back
			// into this method.
			pluginResources = PluginManager.getInstance(this)
					.getResources(super.getResources());
			
		}
		// A null result is not cached, so the manager is asked again on the next call.
		return (pluginResources != null);
	}
}

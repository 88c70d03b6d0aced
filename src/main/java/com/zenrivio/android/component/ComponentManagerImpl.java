/*
 * Holds the components inflated into it, in insertion order, and looks them up by name for
 * callers. Lifecycle calls (initialize, reset, onLowMemory, onConfigurationChanged) are fanned out
 * to every component in the order they were added. Each component's failure is caught and logged,
 * so one failing component does not stop the rest. Its name matches the service name that
 * ComponentManagerDelegate looks up.
 */
package com.zenrivio.android.component;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.GenericDelegable;
import com.zenrivio.android.inflater.Inflater;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * ComponentManagerImpl implements {@link ComponentManager}
 */
public class ComponentManagerImpl extends GenericDelegable implements ComponentManager, Inflater.Parent<Object> {

	private static final String TAG = "ComponentManagerImpl";
	private final LinkedList<Component> mComponents = new LinkedList<Component>();

	/**
	 * Constructor
	 *
	 * @param context The {@link Context}
	 */
	public ComponentManagerImpl(Context context) {
		super(context);
	}

	/**
	 * Adds an item to this container.
	 *
	 * @param item An object which is an instance of {@link Component}
	 */
	@Override
	public void addItem(Object item) {
		initializationCheck(false);
		// Non-Component items are logged and dropped rather than rejected with an exception.
		if (item instanceof Component) {
			mComponents.add((Component)item);
			McLog.INSTANCE.d(TAG,"addItem(" + ((Component)item).getName() + " - " + item);
		} else {
			McLog.INSTANCE.w(TAG,"addItem() doesn't support " + item);
		}
	}

	@Override
	public Component getComponent(String name) {
		initializationCheck(true);
		// The search runs from newest to oldest, so if two components share a name, the one added
		// last wins. For example, adding A("x") then B("x") makes getComponent("x") return B. An
		// unknown name returns null.
		Iterator<Component> iter = mComponents.descendingIterator();
		while (iter.hasNext()) {
			Component component = iter.next();
			// Assumes every stored component has a non-null name; a null name would throw here.
			if (component.getName().equals(name))
				return component;
		}
		return null;
	}

	@Override
	public String getName() {
		return "mfe.component";
	}

	@Override
	public void onFinishInflate() { }

	@Override
	public void initialize() {
		for (Component component : mComponents) {
			try {
				McLog.INSTANCE.d(TAG,"Initializing: " + component.getName());
				// Throwable is caught, so even errors from one component are only logged and the
				// loop moves on to the next one.
				component.initialize();
			} catch (Throwable th) {
				McLog.INSTANCE.w(TAG,th,component.getName() + " initialize failed");
			}
		}
		// The superclass initialize runs only after every component has had its turn, whether or
		// not it succeeded.
		super.initialize();
	}

	@Override
	public void reset() {
		for (Component component : mComponents) {
			try {
				component.reset();
			} catch (Throwable th) {
				McLog.INSTANCE.w(TAG,th,component.getName() + "clearUserData failed");
			}
		}
		// Components are reset before the superclass reset, mirroring the order used in
		// initialize.
		super.reset();
	}

	@Override
	public void onLowMemory() {
		for (Component component : mComponents) {
			try {
				component.onLowMemory();
			} catch (Throwable th) {
				McLog.INSTANCE.w(TAG,th,component.getName() + "onLowMemory failed");
			}
		}
	}

	@Override
	public void onConfigurationChanged() {
		for (Component component : mComponents) {
			try {
				component.onConfigurationChanged();
			} catch (Throwable th) {
				McLog.INSTANCE.w(TAG,th,component.getName() + "onConfigurationChanged failed");
			}
		}
	}
}

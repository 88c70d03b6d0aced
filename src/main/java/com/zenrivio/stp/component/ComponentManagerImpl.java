/*
 * Keeps an ordered list of components received as inflated items and sends lifecycle calls to them
 * in the order they were added. Name lookups scan the list from the newest entry, so duplicate
 * names are allowed and the latest one wins. Each lifecycle loop catches and logs any Throwable
 * from one component, so the remaining components still receive the call.
 */
package com.zenrivio.stp.component;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.stp.framework.GenericDelegable;
import com.zenrivio.stp.inflater.Inflater;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * {@link ComponentManager} impl that receives its {@link Component}s through the {@link Inflater}.
 */
public class ComponentManagerImpl extends GenericDelegable implements ComponentManager, Inflater.Parent<Object> {

  private static final String TAG = "ComponentManagerImpl";

  /**
   * Keeps insertion order, and all entries that share a name stay in the list; the LinkedList
   * supplies the descending iterator that getComponent uses.
   */
  private final LinkedList<Component> mComponents = new LinkedList<>();

  public ComponentManagerImpl(@NonNull final Context context) {
    super(context);
  }

  @Override
  public void onFinishInflate() {
    // no-op
  }

  @Override
  public void addItem(@NonNull final Object item) {
    checkInitialization(false);
    checkNonNull(item);

    if (item instanceof Component) {
      mComponents.add((Component) item);
      McLog.INSTANCE.d(TAG, "addItem(" + ((Component) item).getName() + " - " + item);
    } else {
      // Items that are not components are logged and ignored rather than thrown.
      McLog.INSTANCE.w(TAG, "addItem() doesn't support " + item);
    }
  }

  @Override
  public @NonNull String getName() {
    return NAME;
  }

  @Override
  public @Nullable Component getComponent(@NonNull final String name) {
    checkInitialization(true);

    // Search newest first so a later component with the same name wins
    for (final Iterator<Component> i = mComponents.descendingIterator(); i.hasNext();) {
      final Component component = i.next();
      // For example, with components added as A, B, then a second A, a lookup of "A" returns the
      // second A, and the first A is never returned.
      if (component.getName().equals(name)) {
        return component;
      }
    }

    return null;
  }

  @Override
  public void initialize() {
    for (final Component component : mComponents) {
      try {
        McLog.INSTANCE.d(TAG, "Initializing: " + component.getName());
        component.initialize();
      } catch (final Throwable t) {
        McLog.INSTANCE.w(TAG, component.getName() + " initialize failed", t);
      }
    }
    // The superclass initialize runs only after every component's initialize has been attempted,
    // including those that threw.
    super.initialize();
  }

  @Override
  public void onConfigurationChanged() {
    for (final Component component : mComponents) {
      try {
        component.onConfigurationChanged();
      } catch (final Throwable t) {
        McLog.INSTANCE.w(TAG, component.getName() + "onConfigurationChanged failed", t);
      }
    }
  }

  @Override
  public void onLowMemory() {
    for (final Component component : mComponents) {
      try {
        component.onLowMemory();
      } catch (final Throwable t) {
        McLog.INSTANCE.w(TAG, component.getName() + "onLowMemory failed", t);
      }
    }
  }

  @Override
  public void reset() {
    // Uses the same order and the same per-component error handling as the other lifecycle loops.
    for (final Component component : mComponents) {
      try {
        component.reset();
      } catch (final Throwable t) {
        McLog.INSTANCE.w(TAG, component.getName() + "clearUserData failed", t);
      }
    }
  }
}

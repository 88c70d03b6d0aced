/*
 * Runs as the single system bundle, id 0, owning the service registry and a root context whose
 * bundle and framework are both this object. init must come first: it reads the activators, builds
 * the registry and the context, and lists this object as the only bundle. start and stop call each
 * activator in list order and then tell bundle listeners STARTED or STOPPED. Events go to the
 * EventAdmin found in the registry.
 */
package com.torsavio.dsp.framework.impl;

import com.torsavio.android.systeminfo.SystemInfo;
import com.torsavio.dsp.framework.Bundle;
import com.torsavio.dsp.framework.BundleActivator;
import com.torsavio.dsp.framework.BundleContext;
import com.torsavio.dsp.framework.BundleListener;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.framework.SystemBundle;
import com.torsavio.dsp.service.event.Event;
import com.torsavio.dsp.service.event.EventAdmin;

import java.util.Hashtable;
import java.util.Vector;

public class Framework implements SystemBundle {
	private int fState;

	private BundleContext fBundleContext;
	private Vector fActivators;
	private Vector<Object> fBundles;
	private Vector<BundleListener> fBundleListeners;

	private ServiceRegistry fServiceRegistry;

	public void addBundleListener(BundleListener listener) {
		// The list is created on first use, and a listener already in it (by equals) is not added
		// twice.
		if (fBundleListeners == null) {
			fBundleListeners = new Vector<BundleListener>();
		}
		if (!fBundleListeners.contains(listener)) {
			fBundleListeners.addElement(listener);
		}
	}

	public Bundle getBundle(int id) {
		/*
		 * return Bundle, based on id
		 */
		if (id != 0) {
			// Only id 0, the framework itself, is known; any other id gives null.
			return null;
		}
		return this;
	}

	public Bundle[] getBundles() {
		/*
		 * return all bundle
		 */
		Bundle[] bundles = new Bundle[fBundles.size()];
		fBundles.copyInto(bundles);
		return bundles;
	}

	public BundleContext getContext() {
		/*
		 * return context
		 */
		return fBundleContext;
	}

	public EventAdmin getEventAdminService(Bundle bundle) {
		ServiceReference eventAdminReference = fServiceRegistry.getServiceReference(EventAdmin.class.getName());
		if (null == eventAdminReference) {
			// Throws instead of returning null, so sendEvent and postEvent fail at once when no
			// EventAdmin is registered.
			throw new RuntimeException("EventAdmin service missing");
		}
		return (EventAdmin) eventAdminReference.getService();
	}

	public int getId() {
		/*
		 * return id
		 */
		return 0;
	}

	public String getProperty(String key) {
		String value;
		// Each SystemInfo service is asked in the order returned, and the first non-null value
		// wins. Only when none has the key does it fall back to System.getProperty.
		ServiceReference[] infoService = fBundleContext.getServiceReferences(SystemInfo.class.getName());

		for (ServiceReference ref : infoService) {
			SystemInfo info = (SystemInfo) ref.getService();
			value = null;
			if (null != info) {
				value = info.getProperty(key);
			}
			if (null != value) {
				return value;
			}
		}
		return System.getProperty(key);
	}

	public ServiceRegistry getServiceRegistry() {
		return fServiceRegistry;
	}

	public int getState() {
		/*
		 * return state
		 */
		return fState;
	}

	public void init(Hashtable<String, Object> aProperties) {
		if (null != aProperties) {
			// The property must hold a Vector of BundleActivator objects; a missing entry becomes
			// an empty list, leaving start and stop with nothing to run.
			fActivators = (Vector) aProperties.get(SYSTEMBUNDLE_ACTIVATORS_PROPERTY);
			fActivators = null == fActivators ? new Vector<BundleActivator>() : fActivators;
		}
		this.fServiceRegistry = new ServiceRegistry();
		fBundleContext = new BundleContextImpl(this, this);
		// The registry becomes the first bundle listener, so it receives STARTED and STOPPED
		// before any listener added later.
		this.addBundleListener(this.fServiceRegistry);

		fBundles = new Vector<Object>();
		fBundles.addElement(this);
	}

	public void notifyBundleListeners(int aBundleEvent, Bundle aBundle, Throwable aThr) {
		if (null != fBundleListeners) {
			// Listeners run on the caller's thread in insertion order; an exception from one stops
			// the rest.
			for (int i = 0; i < fBundleListeners.size(); i++) {
				fBundleListeners.elementAt(i).bundleEvent(aBundleEvent, aBundle, aThr);
			}
		}
	}

	public void postEvent(Bundle bundle, Event event) {
		EventAdmin eventAdmin = getEventAdminService(bundle);
		eventAdmin.postEvent(event);
	}

	public void removeBundleListener(BundleListener listener) {
		if (this.fBundleListeners != null) {
			fBundleListeners.removeElement(listener);
		}
	}

	public void sendEvent(Bundle bundle, Event event) {
		EventAdmin eventAdmin = getEventAdminService(bundle);
		eventAdmin.sendEvent(event);
	}

	public void start() {
		// A second start while ACTIVE does nothing. After stop the state stays STOPPING, so a
		// later start runs the activators again.
		if (ACTIVE == fState) {
			return;
		}

		fState = STARTING;

		for (int i = 0; i < fActivators.size(); i++) {
			BundleActivator bundleActivator = (BundleActivator) fActivators.elementAt(i);
			bundleActivator.start(fBundleContext);
		}
		fState = ACTIVE;
		/*
		 * Notify listeners about state change
		 */
		notifyBundleListeners(BundleListener.STARTED, this, null);
	}

	public void stop() {
		/*
		 * invoke all Bundles to stop
		 */
		fState = STOPPING;
		for (int i = 0; i < fActivators.size(); i++) {
			BundleActivator bundleActivator = (BundleActivator) fActivators.elementAt(i);
			bundleActivator.stop(fBundleContext);
		}
		fServiceRegistry.removeServiceListeners(this);
		fServiceRegistry.unregisterServices(this);

		/*
		 * Notify listeners about state change
		 */
		notifyBundleListeners(BundleListener.STOPPED, this, null);
	}
}

/*
 * Keeps registered services in a table from service name to a vector of references, each vector
 * sorted by descending ranking and then ascending id, so element 0 is the preferred reference.
 * registerService checks that the pid is unique, may reuse an equal instance that is already
 * registered, assigns the next id, inserts the reference by ranking and then notifies listeners.
 * Listeners are stored in one flat vector of (bundle, listener) pairs.
 */
package com.torsavio.dsp.framework.impl;

import com.torsavio.dsp.framework.Bundle;
import com.torsavio.dsp.framework.BundleListener;
import com.torsavio.dsp.framework.ServiceListener;
import com.torsavio.dsp.framework.ServiceReference;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ServiceRegistry implements BundleListener {
	// Listener constants
	private static final int LISTENER_BUNDLE_OFFSET = 0;
	/**
	 * Each listener entry takes two slots: the bundle at the even index and the listener right
	 * after it, so the second pair sits at indexes 2 and 3.
	 */
	private static final int LISTENER_INCREMENT = 2;
	private static final int LISTENER_OBJECT_OFFSET = 1;

	private static final ServiceReference[] NO_REFERENCES = new ServiceReference[0];

	/**
	 * Used to lock access until service instantiation is complete.
	 */
	protected final Object SERVICE_INSTANTIATION_LOCK = new Object();

	// Name to Vector<ServiceReference>
	private Hashtable<String, Vector<ServiceReference>> fRegistry;

	private Vector fListeners;
	/**
	 * Starts at 0 and is post-incremented on each registration, so the first service gets id 0;
	 * ids break ties between equal rankings.
	 */
	private int fNextServiceId;

	public ServiceRegistry() {
		fRegistry = new Hashtable<String, Vector<ServiceReference>>();
	}

	/**
	 * Moves a registered reference to the position its current ranking calls for by removing and
	 * reinserting it. If the name has no vector, nothing happens; a reference missing from the
	 * vector is still inserted.
	 */
	public void placeReferenceByRanking(String serviceName,
			ServiceReference reference) {
		// Find the spot in this hierarchy
		synchronized (SERVICE_INSTANTIATION_LOCK) {

			Vector<ServiceReference> services = fRegistry.get(serviceName);

			if (services != null) {
				services.removeElement(reference);
				placeReferenceByRanking(services, reference);
			}
		}
	}

	private void placeReferenceByRanking(Vector<ServiceReference> services,
			ServiceReference reference) {
		synchronized (SERVICE_INSTANTIATION_LOCK) {

			int index = -1;
			// Finds the first element that should come after the new reference: one with a lower
			// ranking, or the same ranking and a higher id. Example: for [rank 5, rank 3 id 4], a
			// new rank 3 id 7 matches nothing and is appended, while a new rank 4 goes in at index
			// 1.
			for (int i = 0; i < services.size(); ++i) {
				ServiceReference tmpReference = services.elementAt(i);
				if (tmpReference.getServiceRanking() < reference
						.getServiceRanking()
						|| (tmpReference.getServiceRanking() == reference
								.getServiceRanking() && tmpReference
								.getServiceId() > reference.getServiceId())) {
					index = i;
					break;
				}
			}

			if (index >= 0) {
				services.insertElementAt(reference, index);
			} else {
				services.addElement(reference);
			}

		}
	}

	/**
	 * Copies every name's vector into one new array in the table's enumeration order, keeping
	 * ranking order within each name.
	 */
	private ServiceReference[] getAllServiceReferences(Bundle bundle) {
		Vector references = new Vector();

		Enumeration<String> names = fRegistry.keys();
		while (names.hasMoreElements()) {
			String name = names.nextElement();
			Vector<ServiceReference> serviceReferences = fRegistry.get(name);
			if (serviceReferences != null) {
				for (int i = 0; i < serviceReferences.size(); ++i) {
					references.addElement(serviceReferences.elementAt(i));
				}
			}
		}

		ServiceReference[] allServiceReferences = new ServiceReference[references
				.size()];
		references.copyInto(allServiceReferences);

		return allServiceReferences;
	}

	private void notifyServiceListeners(int eventType, ServiceReference reference) {
		if (fListeners != null) {
			// Steps over the pairs and calls only the listener slot, so every listener gets every
			// event whatever its bundle.
			for (int i = 0; i < fListeners.size(); i += LISTENER_INCREMENT) {
				((ServiceListener) fListeners
						.elementAt(LISTENER_OBJECT_OFFSET + i)).serviceEvent(
						eventType, reference);
			}
		}
	}

	public void addServiceListener(Bundle bundle, ServiceListener listener) {
		if (fListeners == null) {
			fListeners = new Vector();
		}

		// A pair that is already present, compared by identity on both the bundle and the
		// listener, is not added twice.
		for (int i = 0; i < fListeners.size(); i += LISTENER_INCREMENT) {
			if (bundle == fListeners.elementAt(LISTENER_BUNDLE_OFFSET + i)
					&& listener == fListeners
							.elementAt(LISTENER_OBJECT_OFFSET + i)) {
				return;
			}
		}

		fListeners.addElement(bundle);
		fListeners.addElement(listener);
	}

	@Override
	public void bundleEvent(int eventType, Bundle bundle,
			Throwable throwableObject) {
		// Acts only for bundle id 0 and event type 2, calling getService just to instantiate
		// services whose service.init.on.start property is Boolean.TRUE.
		if (bundle.getId() == 0) {
			if (2 == eventType) {
				// Instantiate services flagged for initialization on start
				Enumeration<Vector<ServiceReference>> serviceRefLists = fRegistry
						.elements();

				while (serviceRefLists.hasMoreElements()) {
					Vector<ServiceReference> serviceRefList = serviceRefLists
							.nextElement();

					for (int i = serviceRefList.size() - 1; 0 <= i; --i) {
						ServiceReferenceImpl serviceReference = (ServiceReferenceImpl) serviceRefList
								.elementAt(i);
						if (Boolean.TRUE.equals(serviceReference
								.getProperty("service.init.on.start"))) {
							serviceReference.getService();
						}
					}
				}

			}
		}
	}

	/**
	 * Returns the instance of the first reference whose isServiceInstanceEqualsTo accepts the
	 * object under the policy, scanning each vector from its end; returns null when nothing
	 * matches.
	 */
	public Object getEqualsService(Object serviceObject, int servicePolicy) {
		for (Enumeration registryNames = fRegistry.keys(); registryNames
				.hasMoreElements();) {
			String serviceName = (String) registryNames.nextElement();
			Vector<ServiceReference> serviceRefVector = fRegistry
					.get(serviceName);
			if (serviceRefVector != null) {
				for (int i = serviceRefVector.size() - 1; i >= 0; --i) {
					ServiceReferenceImpl serviceReferenceImpl = (ServiceReferenceImpl) serviceRefVector
							.elementAt(i);
					if (serviceReferenceImpl.isServiceInstanceEqualsTo(
							serviceObject, servicePolicy)) {
						return serviceReferenceImpl.getService();
					}
				}
			}
		}

		return null;
	}

	public ServiceReference getServiceReference(String name) {
		ServiceReference ref = null;
		Vector<ServiceReference> serviceRefVector = fRegistry.get(name);
		if (serviceRefVector != null && !serviceRefVector.isEmpty()) {
			// Returns the highest-ranked reference, with the lowest id among ties; returns null
			// for an unknown name or an empty vector.
			ref = (ServiceReference) serviceRefVector.elementAt(0);
		}
		return ref;
	}

	public ServiceReference getServiceReferenceByPid(Bundle bundle, String pid) {
		// A null pid yields null; otherwise the first reference with an equal pid is returned.
		if (pid != null) {

			for (Enumeration serviceNames = fRegistry.keys(); serviceNames
					.hasMoreElements();) {
				String serviceName = (String) serviceNames.nextElement();
				Vector<ServiceReference> serviceReferences = fRegistry
						.get(serviceName);
				if (serviceReferences != null) {
					for (int i = serviceReferences.size() - 1; i >= 0; --i) {
						ServiceReference tmpReference = (ServiceReference) serviceReferences
								.elementAt(i);
						if (pid.equals(tmpReference.getServicePid())) {
							return tmpReference;
						}
					}
				}
			}
		}

		return null;
	}

	public ServiceReference[] getServiceReferences(Bundle bundle, String name) {
		// An empty name returns every reference. A known name gets a new array copied from its
		// vector, and an unknown name gets the shared empty array.
		if (name.isEmpty()) { // asking for all references
			return getAllServiceReferences(bundle);
		}

		ServiceReference[] refs = NO_REFERENCES;

		Vector<ServiceReference> serviceRefVector = fRegistry.get(name);
		if (serviceRefVector != null) {
			refs = new ServiceReference[serviceRefVector.size()];
			serviceRefVector.copyInto(refs);
		}

		return refs;
	}

	public ServiceReference registerService(Bundle bundle,
			String serviceName, Object serviceObject, Hashtable<String, Object> properties,
			int servicePolicy, String pid) {
		Object serviceInstance = serviceObject;
		// Get the Vector<ServiceReference> for this service
		Vector<ServiceReference> services = fRegistry.get(serviceName);
		if (services == null) {
			services = new Vector<ServiceReference>();
			fRegistry.put(serviceName, services);
		}

		if (pid != null) {
			// Pids must be unique across all names; a match throws IllegalArgumentException naming
			// the existing service and its instance's class.
			ServiceReference[] allServiceReferences = getAllServiceReferences(bundle);
			for (int i = allServiceReferences.length - 1; i >= 0; --i) {
				if (pid.equals(allServiceReferences[i].getServicePid())) {
					throw new IllegalArgumentException(
							"pid already in use by registered service: "
									+ allServiceReferences[i].getServiceName()
									+ " "
									+ allServiceReferences[i].getService()
											.getClass().getName());
				}
			}
		}

		// Register the service
		ServiceReferenceImpl reference;

		// When an equal instance is already registered under this policy, the new reference shares
		// that instance instead of the given object.
		Object equaledServiceObject = getEqualsService(serviceInstance,
				servicePolicy);

		if (equaledServiceObject != null) {
			serviceInstance = equaledServiceObject;
		}

		// A null properties table is replaced by an empty one.
		reference = new ServiceReferenceImpl(servicePolicy, fNextServiceId++,
				serviceName, serviceInstance, bundle, properties != null ? properties
						: new Hashtable<String, Object>(), this, pid);

		placeReferenceByRanking(services, reference);

		notifyServiceListeners(1, reference);

		return reference;
	}

	public void removeServiceListener(Bundle bundle, ServiceListener listener) {
		if (fListeners != null) {
			// Scans the pairs from the last one. After the bundle at i is removed, the listener
			// shifts into i, so removing at i twice drops the whole pair.
			for (int i = fListeners.size() - LISTENER_INCREMENT; i >= 0; i -= LISTENER_INCREMENT) {
				if (bundle == fListeners.elementAt(LISTENER_BUNDLE_OFFSET + i)
						&& listener == fListeners
								.elementAt(LISTENER_OBJECT_OFFSET + i)) {
					fListeners.removeElementAt(LISTENER_BUNDLE_OFFSET + i);
					fListeners.removeElementAt(LISTENER_BUNDLE_OFFSET + i);
					return;
				}
			}
		}
	}

	public void removeServiceListeners(Bundle bundle) {
		if (fListeners != null) {
			// Walking backwards lets every matching pair be removed without skipping the pair that
			// shifts down.
			for (int i = fListeners.size() - LISTENER_INCREMENT; i >= 0; i -= LISTENER_INCREMENT) {
				if (bundle == fListeners.elementAt(LISTENER_BUNDLE_OFFSET + i)) {
					fListeners.removeElementAt(LISTENER_BUNDLE_OFFSET + i);
					fListeners.removeElementAt(LISTENER_BUNDLE_OFFSET + i);
				}
			}
		}
	}

	public void unregisterService(Bundle bundle, ServiceReference reference) {
		// Listeners get event type 4 before removal; if the reference is absent from its name's
		// vector, a RuntimeException is thrown.
		notifyServiceListeners(4, reference);

		Vector<ServiceReference> services = fRegistry.get(reference
				.getServiceName());
		if (services == null || !services.removeElement(reference)) {
			throw new RuntimeException("service already unregistered");
		}
	}

	public void unregisterServices(Bundle bundle) {
		Enumeration<String> serviceNames = fRegistry.keys();
		while (serviceNames.hasMoreElements()) {
			String serviceName = (String) serviceNames.nextElement();
			Vector<ServiceReference> serviceRefVect = fRegistry.get(serviceName);

			// Iterating from the end keeps the indexes of unvisited elements valid after
			// removeElementAt; bundles are compared with equals.
			for (int i = serviceRefVect.size() - 1; i >= 0; i--) {
				if (serviceRefVect.elementAt(i).getBundle().equals(bundle)) {
					notifyServiceListeners(4,
							serviceRefVect.elementAt(i));
					serviceRefVect.removeElementAt(i);
				}
			}
		}
	}
}

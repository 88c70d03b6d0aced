/*
 * Holds one registered service, given either as an object or as a class name that is loaded on
 * first use. getService turns a class name into an instance under the registry's shared lock,
 * reusing a matching service that the registry reports for the same group. It then unwraps
 * ServiceFactory and ServiceInstanceFactory results. Ranking changes are reported back to the
 * registry with the service name.
 */
package com.torsavio.dsp.framework.impl;

import com.torsavio.dsp.framework.Bundle;
import com.torsavio.dsp.framework.BundleActivator;
import com.torsavio.dsp.framework.ServiceFactory;
import com.torsavio.dsp.framework.ServiceInstanceFactory;
import com.torsavio.dsp.framework.ServiceReference;
import com.minonia.android.util.Log;

import java.util.Hashtable;

public class ServiceReferenceImpl implements ServiceReference {

	private static final String LOG_TAG = ServiceReferenceImpl.class.getSimpleName();

	private Object fService;
	private Hashtable<String, Object> fProperties;
	private final Bundle fBundle;
	private final String fName;
	private final String fPid;
	private final int fId;
	private int fRanking;
	private final ServiceRegistry fServiceRegistry;
	private final int fGroupId;
	private Log log;


	public Object getService() {
		if (!isServiceInstantiated()) {
			// The String check and the load happen under one lock shared through the registry; a
			// non-null result from getEqualsService is used in place of loading a new instance.
			synchronized (fServiceRegistry.SERVICE_INSTANTIATION_LOCK) {
				Object groupService = fServiceRegistry.getEqualsService(fService, fGroupId);
				if (groupService == null) {
					instantiateService();
				} else {
					fService = groupService;
				}
			}
		}
		Object service = fService;
		if (service instanceof ServiceFactory) {
			// A ServiceFactory is asked on every call, and a BundleActivator it returns is started
			// each time; an exception from start is logged and the object is still returned.
			service = ((ServiceFactory) service).getService();
			if (service instanceof BundleActivator) {
				try {
					((BundleActivator) service).start(fBundle.getContext());
				} catch (Exception e) {
					log.e(LOG_TAG, "Exception at getService: ", e);
				}
			}
		}
		return service;
	}

	public Object getService(String filter) {
		Object service = getService();
		if (service instanceof ServiceInstanceFactory) {
			service = ((ServiceInstanceFactory) service).getInstance(filter);
		}
		return service;
	}

	public Object getService(String interfaceName, String key) {
		Object service = getService();
		if (service instanceof ServiceInstanceFactory) {
			service = ((ServiceInstanceFactory) service).getInstance(interfaceName, key);
		}
		return service;
	}

	public ServiceReferenceImpl(int aGroupId, int aId, String aName, Object aService, final Bundle aBundle,
			Hashtable<String, Object> aProperties, final ServiceRegistry aServiceRegistry, String aPid) {
		fGroupId = aGroupId;
		fPid = aPid;
		fId = aId;
		fName = aName;
		fBundle = aBundle;
		fService = aService;
		fProperties = aProperties;
		fServiceRegistry = aServiceRegistry;
		// The Log service is fetched once, through the owning bundle's context, when the reference
		// is built.
		log = (Log) aBundle.getContext().getService(Log.class.getName());
	}

	private void instantiateService() {
		Object serviceInstance;
		// Loads the class with its no-argument constructor and starts it if it is a
		// BundleActivator. On any exception fService keeps the class name, so getService returns
		// that String and the next call tries again.
		try {
			serviceInstance = Class.forName((String) fService).newInstance();
			if (serviceInstance instanceof BundleActivator) {
				((BundleActivator) serviceInstance).start(fBundle.getContext());
			}
			fService = serviceInstance;
		} catch (Exception e) {
			log.e(LOG_TAG, "Exception at instantiateService: ", e);
		}
	}

	private boolean isServiceInstantiated() {
		return !(fService instanceof String);
	}

	public Bundle getBundle() {
		return fBundle;
	}

	public Object getProperty(String key) {
		return fProperties.get(key);
	}

	public int getServiceId() {
		return fId;
	}

	public String getServiceName() {
		return fName;
	}

	public String getServicePid() {
		return fPid;
	}
	
	public int getServiceRanking() {
		return fRanking;
	}

	public  boolean isServiceInstanceEqualsTo(Object service, int groupId) {
		if (isServiceInstantiated()) {
			if (service == fService) {
				return true;
			}
			// Apart from identity, a match needs both sides in the same real group and the same
			// class name. For example, a Foo in group 3 matches "Foo" or another Foo in group 3,
			// but not one in group 4 or in SERVICE_NULL_GROUP_ID.
			if (SERVICE_NULL_GROUP_ID != fGroupId && fGroupId == groupId) {
				if (service instanceof String) {
					return fService.getClass().getName().equals(service);
				} else {
					return fService.getClass().getName().equals(service.getClass().getName());
				}
			}
		}
		return false;
	}

	public void setProperty(String key, Object value) {
		fProperties.put(key, value);
	}

	public void setServiceRanking(int ranking) {
		// Only a real change updates fRanking, which starts at 0, and asks the registry to
		// re-place this reference under its name.
		if (ranking != fRanking) {
			fRanking = ranking;
			fServiceRegistry.placeReferenceByRanking(fName, this);
		}
	}
}

/*
 * Gives one bundle its view of the framework: looking up bundles and properties, finding,
 * registering and unregistering services, adding and removing bundle and service listeners, and
 * handing events to the event service through sendEvent or postEvent. The registerService
 * overloads add, one at a time, a property table, a group id and a pid.
 */
package com.torsavio.dsp.framework;

import com.torsavio.dsp.service.event.Event;

import java.util.Hashtable;

public interface BundleContext {
    public Bundle getBundle();

    public Bundle getBundle(int id);

    public Bundle[] getBundles();

    public String getProperty(String key);

    public Object getService(String interfaceName);

    /**
     * The key is passed on to the found reference when it picks the service object.
     */
    public Object getService(String interfaceName, String key);

    public ServiceReference getServiceReference(String interfaceName);

    public ServiceReference getServiceReferenceByPid(String pid);

    public ServiceReference[] getServiceReferences(String filter);

    public void addBundleListener(BundleListener listener);

    public void removeBundleListener(BundleListener listener);

    void addServiceListener(ServiceListener listener);

    public void removeServiceListener(ServiceListener listener);

    public void sendEvent(Event event);

    public void postEvent(Event event);

    public ServiceReference registerService(String interfaceName, Object service);

    public ServiceReference registerService(String interfaceName, Object service,
                                            Hashtable<String, Object> properties);

    public ServiceReference registerService(String interfaceName, Object service,
                                            Hashtable<String, Object> properties, int groupId);

    public ServiceReference registerService(String interfaceName, Object service,
                                            Hashtable<String, Object> properties, int groupId, String pid);

    public void unregisterService(ServiceReference serviceReference);
}

/*
 * Implements the context for one bundle by forwarding each call to the Framework and its
 * ServiceRegistry. Calls that register or unregister services, search by filter or pid, or add and
 * remove service listeners pass this context's own bundle along. Bundle listeners, properties and
 * plain lookups by interface name are framework-wide. Events go to the framework, which needs an
 * EventAdmin service to be registered.
 */
package com.torsavio.dsp.framework.impl;

import com.torsavio.dsp.framework.Bundle;
import com.torsavio.dsp.framework.BundleContext;
import com.torsavio.dsp.framework.BundleListener;
import com.torsavio.dsp.framework.ServiceListener;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;

import java.util.Hashtable;

public class BundleContextImpl implements BundleContext {

    private Bundle bundle;
    private Framework framework;

    public Bundle getBundle() {
        return bundle;
    }

    public Bundle getBundle(int id) {
        return framework.getBundle(id);
    }

    public Object getService(String interfaceName) {
        ServiceReference serviceReference = getServiceReference(interfaceName);
        return serviceReference != null ? serviceReference.getService() : null;
    }

    /**
     * The key goes to the reference's one-argument getService(String filter), so a
     * ServiceInstanceFactory behind it gets getInstance(key); if no reference is found, the result
     * is null.
     */
    public Object getService(String interfaceName, String key) {
        ServiceReference serviceReference = getServiceReference(interfaceName);
        return serviceReference != null ? serviceReference.getService(key) : null;
    }

    /**
     * The shorter registerService overloads fill in null properties, SERVICE_NULL_GROUP_ID and a
     * null pid, then all end in the five-argument form below.
     */
    public ServiceReference registerService(String interfaceName, Object service) {
        return registerService(interfaceName, service, null);
    }

    public ServiceReference registerService(String interfaceName, Object service,
            Hashtable<String, Object> properties) {
        return registerService(interfaceName, service, properties, ServiceReference.SERVICE_NULL_GROUP_ID, null);
    }

    public ServiceReference registerService(String interfaceName, Object service,
            Hashtable<String, Object> properties, int groupId) {
        return registerService(interfaceName, service, properties, groupId, null);
    }

    public ServiceReference registerService(String interfaceName, Object service,
            Hashtable<String, Object> properties, int groupId, String pid) {
        // Registers with this context's bundle as owner; Framework.stop passes its own bundle to
        // unregisterServices for the same purpose.
        ServiceReference ref = framework.getServiceRegistry().registerService(bundle, interfaceName, service, properties,
                groupId, pid);
        return ref;
    }

    public BundleContextImpl(Bundle bundle, Framework framework) {
        this.bundle = bundle;
        this.framework = framework;
    }

    /**
     * Bundle listeners are kept by the Framework, not per context, so a listener added here hears
     * every event the framework sends out.
     */
    public void addBundleListener(BundleListener listener) {
        framework.addBundleListener(listener);
    }

    public void addServiceListener(ServiceListener listener) {
        framework.getServiceRegistry().addServiceListener(getBundle(), listener);
    }

    public Bundle[] getBundles() {
        return (framework.getBundles());
    }

    public String getProperty(String key) {
        return framework.getProperty(key);
    }

    /**
     * Unlike the filter and pid lookups, this one does not pass the bundle to the registry.
     */
    public ServiceReference getServiceReference(String interfaceName) {
        ServiceRegistry serviceRegistry = framework.getServiceRegistry();
        return serviceRegistry.getServiceReference(interfaceName);
    }

    public ServiceReference getServiceReferenceByPid(String pid) {
        return framework.getServiceRegistry().getServiceReferenceByPid(bundle, pid);
    }

    public ServiceReference[] getServiceReferences(String filter) {
        ServiceRegistry serviceRegistry = framework.getServiceRegistry();
        return serviceRegistry.getServiceReferences(bundle, filter);
    }

    public void postEvent(Event event) {
        framework.postEvent(bundle, event);
    }

    public void removeBundleListener(BundleListener listener) {
        framework.removeBundleListener(listener);
    }

    public void removeServiceListener(ServiceListener listener) {
        framework.getServiceRegistry().removeServiceListener(getBundle(), listener);
    }

    /**
     * Both event calls throw a RuntimeException from the framework when no EventAdmin service is
     * registered.
     */
    public void sendEvent(Event event) {
        framework.sendEvent(bundle, event);
    }

    public void unregisterService(ServiceReference ref) {
        framework.getServiceRegistry().unregisterService(bundle, ref);
    }
}

/*
 * Handle to one registered service: its id, name, pid, ranking, owning bundle and properties, and
 * access to the service object itself.
 */
package com.torsavio.dsp.framework;

public interface ServiceReference {

    /**
     * Group id for a service that belongs to no group.
     */
    int SERVICE_NULL_GROUP_ID = -1;


    public int getServiceId();

    public String getServiceName();

    public String getServicePid();

    public int getServiceRanking();

    public Object getService();

    public Object getService(String filter);

    public Object getService(String interfaceName, String key);

    public Bundle getBundle();

    public Object getProperty(String key);

    public void setProperty(String key, Object value);

    public void setServiceRanking(int ranking);
}

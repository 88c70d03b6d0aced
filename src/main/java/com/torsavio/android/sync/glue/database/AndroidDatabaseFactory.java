/*
 * Creates a new database object on every request, using the bundle context stored by start. The
 * one-argument getInstance gives a ContactDatabase and the two-argument one a GroupDatabase; both
 * ignore the names passed in. Before start, the context passed is null.
 */
package com.torsavio.android.sync.glue.database;

import com.torsavio.dsp.framework.BundleActivator;
import com.torsavio.dsp.framework.BundleContext;
import com.torsavio.dsp.framework.ServiceInstanceFactory;

public class AndroidDatabaseFactory implements ServiceInstanceFactory, BundleActivator {

    private BundleContext context;

    @Override
    public Object getInstance(String engineName) {
        return new ContactDatabase(context);
    }

    @Override
    public Object getInstance(String engineName, String serviceName) {
        return new GroupDatabase(context);
    }

    @Override
    public void start(BundleContext bundleContext) {
        context = bundleContext;

    }

    @Override
    public void stop(BundleContext bundleContext) {

    }

}

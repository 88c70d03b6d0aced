/*
 * Produces the service object each time the service is fetched.
 */
package com.torsavio.dsp.framework;

public interface ServiceFactory {
    Object getService();
}

/*
 * Service that hands out a specific instance chosen by a filter or key.
 */
package com.torsavio.dsp.framework;

public interface ServiceInstanceFactory {

    Object getInstance(String aInterfaceName);

    Object getInstance(String aInterfaceName, String filter);

}

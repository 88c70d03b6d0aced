/*
 * Contract for looking up an enabler object by integer capability, registered under NAME.
 */
package com.zenrivio.smh.fwmif.dispatcher;

public interface EnablerDispatcher {
	public static final String NAME = "mfe:EnablerDispatcher";
	public Object getEnabler(int capability);
}

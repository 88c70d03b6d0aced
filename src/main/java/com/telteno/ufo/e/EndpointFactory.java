/*
 * Builds a DefaultApiClient over a fixed set of six endpoints, each given as namespace, name and
 * version.
 */
package com.telteno.ufo.e;

import java.util.ArrayList;

final public class EndpointFactory {
	public static ApiClient
	create() {
		// A new list is made on each call and handed to the client in this order.
		final ArrayList<Endpoint> list = new ArrayList<Endpoint>();
		list.add(new Endpoint("obus", "telemetry_ultralight_android", 1));
		list.add(new Endpoint("obus", "android_ultralight_sample", 1));
		list.add(new Endpoint("scan", "fso_rest", 2));
		list.add(new Endpoint("karma", "default", 1));
		list.add(new Endpoint("scan", "fsmind_failover", 1));
		list.add(new Endpoint("url_protection", "android", 1));
		return new DefaultApiClient(list);
	}
}

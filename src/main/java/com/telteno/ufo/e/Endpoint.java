/*
 * Holds one endpoint as a namespace, a name and an integer version, set once by the constructor
 * and read only through getters.
 */
package com.telteno.ufo.e;

final public class Endpoint {
	private String namespace;
	private String name;
	private int version;

	public Endpoint(String namespace, String name, int version) {
		this.namespace = namespace;
		this.name = name;
		this.version = version;
	}

	final public String
	getNamespace() {
		return this.namespace;
	}

	final public String getName() { return this.name; }

	final public int
	getVersion() {
		return this.version;
	}
}

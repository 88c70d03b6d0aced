/*
 * Holds one configuration entry: an integer name and an untyped value, both set in the constructor
 * and read through getters.
 */
package com.zenrivio.engine;

public class ConfigAtom {

	private int name;
	private Object value;

	public ConfigAtom(int name, Object value) {
		this.name = name;
		this.value = value;
	}

	public int getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}
}

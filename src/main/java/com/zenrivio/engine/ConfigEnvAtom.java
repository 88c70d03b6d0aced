/*
 * Configuration entry with the fixed name 1001 that carries a string key and a string value.
 * getValue narrows the stored value to String.
 */
package com.zenrivio.engine;

public class ConfigEnvAtom extends ConfigAtom {

	private String key;

	public ConfigEnvAtom(String key, String value) {
		super(1001, value);
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	@Override
	public String getValue() {
		return (String) super.getValue();
	}
}

/*
 * Plain holder of one extension's three values; the @Expose marks let a Gson that serializes only
 * exposed fields write all three under these field names.
 */
package com.dorrotro.android.client.fidoagentapi;

import com.google.gson.annotations.Expose;

/**
 * A FIDO extension: id, data and the fail-if-unknown flag.
 */
public class Extension implements IExtension {
	@Expose
	public String id;
	@Expose
	public String data;
	@Expose
	public boolean fail_if_unknown;

	public Extension(String id, String data, boolean failIfUnknown) {
		this.id = id;
		this.data = data;
		this.fail_if_unknown = failIfUnknown;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getData() {
		return data;
	}

	@Override
	public boolean isFailIfUnknown() {
		return fail_if_unknown;
	}
}

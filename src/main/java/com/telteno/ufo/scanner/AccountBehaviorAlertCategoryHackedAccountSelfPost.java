/*
 * Holds one URL scan target whose kind is fixed to URL at construction. getCode returns -1 until
 * setCode is called, flagged starts false, and setName stores an empty string in place of null.
 */
package com.telteno.ufo.scanner;

import java.net.URL;

public final class AccountBehaviorAlertCategoryHackedAccountSelfPost implements ScanKinds {
	private Object extra = null;
	private URL url;
	private String name;
	private ScanKinds.Kind kind;
	private boolean flagged;
	private int code;

	public AccountBehaviorAlertCategoryHackedAccountSelfPost(URL url) {
		this.url = url;
		this.kind = ScanKinds.Kind.URL;
		this.flagged = false;
		this.code = -1;
	}

	public final ScanKinds.Kind getKind() {
		return kind;
	}

	public final int getCode() {
		return code;
	}

	public final void setName(String string) {
		if (null == string) {
			name = "";
		} else {
			name = string;
		}
	}

	public final String getName() {
		return name;
	}

	public final URL getUrl() {
		return url;
	}

	public final void setCode(int c) {
		this.code = c;
	}
}

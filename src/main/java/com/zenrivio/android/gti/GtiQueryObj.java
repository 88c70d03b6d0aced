/*
 * Exposes the ID, content type and display name of one queried object.
 */
package com.zenrivio.android.gti;

public interface GtiQueryObj {

	public String getID();
	public GtiContentType getType();
	public String getDisplayName();
}

/*
 * Ids and URIs for contacts and groups; CONTACT_GROUP is 128.
 */
package com.torsavio.syncml.sdk.database;

public interface DatabaseDataclasses {
	int CONTACTS = 1;
	String DEFAULT_CONTACTS_URI = "contacts";
	int CONTACT_GROUP = CONTACTS + 127;
	String CONTACT_GROUP_URI = "groups";
}

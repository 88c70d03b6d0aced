/*
 * Names the element and attribute keys used when reading and writing the service's XML and account
 * properties. It extends Params, and classes such as TokensParser implement it to refer to these
 * constants without qualification. Fields written without modifiers are still public static final,
 * because they are declared in an interface.
 */
package com.torsavio.android.xml.handler;

import com.torsavio.android.wsg.Params;

public interface WSGApiFields extends Params{

	public static final String USER_ID = "userid";
	public static final String AUTHORIZATION_TYPE = "authtype";
	/**
	 * TokensParser matches this against attribute names, ignoring case, to fill the token auth
	 * type.
	 */
	public static final String TYPE = "type";
	public static final String ID = "id";
	
	public static final String TOS = "termsandconditionsaccepted";
	static final String NOTE = "note";
	static final String VERSION = "version";
	static final String PHOTO = "photo";
	static final String NAME = "name";
	static final String URL = "url";
	static final String CONTACTS = "contacts";
	static final String ANNIVERSARY = "anniversary";
	static final String LOB_INDICATOR = "lobIndicator";
	public static final String ACCOUNT_PROPERTIES_LINK_ACCOUNT_SUCCESS = "linkaccountsuccess";

	static final String NAB_PROPERTY_INTERVAL = "nab.property.interval";

	static final String DEVICE_CONTACTS_DEDUPE = "device.contacts.dedupe";
	static final String SINGLE_ADDRESSBOOK_SOURCE_TYPES = "single.addressbook.source.types";
	static final String UNKNOWN_CONTACTS_FILTER_ENABLED = "unknown.contacts.filter";
	public static final String ACCOUNT_PROPERTIES_CLIENT_STATUS_CODE = "client_status_code";
}

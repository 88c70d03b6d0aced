/*
 * Immutable value pairing a MIME type string and a version with a preferred flag; equals and
 * hashCode compare all three fields, so instances work as keys in hash collections and in list
 * lookups.
 */
package com.torsavio.syncml.sdk.database;

/**
 * Version and type of a Content Type
 *
 *
 */
public final class ContentType {
	
	public final static String VCARD_TYPE = "text/x-vcard";
	public final static String VCONTGROUP_TYPE = "text/x-f1-mobilecontactgroup";
	
	public final static String VCARD_VERSION = "2.1";
	public final static String VCONTGROUP_VERSION = "1.0";
	
	private final String type;
	private final String version;
	private final boolean preferred;

	public ContentType(String type, String version, boolean preferred) {
		this.type = type;
		this.version = version;
		this.preferred = preferred;
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		
		ContentType other = (ContentType) obj;
		// The preferred flag is part of equality: the same type and version with different flags
		// are unequal.
		if (preferred != other.preferred) {
			return false;
		}
		if (type == null) {
			if (other.type != null) {
				return false;
			}
		} else if (! type.equals(other.type)) {
			return false;
		}
		
		if (version == null) {
			if (other.version != null) {
				return false;
			}
		} else if (!version.equals(other.version)) {
			return false;
		}

		return true;
	}

	public String getType() {
		return type;
	}

	public String getVersion() {
		return version;
	}

	public int hashCode() {
		int result = 1;

		// 1231 and 1237 are the values Boolean.hashCode returns for true and false; a null type or
		// version hashes to 0, matching the null-equals-null rule in equals.
		result = 31 * result + (preferred ? 1231 : 1237);
		result = 31 * result + (type == null ? 0 : type.hashCode());
		result = 31 * result + (version == null ? 0 : version.hashCode());
		
		return result;
	}

	public boolean isPreferred() {
		return preferred;
	}
}

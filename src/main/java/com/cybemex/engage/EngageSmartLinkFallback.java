/*
 * Maps smart link fallback choices to and from their wire strings.
 */
package com.cybemex.engage;

public enum EngageSmartLinkFallback {

	APP_STORE("AppStore"),
	
	WEB("Web"),

	WEBVIEW("Webview"),
	
	NONE("None");
	
	private String wireValue;
	
	private EngageSmartLinkFallback(String wireValue) {
		this.wireValue = wireValue;
	}
	
	@Override
	public final String toString() {
		return this.wireValue;
	}
	
	/**
	 * Unmatched strings and null fall back to WEB; "None" must match exactly to give NONE.
	 */
	public static EngageSmartLinkFallback parse(String value) {
        for(EngageSmartLinkFallback type : EngageSmartLinkFallback.values()) {
            if (type.wireValue.equals(value)) {
                return type;
            }
        }
        return EngageSmartLinkFallback.WEB;
	}
}

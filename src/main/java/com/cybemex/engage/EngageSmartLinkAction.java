/*
 * Maps smart link actions to and from their wire strings.
 */
package com.cybemex.engage;

public enum EngageSmartLinkAction {

    APP_STORE("AppStore"),

    CUSTOM("Custom"),

    DEEPLINK("Deeplink"),

    EXTERNAL_DEEPLINK("ExternalDeeplink"),

    WEB("Web"),

    WEBVIEW("Webview"),

    NONE("None");
	
	private String wireValue;
	
	private EngageSmartLinkAction(String wireValue) {
		this.wireValue = wireValue;
	}
	
	@Override
	public final String toString() {
		return this.wireValue;
	}
	
    /**
     * Unmatched strings and null fall back to DEEPLINK, not NONE; only the exact label "None"
     * gives NONE.
     */
    public static EngageSmartLinkAction parse(String value) {
        for(EngageSmartLinkAction type : EngageSmartLinkAction.values()) {
            if (type.wireValue.equals(value)) {
                return type;
            }
        }

        return EngageSmartLinkAction.DEEPLINK;
    }
}

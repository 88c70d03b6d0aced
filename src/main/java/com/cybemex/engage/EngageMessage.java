/*
 * Maps Engage result messages to and from their wire strings.
 */
package com.cybemex.engage;

public enum EngageMessage {

  AUTHENTICATION_FAILED("AuthenticationFailed"),

  INVALID_API_KEY("InvalidApiKey"),

  NO_CONNECTION("NoConnection"),

  SSL_HANDSHAKE_FAILED("SSLHandshakeFailed"),

  SUCCESS("Success"),

  ERROR("Error");

  private String wireValue;

  private EngageMessage(String wireValue) {
    this.wireValue = wireValue;
  }

  @Override
  public final String toString() {
    return wireValue;
  }

    /**
     * Exact, case-sensitive lookup; an unknown string or null gives ERROR, e.g. "success" gives
     * ERROR, not SUCCESS.
     */
    public static EngageMessage parse(String value) {
        for(EngageMessage type : EngageMessage.values()) {
            if (type.wireValue.equals(value)) {
                return type;
            }
        }
        return EngageMessage.ERROR;
    }
}

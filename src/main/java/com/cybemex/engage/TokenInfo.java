package com.cybemex.engage;

/** The token type and access token sent in the Authorization header. */
final class TokenInfo {
    final String tokenType;
    final String accessToken;

    TokenInfo(String tokenType, String accessToken) {
        this.tokenType = tokenType;
        this.accessToken = accessToken;
    }
}

/*
 * Holds only a selector and turns it into a BiPredicate that passes a Claim and a DecodedJWT to
 * one of two static BaseVerification methods: 0 selects g, and any other value selects o.
 */
package com.auth0.jwt;

import com.auth0.jwt.interfaces.Claim;
import com.auth0.jwt.interfaces.DecodedJWT;

import java.util.function.BiPredicate;

public final class c_2 implements BiPredicate {
    public final int a;

    public c_2(int i) {
        this.a = i;
    }

    @Override
    public final boolean test(Object claimValue, Object jwtValue) {
        switch (a) {
            case 0:
                return JWTVerifier.BaseVerification.g((Claim) claimValue, (DecodedJWT) jwtValue);
            default:
                return JWTVerifier.BaseVerification.o((Claim) claimValue, (DecodedJWT) jwtValue);
        }
    }
}

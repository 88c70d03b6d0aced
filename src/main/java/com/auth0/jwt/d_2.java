/*
 * Packs ten static BaseVerification methods into one BiPredicate. Each method takes two stored
 * operands plus the Claim and DecodedJWT being tested. The selector picks the method and also
 * fixes what b and c must hold, because both are kept as Object and cast only inside test.
 */
package com.auth0.jwt;

import com.auth0.jwt.interfaces.Claim;
import com.auth0.jwt.interfaces.DecodedJWT;

import java.time.Instant;
import java.util.function.BiPredicate;

public final class d_2 implements BiPredicate {
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * Nothing is checked here. If a non-null operand does not match its selector, the mismatch
     * shows up later as a ClassCastException on the first call to test.
     */
    public d_2(Object first, Object second, int i) {
        this.a = i;
        this.b = first;
        this.c = second;
    }

    @Override
    public final boolean test(Object claimValue, Object jwtValue) {
        // For example, with a = 3, b must be a BaseVerification and c a Long[]. With a = 8, b is a
        // String and c a BiPredicate; this is the only case where b is not a verification. Any
        // value above 8 or below 0 reaches e, which expects an Integer in c.
        switch (a) {
            case 0:
                return JWTVerifier.BaseVerification.c((JWTVerifier.BaseVerification) b, (Instant) c, (Claim) claimValue, (DecodedJWT) jwtValue);
            case 1:
                return JWTVerifier.BaseVerification.r((JWTVerifier.BaseVerification) b, (String[]) c, (Claim) claimValue, (DecodedJWT) jwtValue);
            case 2:
                return JWTVerifier.BaseVerification.k((JWTVerifier.BaseVerification) b, (Boolean) c, (Claim) claimValue, (DecodedJWT) jwtValue);
            case 3:
                return JWTVerifier.BaseVerification.p((JWTVerifier.BaseVerification) b, (Long[]) c, (Claim) claimValue, (DecodedJWT) jwtValue);
            case 4:
                return JWTVerifier.BaseVerification.n((JWTVerifier.BaseVerification) b, (Double) c, (Claim) claimValue, (DecodedJWT) jwtValue);
            case 5:
                return JWTVerifier.BaseVerification.m((JWTVerifier.BaseVerification) b, (Integer[]) c, (Claim) claimValue, (DecodedJWT) jwtValue);
            case 6:
                return JWTVerifier.BaseVerification.a((JWTVerifier.BaseVerification) b, (Long) c, (Claim) claimValue, (DecodedJWT) jwtValue);
            case 7:
                return JWTVerifier.BaseVerification.t((JWTVerifier.BaseVerification) b, (BiPredicate) c, (Claim) claimValue, (DecodedJWT) jwtValue);
            case 8:
                return JWTVerifier.BaseVerification.q((String) b, (BiPredicate) c, (Claim) claimValue, (DecodedJWT) jwtValue);
            default:
                return JWTVerifier.BaseVerification.e((JWTVerifier.BaseVerification) b, (Integer) c, (Claim) claimValue, (DecodedJWT) jwtValue);
        }
    }
}

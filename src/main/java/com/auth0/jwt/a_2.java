/*
 * Adapts three static boolean methods of JWTVerifier.BaseVerification into one BiPredicate over a
 * Claim and a DecodedJWT. The int fixed at construction picks the method, and the stored
 * verification and list are passed to it unchanged.
 */
package com.auth0.jwt;

import com.auth0.jwt.interfaces.Claim;
import com.auth0.jwt.interfaces.DecodedJWT;

import java.util.List;
import java.util.function.BiPredicate;

public final class a_2 implements BiPredicate {
    public final int a;
    public final JWTVerifier.BaseVerification b;
    public final List c;

    public a_2(JWTVerifier.BaseVerification baseVerification, List list, int i) {
        this.a = i;
        this.b = baseVerification;
        this.c = list;
    }

    @Override
    public final boolean test(Object claimValue, Object jwtValue) {
        // Selector 0 calls u and 1 calls j. Every other value, including negative ones, falls
        // through to f. The casts throw ClassCastException if test gets a non-null argument of
        // another type.
        switch (a) {
            case 0:
                return JWTVerifier.BaseVerification.u(b, c, (Claim) claimValue, (DecodedJWT) jwtValue);
            case 1:
                return JWTVerifier.BaseVerification.j(b, c, (Claim) claimValue, (DecodedJWT) jwtValue);
            default:
                return JWTVerifier.BaseVerification.f(b, c, (Claim) claimValue, (DecodedJWT) jwtValue);
        }
    }
}

/*
 * Has the same selector-dispatch BiPredicate shape as the other verification adapters, but its
 * extra operand is a primitive long, which is stored unboxed and passed straight to d, b or i.
 */
package com.auth0.jwt;

import com.auth0.jwt.interfaces.Claim;
import com.auth0.jwt.interfaces.DecodedJWT;

import java.util.function.BiPredicate;

public final class e implements BiPredicate {
    public final int a;
    public final JWTVerifier.BaseVerification b;
    public final long c;

    public e(JWTVerifier.BaseVerification baseVerification, long j, int i) {
        this.a = i;
        this.b = baseVerification;
        this.c = j;
    }

    @Override
    public final boolean test(Object claimValue, Object jwtValue) {
        // 0 selects d, 1 selects b, and any other value selects i. Each receives the stored
        // verification and the long unchanged.
        switch (a) {
            case 0:
                return JWTVerifier.BaseVerification.d(b, this.c, (Claim) claimValue, (DecodedJWT) jwtValue);
            case 1:
                return JWTVerifier.BaseVerification.b(b, this.c, (Claim) claimValue, (DecodedJWT) jwtValue);
            default:
                return JWTVerifier.BaseVerification.i(b, this.c, (Claim) claimValue, (DecodedJWT) jwtValue);
        }
    }
}

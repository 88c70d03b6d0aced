package com.zenrivio.verizonoobe.idtp;

import android.content.Context;

import java.io.IOException;

/**
 * STAND-IN: the carrier's IDTP enrollment web service is not rebuilt. Every call fails as if the
 * service could not be reached, so callers keep the connectivity-error state and enroll nobody.
 */
public final class IdtpEnrollmentClient {

    private IdtpEnrollmentClient() {
    }

    public static IdtpEnrollmentResponse enroll(Context context, IdtpEnrollmentRequest request) throws IOException {
        if (context == null || request == null) {
            throw new IllegalArgumentException("context and request are required");
        }
        throw new IOException("IDTP enrollment service unavailable");
    }
}

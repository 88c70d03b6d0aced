package com.telteno.ufo.scanner;

/**
 * Hash helpers of the APK reader, on the scanner's hash checker
 * ({@link AccountBehaviorAlertCategoryRiskyNameChange}): digests are lower-case hex strings.
 */
final class HashUtils {

    private HashUtils() {
    }

    /**
     * Turns a Base64 digest of a JAR manifest entry into hex. An empty or null digest gives "",
     * and one that is not valid Base64 is returned unchanged.
     */
    static String convertDigest(String digest) {
        if (digest == null || digest.isEmpty()) {
            return "";
        }
        String hex = AccountBehaviorAlertCategoryRiskyNameChange.hexOfBase64(digest);
        return hex != null ? hex : digest;
    }

    /** SHA-1 fingerprint of a certificate, in hex. */
    static String fingerprintOf(byte[] data) {
        return AccountBehaviorAlertCategoryRiskyNameChange.sha1(data);
    }

    /** SHA-256 hash of a certificate, in hex. */
    static String hashOf(byte[] data) {
        return AccountBehaviorAlertCategoryRiskyNameChange.sha256(data);
    }
}

/*
 * Reads APK signing certificates through PackageManager and compares them with those of other
 * packages or with given signatures. It also checks signatures tied to those certificates through
 * VerificationUtils. Lists are compared as sets using equals; getTopLevelSignatures first drops
 * certificates that continue a chain from the one before.
 */
package com.zenrivio.android.security;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

public final class SignatureUtils
{
    /**
     * Linear search using signature.equals; returns true at the first match.
     */
    private static boolean contains(Object[] signatures, Object signature)
    {
        for (Object s: signatures) {
            if (signature.equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns PackageInfo.signatures for the package, read with the GET_SIGNATURES flag.
     */
    private static Object[] getApplicationSignatures(Context context, String packageName)
    {
        PackageManager pm = context.getPackageManager();
        Object pi = AREReflect.invokeMethod(new AREString("getPackageInfo"),
                new Object[]{String.class, int.class},
                pm, packageName, Integer.valueOf(PackageManager.GET_SIGNATURES));

        return (Object[]) AREReflect.getField(new AREString("signatures"), pi);
    }

    /**
     * Keeps every signature except one whose certificate subject equals the issuer of the
     * certificate just before it. For A (issued by B), B (issued by C), D: A is kept, B matches
     * A's issuer and is dropped, and D is kept. A single signature is returned as is, without
     * parsing.
     */
    private static Object[] getTopLevelSignatures(Object[] signatures)
    {
        if (1 == signatures.length) {
            return signatures;
        }

        ArrayList<Object> topLevelSignatures
            = new ArrayList<Object>(signatures.length);

        Object certificateFactory = AREReflect.invokeMethod(new AREString("java.security.cert.CertificateFactory"),
                new AREString("getInstance"), new Object[]{String.class}, null,
                new Object[]{new AREString("X.509").get()});

        // Starts as null, so the first certificate is always kept.
        Object issuer = null;
        for (Object signature: signatures) {
            Object certificate = AREReflect.invokeMethod(new AREString("generateCertificate"),
                    new Object[]{InputStream.class},
                    certificateFactory,
                    new ByteArrayInputStream((byte[]) AREReflect.invokeMethod(
                            new AREString("toByteArray"), null, signature)
                    ));

            Object subject = AREReflect.invokeMethod(new AREString("getSubjectDN"), null, certificate);

            // A certificate issued by the previous one belongs to the same chain.
            if (!subject.equals(issuer)) {
                topLevelSignatures.add(signature);
            }

            issuer = AREReflect.invokeMethod(new AREString("getIssuerDN"), null, certificate);
        }

        return topLevelSignatures.toArray();
    }

    /**
     * True when every signature of the running app is among the top-level ones in signatures. An
     * app with no signatures passes.
     */
    public static boolean isCertificatedSignatures(Context context, Object[] signatures)
    {
        Object[] appSignatures
            = getApplicationSignatures(context, context.getPackageName());
        Object[] topLevelSignatures = getTopLevelSignatures(signatures);

        return isSubSetOf(appSignatures, topLevelSignatures);
    }

    /**
     * True when every element of subset is found in superset, so an empty subset gives true.
     */
    private static boolean isSubSetOf(Object[] subset, Object[] superset)
    {
        for (Object o: subset) {
            if (!contains(superset, o)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when every signature of the running app is also a signature of packageName.
     */
    public static boolean isCertificatedApplication(Context context,
                                                    String packageName)
    {
        return isSubSetOf(
            getApplicationSignatures(context, context.getPackageName()),
            getApplicationSignatures(context, packageName)
        );
    }

    /**
     * Treats data as a signature made over the bytes of a package signature. Each of the package's
     * signatures is checked against data with publicKey, and the first success returns true; no
     * signatures gives false.
     */
    public static boolean isCertificatedApplication(Context context,
                                                    String packageName,
                                                    byte[] data,
                                                    Object publicKey,
                                                    String signatureAlgorithm)
    {
        Object[] appSignatures
            = getApplicationSignatures(context, packageName);

        for (Object signature: appSignatures) {
            byte[] signature2 = (byte[]) AREReflect.invokeMethod(
                    new AREString("toByteArray"),
                    null,
                    signature
                    );

            boolean verification = VerificationUtils.verify(
                signature2, 0, signature2.length,
                data, 0, data.length,
                publicKey, signatureAlgorithm
            );
            if (verification) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks signature over data with the public key of each of the package's signing
     * certificates. Returns true on the first one that verifies, false if none does.
     */
    public static boolean isCertificatedApplication(Context context,
                                                    String packageName,
                                                    byte[] data,
                                                    byte[] signature,
                                                    String signatureAlgorithm)
    {
        Object[] appSignatures
            = getApplicationSignatures(context, packageName);

        // One X.509 factory parses every certificate in the loop.
        Object certificateFactory = AREReflect.invokeMethod(new AREString("java.security.cert.CertificateFactory"),
                new AREString("getInstance"), new Object[]{String.class}, null,
                new Object[]{new AREString("X.509").get()});

        for (int index = 0, count = appSignatures.length;index < count;++index) {
            Object certificate = AREReflect.invokeMethod(new AREString("generateCertificate"),
                    new Object[]{InputStream.class},
                    certificateFactory,
                    new ByteArrayInputStream((byte[]) AREReflect.invokeMethod(
                            new AREString("toByteArray"), null, appSignatures[index])
                    ));

            Object publicKey = AREReflect.invokeMethod(new AREString("getPublicKey"),
                    null,
                    certificate
                    );

            boolean verification = VerificationUtils.verify(
                data, 0, data.length,
                signature, 0, signature.length,
                publicKey, signatureAlgorithm
            );
            if (verification) {
                return true;
            }
        }
        return false;
    }
}

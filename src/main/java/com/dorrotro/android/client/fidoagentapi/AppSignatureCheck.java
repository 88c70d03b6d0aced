/*
 * Decides whether an installed package is signed by one of a fixed set of certificates. The
 * package's signing certificates are read from the package manager. Each one is hashed with SHA-1
 * into colon-separated uppercase hex. The package is accepted as soon as one fingerprint equals a
 * list entry. A null or empty name, an uninstalled package, a null package info or a certificate
 * that cannot be parsed yields false rather than an exception.
 */
package com.dorrotro.android.client.fidoagentapi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class AppSignatureCheck {
	private static final String logTag = AppSignatureCheck.class.getSimpleName();

	// SHA-1 fingerprints of the trusted signing certificates, as colon-separated hex
	private final static List<String> authorizedSignatures = Arrays.asList(
								"A1:F6:F0:8B:5D:91:99:55:DD:51:DA:94:88:38:87:14:29:B1:E9:36",
								"03:FE:29:EF:A0:6C:0B:D8:64:3A:A1:A7:C3:EC:91:A1:A6:57:00:E6",
								"0B:A7:6D:BD:55:0A:4C:76:68:BD:7C:85:60:C1:2D:AF:95:14:CC:02"
	);
	
	/**
	 * @param context: the context used to query the package manager
	 * @param callingAppPackageName: the app that want to invoke SDK
	 * @return true means the target package installed on the device is trusted
	 */
	static boolean isAuthorizedApp(Context context, String callingAppPackageName) {
		return checkSignatureAuthorized(context, callingAppPackageName, authorizedSignatures);
	}

	private static boolean checkSignatureAuthorized(Context context, String targetPackageName, List<String> trustedSignature){
		// Rejected before any package manager query, so an empty name never reaches
		// getPackageInfo.
		if ((targetPackageName == null) || targetPackageName.isEmpty()) {
			Logger.w(logTag, "isAuthorizedApp - null/empty target app.");
			return false;
		}
		
		try {
			PackageManager packageManager = context.getPackageManager();
			// The GET_SIGNATURES flag is what fills packageInfo.signatures, which the loop below
			// reads.
			PackageInfo packageInfo = packageManager.getPackageInfo(targetPackageName, PackageManager.GET_SIGNATURES);
		    if (packageInfo == null) {
		    	Logger.w(logTag, "isAuthorizedApp - target package '" + targetPackageName + "' not found");
		    	return false;
		    }

			Signature[] signatures = packageInfo.signatures;
			// Returns on the first matching certificate, so a package with several signers passes
			// if any one of them is listed.
			for (Signature sign: signatures) {
				String signString = getSignatureFingerprint(sign);
				// Matching is exact string equality, so the format built by
				// getSignatureFingerprint (two uppercase hex digits per byte, colon-separated)
				// must match the list's format exactly.
				if ((signString != null) && trustedSignature.contains(signString)) {
					Logger.v(logTag, "isAuthorizedApp - target package '" + targetPackageName + 
										"' found with authorized signature '" + signString + "'");
					return true;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			Logger.w(logTag, "isAuthorizedApp - target package '" + targetPackageName + "' not found");
			return false;
		}
		
		// Reached when no fingerprint matched, including when the signature array is empty.
		Logger.w(logTag, "isAuthorizedApp - target package '" + targetPackageName + "' has unknown signature");
		return false;
	}

	private static String getSignatureFingerprint(Signature signature) {
		if (signature == null)
		{
			return null;
		}

		String result = null;
		try (ByteArrayInputStream stream = new ByteArrayInputStream(
				signature.toByteArray())) {
			// The signature bytes are parsed as an X.509 certificate and re-encoded, so the digest
			// covers the whole encoded certificate.
			CertificateFactory certFactory = CertificateFactory.getInstance("X509");
			X509Certificate cert = (X509Certificate) certFactory.generateCertificate(stream);

            byte[] publicKey = MessageDigest.getInstance("SHA1").digest(cert.getEncoded());

            StringBuilder hexString = new StringBuilder();
            for (byte aPublicKey : publicKey) {
                if (hexString.length() > 0) {
                    hexString.append(":");
                }
                // Each byte becomes two uppercase hex digits, and negative bytes print unsigned;
                // e.g. bytes 0x0A and 0xFF give "0A:FF". Locale.ENGLISH keeps the digits ASCII.
                hexString.append(String.format(Locale.ENGLISH, "%02X", aPublicKey));
            }

            result = hexString.toString();

        }
        catch (IOException |CertificateException | NoSuchAlgorithmException ignored) { }
		return result;
	}
}

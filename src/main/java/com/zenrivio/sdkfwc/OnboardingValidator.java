/*
 * Validates license attributes and starts the SDK from them: runChecks verifies the app identity,
 * then sets up logging, then hands the attributes to the license processors. All three steps share
 * one mutable map, and the identity and logging steps remove the entries they consume, so those
 * entries never reach LicenseProcessorManagerDelegate.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;
import android.util.Base64;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.debug.SystemLogger;
import com.zenrivio.android.security.SignatureUtils;
import com.zenrivio.stp.exception.OnboardingException;
import com.zenrivio.stp.logging.LogHelper;
import com.zenrivio.stp.logging.LogOutput;
import com.zenrivio.stp.lp.LicenseProcessorManagerDelegate;
import com.zenrivio.stp.security.AREString;
import com.zenrivio.stp.security.BuiltInKey;
import com.zenrivio.stp.storage.SdkStateManager;

import java.util.Map;

final class OnboardingValidator {

    private static final String packageNameKey = new AREString(new char[]{}).get();

    private static final String certificateKey = new AREString(new char[]{}).get();

    private static final String debugKey = new AREString(new char[]{}).get();

    private static final String logOutputKey = new AREString(new char[]{}).get();

    private final Context context;
    /**
     * Same map object the caller passed in, so removals made during runChecks are visible to the
     * caller too.
     */
    private final Map<String, String> extras;

    public OnboardingValidator(Context context, Map<String, String> extras) {
        this.context = context.getApplicationContext();
        this.extras = extras;
    }

    public static Context getContext(OnboardingValidator validator) {
        return validator.context;
    }

    public static Map<String, String> getExtras(OnboardingValidator validator) {
        return validator.extras;
    }

    /**
     * If identity verification throws, logging and license processing do not run; license
     * processing comes last so that it receives the map after the removals.
     */
    public final void runChecks() {
        new AppIdentityValidator().verify();
        new LoggingInitializer().startLogging();
        new LicenseProcessorStarter().processLicenses();
    }

    public static String getPackageNameKey() {
        return packageNameKey;
    }

    public static String getCertificateKey() {
        return certificateKey;
    }

    public static String getDebugKey() {
        return debugKey;
    }

    public static String getLogOutputKey() {
        return logOutputKey;
    }

    public final class AppIdentityValidator {

        private OnboardingValidator owner = OnboardingValidator.this;


        private boolean isValidCertificate(String certificate) {
            if (certificate != null) {
                try {
                    // Decodes the Base64 certificate and checks it with SignatureUtils against
                    // this package and the built-in public key; any exception here counts as an
                    // invalid certificate.
                    return SignatureUtils.isCertificatedApplication(getContext(owner),
                            getContext(owner).getPackageName(),
                            Base64.decode(certificate, Base64.DEFAULT),
                            BuiltInKey.getPublicKey(),
                            new AREString(new char[]{}).get());
                } catch (Exception e) {

                }
                return false;
            }
            return true;
        }

        public final void verify() {
            String packageName = getExtras(owner).remove(getPackageNameKey());

            String certificate = getExtras(owner).remove(getCertificateKey());

            // A missing package-name entry yields null, which fails this comparison and raises
            // APP_ID_MISMATCH just as a different name does.
            if (!getContext(owner).getPackageName().equals(packageName)) {
                throw new OnboardingException(com.zenrivio.stp.exception.Error.APP_ID_MISMATCH);
            }

            if (!isValidCertificate(certificate)) {
                throw new OnboardingException(com.zenrivio.stp.exception.Error.CERTIFICATE_ERROR);
            }
        }
    }

    public final class LoggingInitializer {

        private OnboardingValidator owner = OnboardingValidator.this;

        public final void startLogging() {
            // The debug flag is read, not removed, so it stays in the map for the license
            // processors; "true" in any letter case adds the system logger.
            String debugEnabled = getExtras(owner).get(getDebugKey());
            String logOutputPath = getExtras(owner).remove(getLogOutputKey());
            // The log output mode comes from SdkStateManager rather than from the extras, and
            // logging starts only when that stored value is non-empty.
            String logOutput = SdkStateManager.Companion.getLogOutput();
            if (!logOutput.isEmpty()) {
                LogOutput output = LogOutput.valueOf(logOutput);
                LogHelper.INSTANCE.startLogging(getContext(owner), output);
            }

            if (debugEnabled != null && debugEnabled.equalsIgnoreCase("true")) {
                McLog.INSTANCE.addLogger(new SystemLogger());
            }
        }
    }

    public final class LicenseProcessorStarter {

        private OnboardingValidator owner = OnboardingValidator.this;

        public final void processLicenses() {
            new LicenseProcessorManagerDelegate(getContext(owner)).process(getExtras(owner));
        }
    }
}

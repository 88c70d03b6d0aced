/*
 * Wraps an APK file and fills its metadata lazily, in three groups that share the instance fields.
 * Package name, version, label, requested permissions and installer come from PackageManager
 * reading the archive. Signing certificates come from signingInfo above API Q and from the legacy
 * signatures field otherwise. Entry digests, per-type hash maps, extension counts and
 * permission-guarded receivers and services come from one archive scan. That scan runs at most
 * once, and only through getSha1Digests or getSha256Digests, so the other map getters return null
 * until one of those has been called.
 */
package com.telteno.ufo.scanner;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import com.telteno.ufo.FsAccessibilityService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an APK archive.
 * This class provides a wrapper around the apk file which lazily loads meta data of the archive file.
 */
public class ApkInfo extends ScannedFile {
    /**
     * Entries whose digest goes straight into the digest sets, with SHA-256 taken over SHA1; the
     * scan removes them from the manifest map so the generic per-entry loop neither counts nor
     * sorts them again.
     */
    private static final String ENTRY_NAMES[] = new String[]{
            "AndroidManifest.xml",
            "classes.dex",
            "resources.arsc"};

    // Limits how many lib/ digests are collected for apk identification.
    private static final int apkLibDigestLimit = 30;

    /**
     * Set from the purge argument of the two-argument constructor and false otherwise; the class
     * only reports it through isFlag.
     */
    final private boolean flag;

    /**
     * Becomes true once scanArchive has run, whether it completed, returned early or failed, so
     * the scan never repeats and its fields may stay null or partly filled.
     */
    private boolean parsed = false;

    /**
     * Null until loadPackageInfo succeeds for an archive that declares permissions; stays null
     * when it declares none.
     */
    private Set<String> requestedPermissions = null;

    /**
     * Filled by scanArchive with converted manifest digests of the core entries and, within the
     * lib limit, of lib/ entries.
     */
    private Set<String> sha256Digests = null;
    private Set<String> sha1Digests = null;
    /**
     * Null until a certificate loader gets package info with signer data; scanArchive stops early
     * while it is still null.
     */
    private Set<CertificateInfo> certificates = null;

    private String packageName = null;
    private String versionName = null;

    private String appLabel = null;

    /**
     * The six maps below are created together in scanArchive, and only after the
     * AndroidManifest.xml entry, a certificate set and a jar manifest are all present; until then
     * their getters return null.
     */
    private HashMap<Object, Object> extensionCounts = null;
    private HashMap<Object, Object> dexHashes = null;
    private HashMap<Object, Object> jarHashes = null;
    private HashMap<Object, Object> libHashes = null;
    private HashMap<Object, Object> receiverPermissions = null;
    private HashMap<Object, Object> servicePermissions = null;

    /**
     * Holds the initiating or installing package name, or the markers Unknown or NotInstalled once
     * loadPackageInfo has succeeded.
     */
    private String installer = null;

    /**
     * Decides whether the getters call loadPackageInfo again; the end of that method shows when it
     * is set.
     */
    private boolean loaded = false;

    /**
     * Same as the two-argument constructor with purge false.
     */
    public ApkInfo(final File file) {
        super(file);
        flag = false;
    }

    public ApkInfo(final File file, final boolean purge) {
        super(file);
        flag = purge;
    }

    /**
     * Returns label of the app
     * @return app's label
     */
    public final String getAppLabel()
    {
        // Loads only while the label is missing and loaded is false, so later calls reuse the
        // stored label.
        if (appLabel == null && !loaded)
        {
            loadPackageInfo();
        }
        return appLabel;
    }

    /**
     * Returns package name of the app
     * @return app's package name
     */
    public final String getPackageName()
    {
        if (packageName == null && !loaded)
        {
            loadPackageInfo();
        }
        return packageName;
    }

    /**
     * Returns APK's version name.
     * @return version name of the APK
     */
    public final String getVersionName()
    {

        if (versionName == null && !loaded)
        {
            loadPackageInfo();
        }
        return versionName;
    }

    /**
     * Reads the archive through PackageManager with GET_PERMISSIONS and copies package name,
     * version name, label, requested permissions and installer into fields. When the package
     * manager or the package info is missing, every field keeps its current value.
     */
    private void loadPackageInfo()
    {
        final String path = file.getAbsolutePath();

        final PackageManager pm = FsAccessibilityService.getContext().getPackageManager();

        boolean internalLoaded = false;

        if (pm != null)
        {
            PackageInfo info;
            // API 33 added the PackageInfoFlags overload; older levels take the int flags form,
            // and the same split recurs in each loader below.
            if (Build.VERSION.SDK_INT >= 33)
            {
                info = pm.getPackageArchiveInfo(path, PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS));

            }
            else
            {
                info = pm.getPackageArchiveInfo(path, PackageManager.GET_PERMISSIONS);
            }

            if (info != null){
                packageName = info.packageName;
                versionName = info.versionName;

                ApplicationInfo appInfo = info.applicationInfo;
                // An archive's ApplicationInfo has no source paths, so both are pointed at the
                // file to let loadLabel read the label from the archive's resources.
                appInfo.sourceDir = path;
                appInfo.publicSourceDir = path;

                appLabel = appInfo.loadLabel(pm).toString();

                final String[] permissionsArray = info.requestedPermissions;

                // A manifest with no uses-permission entries gives a null array, and the field
                // then stays null.
                if (permissionsArray != null){
                    requestedPermissions = new HashSet<>();

                    for (final String permission : permissionsArray)
                    {
                        requestedPermissions.add(permission);
                    }
                }

                try {
                    // The installer is looked up for an installed package with this name, not for
                    // the archive itself; when no such package is installed these calls throw
                    // IllegalArgumentException or NameNotFoundException, which map to
                    // NotInstalled.
                    installer = pm.getInstallerPackageName(packageName);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // From Android R the initiating package from InstallSourceInfo replaces
                        // the older value, and it may itself be null.
                        final InstallSourceInfo sourceInfo = pm.getInstallSourceInfo(packageName);

                        installer = sourceInfo.getInitiatingPackageName();
                    }

                    // Null becomes Unknown and an empty name becomes NotInstalled, so after a
                    // successful load the installer is never null.
                    if (installer == null)
                    {
                        installer = "Unknown";
                    }
                    else if (installer.isEmpty())
                    {
                        installer = "NotInstalled";
                    }
                }
                catch (final IllegalArgumentException | PackageManager.NameNotFoundException e)
                {
                    installer = "NotInstalled";
                }

                internalLoaded = true;

            }
        }
        // loaded ends true only when no package info was obtained, which stops the getters from
        // calling again; after a success it stays false, so a getter whose field is still null,
        // such as permissions for an archive that requests none, reloads on each call.
        loaded = !internalLoaded;
    }

    /**
     * Opens the archive as a jar and reads the per-entry digests in its META-INF manifest, then
     * asks PackageManager for receivers and services that require a permission. Any return or
     * error inside the try still reaches the finally, which marks the scan done and closes the
     * jar.
     */
    private void scanArchive()
    {

        if (parsed)
            return;

        prepare();

        JarFile jarFile = null;
        try {
            // The false argument skips jar signature verification, so digests are read exactly as
            // the manifest records them.
            jarFile = new JarFile(file, false);

            final JarEntry manifestEntry = jarFile.getJarEntry("AndroidManifest.xml");

            if (manifestEntry == null)
                return; // there needs to be min. android manifest


            // Certificates are loaded here if no earlier call did; SDK above Q means API 30 or
            // later, which meets the P requirement of loadSigningCertificates.
            if (certificates == null) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    loadSigningCertificates();
                }
                else {
                    loadLegacySignatures();
                }
            }

            // When the package manager yields no signer data, the digest sets and maps stay null.
            if (certificates == null)
                return; // there needs to be a certificate

            // getManifest returns null when META-INF/MANIFEST.MF is absent, which also leaves the
            // sets and maps null.
            final Manifest mf = jarFile.getManifest();

            if (mf == null)
                return;

            // getEntries is this Manifest's own per-entry map, so the removals below change only
            // the Manifest read from this jar.
            final Map<String, Attributes> attrList = mf.getEntries();

            sha1Digests = new HashSet<>();
            // lib/ digests wait in these local sets and join the main sets only if the limit still
            // holds after the loop.
            final Set<String> libSHA1Digests = new HashSet<>();

            sha256Digests = new HashSet<>();
            final Set<String> libSHA256Digests = new HashSet<>();

            dexHashes = new HashMap<>();
            extensionCounts = new HashMap<>();
            libHashes = new HashMap<>();
            jarHashes = new HashMap<>();
            servicePermissions = new HashMap<>();
            receiverPermissions = new HashMap<>();

            for (int i = 0; i < ENTRY_NAMES.length; ++i)
            {
                final Attributes entryAttrs = attrList.get(ENTRY_NAMES[i]);
                String digest = "";

                if (entryAttrs != null)
                {
                    // SHA-256 is preferred and SHA1 is taken only when the entry has no SHA-256
                    // attribute; an entry with neither adds nothing to either set.
                    if (entryAttrs.containsKey(new Attributes.Name("SHA-256-Digest"))){
                        digest = entryAttrs.getValue("SHA-256-Digest");
                        sha256Digests.add(HashUtils.convertDigest(digest));
                    }
                    else if (entryAttrs.containsKey(new Attributes.Name("SHA1-Digest")))
                    { // fallback to SHA1 when SHA-256 unavailable
                        digest = entryAttrs.getValue("SHA1-Digest");
                        sha1Digests.add(HashUtils.convertDigest(digest));
                    }

                    // classes.dex gets a dexHashes entry under its plain name whenever the
                    // manifest lists it, using the same converted value that went into a set.
                    if (ENTRY_NAMES[i].equals("classes.dex"))
                    {
                        digest = HashUtils.convertDigest(digest);
                        dexHashes.put("classes.dex", digest);
                    }
                    // Removing the three core entries keeps them out of the loop below, so they
                    // are neither stored twice nor counted in extensionCounts.
                    attrList.remove(ENTRY_NAMES[i]);
                }
            }

            // Limiting number of lib entries added.
            int libHashesCount = 0;

            for (final Map.Entry<String, Attributes> attrEntry : attrList.entrySet())
            {

                final String attrName = attrEntry.getKey();

                // Only the first attribute the entry's iterator yields is used, and its value is
                // converted whichever attribute it is.
                final Iterator<Map.Entry<Object, Object>> it = attrEntry.getValue().entrySet().iterator();
                String digest = "";
                String extension = "";
                // only the first digest attribute of each entry is used
                if (it.hasNext())
                {
                    final Map.Entry<Object, Object> itEntry = it.next();
                    digest = (String) itEntry.getValue();
                    digest = HashUtils.convertDigest(digest);

                    final Attributes.Name itName = (Attributes.Name)itEntry.getKey();

                    // The count rises only for SHA1 or SHA-256 attributes and the test uses <=, so
                    // at most 31 lib digests are gathered; with 40 lib entries the count stops at
                    // 31 after the entry seen at count 30.
                    if (attrName.startsWith("lib/") && libHashesCount <= apkLibDigestLimit) {

                        if (itName.equals(new Attributes.Name("SHA1-Digest"))) {
                            libSHA1Digests.add(digest);
                            libHashesCount++;
                        } else if (itName.equals(new Attributes.Name("SHA-256-Digest"))) {
                            libSHA256Digests.add(digest);
                            libHashesCount++;
                        }
                    }

                    // Every lib/ entry goes to libHashes whatever the limit, other names ending in
                    // .jar in any letter case go to jarHashes, and .dex names with no slash, such
                    // as classes2.dex, go to dexHashes; anything else is only counted by
                    // extension.
                    if (!attrName.startsWith("lib/")) {
                        if (!attrName.toLowerCase(Locale.ENGLISH).endsWith(".jar")) {
                            if (attrName.endsWith(".dex")) {
                                if (!attrName.contains("/")) {
                                    dexHashes.put(attrName, digest);
                                }
                            }
                        } else {
                            jarHashes.put(attrName, digest);
                        }
                    } else {
                        libHashes.put(attrName, digest);
                    }

                    // count extensions:
                    if (attrName.contains(".")) {
                        // The extension is the text after the last dot of the whole path, so
                        // lib/arm64-v8a/libfoo.so counts under so; names with no dot are not
                        // counted.
                        extension = attrName.substring(attrName.lastIndexOf(".")+1);

                        // Counts are stored as boxed Integers in an Object map; a missing or null
                        // count starts again at 1.
                        int extCount = 1;
                        if (extensionCounts.containsKey(extension)) {
                            final Integer count = (Integer)extensionCounts.get(extension);
                            if (count != null) {
                                extCount = count + 1;
                            }
                        }
                        extensionCounts.put(extension, extCount);
                    }
                }
            }

            // lib digests are added only while within the limit
            if (libHashesCount <= apkLibDigestLimit) {
                // In the 40-entry example the count ends at 31, fails the check, and no lib
                // digests are added; with 30 or fewer lib digests every gathered one is added.
                sha1Digests.addAll(libSHA1Digests);
                sha256Digests.addAll(libSHA256Digests);
            }

            // Receivers and services come from two separate archive parses;
            // GET_DISABLED_COMPONENTS also returns components declared with enabled set to false.
            PackageManager pm = FsAccessibilityService.getContext().getPackageManager();

            String path = file.getPath();

            PackageInfo info;
            if (Build.VERSION.SDK_INT >= 33) {
                info = pm.getPackageArchiveInfo(path, PackageManager.PackageInfoFlags.of(PackageManager.GET_RECEIVERS | PackageManager.GET_DISABLED_COMPONENTS));
            }
            else
            {
                info = pm.getPackageArchiveInfo(path, PackageManager.GET_RECEIVERS | PackageManager.GET_DISABLED_COMPONENTS);
            }

            if (info != null && info.receivers != null && info.receivers.length > 0) {

                final ActivityInfo[] receivers = info.receivers;

                for (final ActivityInfo receiver : receivers) {
                    final String receiverName = receiver.name;
                    final String permission = receiver.permission;

                    // Only components guarded by a non-empty permission are recorded, keyed by
                    // class name, so a later duplicate name overwrites the earlier one.
                    if (permission != null && !permission.isEmpty ()) {
                        receiverPermissions.put(receiverName, permission);
                    }
                }
            }

            pm = FsAccessibilityService.getContext().getPackageManager();

            path = file.getPath();

            if (Build.VERSION.SDK_INT >= 33) {
                info = pm.getPackageArchiveInfo(path, PackageManager.PackageInfoFlags.of(PackageManager.GET_SERVICES | PackageManager.GET_DISABLED_COMPONENTS));
            }
            else
            {
                info = pm.getPackageArchiveInfo(path, PackageManager.GET_SERVICES | PackageManager.GET_DISABLED_COMPONENTS);
            }

            if (info != null && info.services != null && info.services.length > 0) {

                final ServiceInfo[] services = info.services;

                for (final ServiceInfo service : services) {
                    final String serviceName = service.name;
                    final String permission = service.permission;

                    if (permission != null && !permission.isEmpty ()) {
                        servicePermissions.put(serviceName, permission);
                    }
                }
            }
        }
        catch (final OutOfMemoryError memError)
        {
        }
        catch (final Exception e) {
        }
        finally
        {
            // Set even after an early return or a swallowed OutOfMemoryError or exception, so a
            // failed scan is not retried and keeps whatever fields it reached.
            parsed = true;
            if (jarFile != null) {
                try
                {
                    jarFile.close();
                }
                catch (final IOException ignored)
                {
                }
            }
        }
    }

    /**
     * Builds CertificateInfo entries from signingInfo and caches the set in certificates. It
     * returns null when the package manager, the package info or signingInfo is missing, and a
     * later call then tries again.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    private Set<CertificateInfo> loadSigningCertificates()
    {
        if (certificates == null)
        {
            final PackageManager pm = FsAccessibilityService.getContext().getPackageManager();

            if (pm == null)
                return certificates;

            final String path = file.getAbsolutePath();
            final PackageInfo info;

            if (Build.VERSION.SDK_INT >= 33)
            {
                info = pm.getPackageArchiveInfo(path, PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES));
            }
            else
            {
                info = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNING_CERTIFICATES);
            }

            if (info == null)
                return certificates;

            if (info.signingInfo != null)
            {
                final Signature[] signatures;
                certificates = new HashSet<>();

                // With several signers the current contents signers are used; with one, the
                // signing certificate history is used, which also lists earlier certificates when
                // the key was rotated.
                if (info.signingInfo.hasMultipleSigners()) {
                    signatures = info.signingInfo.getApkContentsSigners();
                }
                else
                {
                    signatures =  info.signingInfo.getSigningCertificateHistory();
                }

                for (final Signature sig : signatures)
                {

                    final byte[] certBytes = sig.toByteArray();
                    final CertificateInfo certInfo = new CertificateInfo();

                    certInfo.setFingerprint(HashUtils.fingerprintOf(certBytes));
                    certInfo.setHashValue(HashUtils.hashOf(certBytes));
                    certInfo.setEncoded(Base64.encodeToString(certBytes, Base64.NO_WRAP));
                    // Issuer and subject start as empty maps and are replaced only when the bytes
                    // parse as X.509, so they are never null; a parse failure still keeps the
                    // fingerprint, hash and encoded form.
                    certInfo.setIssuer(new HashMap<String,String>());
                    certInfo.setSubject(new HashMap<String,String>());
                    try
                    {
                        final CertificateFactory factory = CertificateFactory.getInstance("X.509");
                        final X509Certificate certificate = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(certBytes));

                        certInfo.setIssuer(parseDn(certificate.getIssuerDN().getName()));
                        certInfo.setSubject(parseDn(certificate.getSubjectDN().getName()));

                    }
                    catch (final CertificateException e)
                    {
                    }
                    // CertificateInfo defines no equals or hashCode, so identical certificates
                    // still become separate entries in the set.
                    certificates.add(certInfo);
                }
            }

        }
        return certificates;
    }

    /**
     * Works like loadSigningCertificates but reads the deprecated signatures field via
     * GET_SIGNATURES, and it is used at API Q and below. A null package manager, package info or
     * signatures array leaves certificates null.
     */
    @SuppressWarnings("deprecation")
    private Set<CertificateInfo> loadLegacySignatures()
    {
        if (certificates == null)
        {
            final PackageManager pm = FsAccessibilityService.getContext().getPackageManager();

            if (pm == null)
                return certificates;

            final String path = file.getAbsolutePath();
            final PackageInfo info;
            if (Build.VERSION.SDK_INT >= 33)
            {
                info = pm.getPackageArchiveInfo(path, PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNATURES));
            }
            else
            {
                info = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            }

            if (info == null)
                return certificates;

            certificates = null;

            if (info.signatures != null)
            {
                certificates = new HashSet<>(info.signatures.length);

                for (final Signature sig : info.signatures)
                {

                    final byte[] certBytes = sig.toByteArray();
                    final CertificateInfo certInfo = new CertificateInfo();

                    certInfo.setFingerprint(HashUtils.fingerprintOf(certBytes));
                    certInfo.setHashValue(HashUtils.hashOf(certBytes));
                    certInfo.setEncoded(Base64.encodeToString(certBytes, Base64.NO_WRAP));
                    certInfo.setIssuer(new HashMap<String,String>());
                    certInfo.setSubject(new HashMap<String,String>());
                    try
                    {
                        final CertificateFactory factory = CertificateFactory.getInstance("X.509");
                        final X509Certificate certificate = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(certBytes));

                        certInfo.setIssuer(parseDn(certificate.getIssuerDN().getName()));
                        certInfo.setSubject(parseDn(certificate.getSubjectDN().getName()));

                    }
                    catch (final CertificateException e)
                    {
                    }
                    certificates.add(certInfo);
                }
            }

        }
        return certificates;
    }

    /**
     * DN - Distinguished Name string parser
     * DN - string consists of <field>=<value>,<field>=<value>... name-value pairs
     * Can not handle case where value itself contain ',' or '=' inside
     * @param dn - Distinguished Name
     * @return HashMap<String, String> where key is <field> and value is <value>
     */
    private static HashMap<String, String> parseDn(final String dn)
    {
        final HashMap<String, String> mapDN = new HashMap<>();

        if (dn == null)
            return mapDN;

        String key = "";
        int keyStartPosition = 0;
        int valueStartPosition = 0;
        int valueEndPosition   = 0;
        String valueString = null;

        // assuming DN is in format name=value, name=value
        // not taking into account form of name=value, "name=value, hakuna matata", name=value (version:1.3.6)

        int p = 0;
        // Any exception from an unexpected layout ends parsing and returns the pairs stored so
        // far.
        try
        {
            // At the first '=' the text since keyStartPosition becomes the key. At the next '='
            // the text since valueStartPosition is cut back to its last comma, the value between
            // the key's '=' and that comma is stored, and scanning resumes after the comma. For
            // CN=Foo, O=Bar the '=' at index 9 gives CN=Foo, O, whose last comma is at 6, so p
            // moves back to 6 and CN maps to Foo.
            for (; p < dn.length(); ++p) {
                final char c = dn.charAt(p);
                if (c == '=') {
                    if (!key.isEmpty()) {
                        valueString = dn.substring(valueStartPosition, p);
                        int lastComa = valueString.lastIndexOf(',');
                        // When no comma lies between two '=' signs the second '=' stays in the
                        // value, so CN=a=b maps CN to a=b at the end.
                        if (valueString.contains(",") && valueString.length() > lastComa && p > 0 && p > valueStartPosition ) {
                            p = p - (valueString.length() - lastComa);
                            valueEndPosition = p;
                            valueString = dn.substring(valueStartPosition + key.length() + 1, valueEndPosition);

                            // Empty values are skipped: for CN=,O=Bar the cut leaves an empty CN
                            // value, so only O is stored.
                            if (!valueString.isEmpty()) {
                                mapDN.put(key, valueString);
                            }
                            // The next key starts right after the comma, so in the CN=Foo, O=Bar
                            // example the second key is read from index 7 as a space followed by
                            // O.
                            keyStartPosition = p + 1;
                            valueStartPosition = p + 1;
                            key = "";
                        }
                    } else {
                        key = dn.substring(keyStartPosition, p);
                    }
                }
            }

            // adding last element to the map
            if (p == dn.length() && !key.isEmpty() && p > valueStartPosition)
            {
                // p == length when we have stopped at the end of string
                // value not taken between current position of iterator and (last position of some field + length of
                // some field) + 1

                valueString = dn.substring(valueStartPosition, p);
                // Drops the key and its '=' from the tail, so O=Bar becomes Bar.
                valueString = valueString.substring(key.length() + 1);

                mapDN.put(key, valueString);
            }
        }
        catch (final Exception ex)
        {

        }

        return mapDN;
    }

    /**
     * Converts one of the Object maps above into JSON and adds entry_count, holding the map's size
     * before that member is added; null input or a JSONException gives null.
     */
    public static JSONObject toJson(HashMap<Object, Object> summary) {

        JSONObject obj = null;

        if (summary != null) {
            try {
                obj = new JSONObject(summary);
                obj.put("entry_count", summary.size());
            } catch (JSONException e) {
                obj = null;
            }

        }
        return obj;

    }

    /**
     * Checks whether the provided fingerprint matches any of the apk's signing certificates.
     * @param sha1Signature certificate fingerprint string.
     */
    public final boolean matchesSignatureHash(final String sha1Signature)
    {

        if (sha1Signature == null)
            return false;

        // Loads certificates on demand with the same API split as getCertificates; the comparison
        // ignores case, so a fingerprint that differs only in letter case still matches.
        if (certificates == null)
        {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
            {
                loadSigningCertificates();
            }
            else
            {
                loadLegacySignatures();
            }
        }

        if (certificates != null)
        {
            for (final CertificateInfo certificate : certificates)
            {
                if (sha1Signature.equalsIgnoreCase(certificate.getFingerprint()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isFlag() {
        return flag;
    }

    /**
     * Returns the cached set, loading it first when needed; it may return null and then loads
     * again on the next call.
     */
    public final Set<CertificateInfo> getCertificates() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            return loadSigningCertificates();
        }
        else
        {
            return loadLegacySignatures();
        }
    }

    /**
     * Starts the one-time scan, which also fills the SHA1 set and every hash and permission map;
     * the result may still be null if the scan stopped early.
     */
    public final Set<String> getSha256Digests() {
        if (!parsed) {
            scanArchive();
        }
        return sha256Digests;
    }



    /**
     * Does not scan; returns null until getSha1Digests or getSha256Digests has run a scan that
     * passed its early checks, and the other map getters below behave the same way.
     */
    public final HashMap<Object, Object> getDexHashes() {
        return dexHashes;
    }

    /**
     * Returns null only while no package info could be read; after a success it holds an installer
     * name or one of the markers.
     */
    public final String getInstaller() {
        if (installer == null && !loaded) {
            loadPackageInfo();
        }
        return installer;
    }

    public final HashMap<Object, Object> getJarHashes() {
        return jarHashes;
    }

    public final Set<String> getRequestedPermissions() {
        if(requestedPermissions == null && !loaded) {
            loadPackageInfo();
        }

        return requestedPermissions;
    }

    public final HashMap<Object, Object> getServicePermissions() {
        return servicePermissions;
    }

    public final Set<String> getSha1Digests() {
        if (!parsed) {
            scanArchive();
        }
        return sha1Digests;
    }

    public final HashMap<Object, Object> getLibHashes() {
        return libHashes;
    }



    public final HashMap<Object, Object> getExtensionCounts() {
        return extensionCounts;
    }

    public final HashMap<Object, Object> getReceiverPermissions() {
        return receiverPermissions;
    }

    /**
     * Reports this file to the scanner as the APK kind.
     */
    @Override
    public final ScanKinds.Kind getFileType() {
        return ScanKinds.Kind.APK;
    }

    /**
     * Inner, non-static holder for one signer certificate; matchesSignatureHash compares against
     * its fingerprint, and its issuer and subject are the maps that parseDn builds.
     */
    public final class CertificateInfo
    {
        private String fingerprint;
        private String encoded;
        private String hashValue;
        private HashMap<String, String> subject;
        private HashMap<String, String> issuer;

        public final String getEncoded() {
            return encoded;
        }

        public final String getHashValue() {
            return hashValue;
        }

        public final HashMap<String, String> getSubject() {
            return subject;
        }

        public final HashMap<String, String> getIssuer() {
            return issuer;
        }

        public final String getFingerprint() {
            return fingerprint;
        }

        public final void setFingerprint(String value) {
            fingerprint = value;
        }

        public final void setHashValue(String value) {
            hashValue = value;
        }

        public final void setEncoded(String value) {
            encoded = value;
        }

        public final void setSubject(HashMap<String, String> value) {
            subject = value;
        }

        public final void setIssuer(HashMap<String, String> value) {
            issuer = value;
        }
    }

}

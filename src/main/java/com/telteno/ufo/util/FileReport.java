/*
 * Turns a scanned file's FileInfo into a JSON report object. Every file gets its size, hashes, a
 * fixed "local_file" context, the current network type and an "android" endpoint type. APK files
 * also get package metadata, a coarse install location, certificates, permissions, component hash
 * maps, split and tamper flags, skeleton or resources.arsc data, and the permission settings as
 * 0/1 values. The private put helpers swallow JSONException, and putString drops null values, so
 * missing fields are left out rather than written as JSON null; hashesOf builds a much smaller
 * object holding only the SHA-256.
 */
package com.telteno.ufo.util;

import android.os.Environment;
import android.text.TextUtils;

import com.telteno.ufo.SettingsStore;
import com.telteno.ufo.scanner.ApkFileInfo;
import com.telteno.ufo.scanner.FileInfo;
import com.telteno.ufo.scanner.SkeletonApkFileInfo;

import java.io.File;
import java.io.IOException;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FileReport {
    /**
     * The context argument is reported only for APKs, as scan_reason, and only when non-null; the
     * top-level context key is always "local_file".
     */
    public static JSONObject buildReport(FileInfo originalFileInfo, String context) {
        JSONObject jsonObject = new JSONObject();
        putLong(jsonObject, "file_size", originalFileInfo.getFileSize());
        putString(jsonObject, "sha1", originalFileInfo.getSha1());
        putString(jsonObject, "sha256", originalFileInfo.getSha256());
        putString(jsonObject, "context", "local_file");
        JSONObject deviceJson = new JSONObject();
        // network_type is taken from NetworkState at the moment the report is built.
        putString(deviceJson, "network_type", NetworkState.getNetworkType());
        putObject(jsonObject, "device", deviceJson);
        putString(jsonObject, "endpoint_type", "android");
        // The cast below relies on every FileInfo of type APK being an ApkFileInfo; other file
        // types get only the common fields above.
        if (originalFileInfo.getFileType() == FileInfo.FileType.APK) {
            ApkFileInfo info = (ApkFileInfo) originalFileInfo;
            String applicationName = info.getApplicationName();
            if (applicationName != null) {
                try {
                    jsonObject.put("application_name", applicationName);
                } catch (JSONException e) {
                }
            }
            String installer = info.getInstaller();
            if (installer != null) {
                try {
                    jsonObject.put("installer", installer);
                } catch (JSONException e) {
                }
            }
            String packageName = info.getPackageName();
            if (packageName != null) {
                try {
                    jsonObject.put("package_name", packageName);
                } catch (JSONException e) {
                }
            }
            String appVersion = info.getAppVersion();
            if (appVersion != null) {
                try {
                    jsonObject.put("app_version", appVersion);
                } catch (JSONException e) {
                }
            }
            // Only a coarse location category (or a truncated path) is reported
            String filePath = info.getFilePath();
            // Checks run in this order: /system/, /data/, the public Downloads directory, external
            // storage, then the two asec mount roots. Downloads is tested before external storage
            // because it usually lies inside it and would otherwise be reported as sdcard.
            // Anything else keeps its first 16 characters, so /vendor/app/Foo/Foo.apk becomes
            // /vendor/app/Foo/, and a null or empty path becomes an empty string.
            if (TextUtils.isEmpty(filePath)) {
                filePath = "";
            } else {
                // The trailing separator keeps look-alike roots such as /system2/ or /database/
                // out of these categories.
                if (!filePath.startsWith(File.separator + "system" + File.separator)) {
                    if (!filePath.startsWith(File.separator + "data" + File.separator)) {
                        if (filePath.startsWith(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator)) {
                            filePath = "download";
                        } else if (filePath.startsWith(Environment.getExternalStorageDirectory().getPath() + File.separator)) {
                            filePath = "sdcard";
                        } else if (!filePath.startsWith(File.separator + "mnt" + File.separator + "asec" + File.separator) && !filePath.startsWith(File.separator + "mnt" + File.separator + "secure" + File.separator + "asec" + File.separator)) {
                            if (filePath.length() > 16) {
                                filePath = filePath.substring(0, 16);
                            }
                        } else {
                            filePath = "asec";
                        }
                    } else {
                        filePath = "data";
                    }
                } else {
                    filePath = "system";
                }
            }
            if (filePath != null) {
                try {
                    jsonObject.put("file_path", filePath);
                } catch (JSONException e) {
                }
            }
            // The certificates and uses_permissions arrays are written even when empty, so a null
            // set shows up as [].
            JSONArray jsonArray = new JSONArray();
            Set<ApkFileInfo.CertificateInfo> telemetryCertificates = info.getCertificates();
            if (telemetryCertificates != null) {
                for (ApkFileInfo.CertificateInfo telemetryCertificate : telemetryCertificates) {
                    JSONObject certObj = new JSONObject();
                    putString(certObj, "sha1", telemetryCertificate.getSha1());
                    putString(certObj, "sha256", telemetryCertificate.getSha256());
                    // Issuer and subject are wrapped as nested objects; a null sha1 or sha256
                    // simply leaves that key out of the certificate entry.
                    putString(certObj, "certificate", telemetryCertificate.getCertificate().toString());
                    putObject(certObj, "issuer", new JSONObject(telemetryCertificate.getIssuer()));
                    putObject(certObj, "subject", new JSONObject(telemetryCertificate.getSubject()));
                    jsonArray.put(certObj);
                }
            }
            try {
                jsonObject.put("certificates", jsonArray);
            } catch (JSONException e) {
            }
            JSONArray permsArray = new JSONArray();
            Set<String> permissions = info.getPermissions();
            if (permissions != null) {
                for (String perm : permissions) {
                    permsArray.put(perm);
                }
            }
            try {
                jsonObject.put("uses_permissions", permsArray);
            } catch (JSONException e) {
            }
            long apkSplit = 0;
            // Boolean flags are sent as numbers: tampered is 1 or 0.
            long tampered = info.isTampered() ? 1 : 0;
            try {
                jsonObject.put("tampered", tampered);
            } catch (JSONException e) {
            }
            // When ApkFileInfo.toJson returns null the key is dropped; this applies to the file
            // types and to the dex, jar, native library, service and receiver hash maps alike.
            JSONObject jsonFileTypes = ApkFileInfo.toJson(info.getFileTypes());
            if (jsonFileTypes != null) {
                try {
                    jsonObject.put("filetypes", jsonFileTypes);
                } catch (JSONException e) {
                }
            }
            JSONObject classes_dex_files_hashes = ApkFileInfo.toJson(info.getClassesDexFiles());
            if (classes_dex_files_hashes != null) {
                try {
                    jsonObject.put("classes_dex_files", classes_dex_files_hashes);
                } catch (JSONException e) {
                }
            }
            JSONObject jar_files_hashes = ApkFileInfo.toJson(info.getJarFiles());
            if (jar_files_hashes != null) {
                try {
                    jsonObject.put("jar_files", jar_files_hashes);
                } catch (JSONException e) {
                }
            }
            JSONObject native_libs_hashes = ApkFileInfo.toJson(info.getNativeLibs());
            if (native_libs_hashes != null) {
                try {
                    jsonObject.put("native_libs", native_libs_hashes);
                } catch (JSONException e) {
                }
            }
            JSONObject services_hashes = ApkFileInfo.toJson(info.getServices());
            if (services_hashes != null) {
                try {
                    jsonObject.put("services", services_hashes);
                } catch (JSONException e) {
                }
            }
            JSONObject receivers_hashes = ApkFileInfo.toJson(info.getReceivers());
            if (receivers_hashes != null) {
                try {
                    jsonObject.put("receivers", receivers_hashes);
                } catch (JSONException e) {
                }
            }
            if (context != null) {
                try {
                    jsonObject.put("scan_reason", context);
                } catch (JSONException e) {
                }
            }
            // apk_split is 1 only when the dex collection exists but is empty, for example an APK
            // with no classes.dex entries; a null collection, or one with any entry, gives 0.
            if (info.getClassesDexFiles() == null) {
                try {
                    jsonObject.put("apk_split", 0L);
                } catch (JSONException e) {
                }
            } else {
                try {
                    if (info.getClassesDexFiles().size() <= 0) {
                        apkSplit = 1;
                    }
                    jsonObject.put("apk_split", apkSplit);
                } catch (JSONException e) {
                }
            }
            // Skeleton APKs report their original file's size and hashes under skeleton_apk, with
            // orig_sha256 left out when null; the cast relies on isSkeletonApk being true only for
            // SkeletonApkFileInfo instances.
            if (originalFileInfo.isSkeletonApk()) {
                SkeletonApkFileInfo skeletonInfo = (SkeletonApkFileInfo) info;
                JSONObject jsonObject2 = new JSONObject();
                putLong(jsonObject2, "orig_file_size", skeletonInfo.getOrigFileSize());
                putString(jsonObject2, "orig_sha1", skeletonInfo.getOrigSha1());
                String origSha256 = skeletonInfo.getOrigSha256();
                if (origSha256 != null) {
                    try {
                        jsonObject2.put("orig_sha256", origSha256);
                    } catch (JSONException e) {
                    }
                }
                try {
                    jsonObject.put("skeleton_apk", jsonObject2);
                } catch (JSONException e) {
                }
            } else {
                // Full APKs instead get the resources.arsc fuzzy hash array, which is empty when
                // the entry or archive can't be read, and advertise skeleton_apk as a supported
                // client feature.
                JSONArray jsonArray3 = readResourcesArsc(info);
                try {
                    jsonObject.put("resources_arsc_ssdeep_hash", jsonArray3);
                } catch (JSONException e) {
                }
                JSONArray jsonArray2 = new JSONArray();
                jsonArray2.put("skeleton_apk");
                try {
                    jsonObject.put("client_features", jsonArray2);
                } catch (JSONException e) {
                }
            }
            // Each upload and lookup permission is read from the shared SettingsStore singleton at
            // report time and written as 1 or 0.
            SettingsStore settings = SettingsStore.getInstance();
            putLong(jsonObject, "allow_upstream_metadata", settings.getBoolean("ULSETT_a9") ? 1 : 0);
            putLong(jsonObject, "allow_upstream_application_files", settings.getBoolean("ULSETT_a10") ? 1 : 0);
            putLong(jsonObject, "allow_upstream_data_files", settings.getBoolean("ULSETT_a16") ? 1 : 0);
            putLong(jsonObject, "allow_3rd_hash_lookup", settings.getBoolean("ULSETT_a17") ? 1 : 0);
            long allowCloudUpload = settings.getBoolean("ULSETT_a18") ? 1 : 0;
            try {
                jsonObject.put("allow_3rd_cloud_upload", allowCloudUpload);
            } catch (JSONException e) {
            }
        }
        return jsonObject;
    }

    /**
     * Returns an empty object when the file has no SHA-256, since putString skips null.
     */
    public static JSONObject hashesOf(FileInfo originalFileInfo) {
        JSONObject enrichments = new JSONObject();
        putString(enrichments, "sha256", originalFileInfo.getSha256());
        return enrichments;
    }

    /**
     * Exceptions from put are discarded, so callers never see a JSONException.
     */
    private static void putString(JSONObject json, String key, String value) {
        if (value != null) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * The value is stored as a long; the settings flags reach it as 0 or 1.
     */
    private static void putLong(JSONObject json, String key, long value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
        }
    }

    private static void putObject(JSONObject json, String key, JSONObject value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
        }
    }

    /**
     * Opens the APK as a zip, hashes its resources.arsc entry with ResourcesArscParser.ssdeepHash
     * and returns that single value in an array. An APK without the entry, or one that can't be
     * opened or read, yields an empty array; ZipException is caught before IOException because it
     * is a subclass of it.
     */
    private static JSONArray readResourcesArsc(ApkFileInfo apkFileInfo) {
        new ResourcesArscParser();
        JSONArray jsonArray = new JSONArray();
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(new File(apkFileInfo.getFilePath()));
            ZipEntry entry = zipFile.getEntry("resources.arsc");
            if (entry != null) {
                jsonArray.put(ResourcesArscParser.ssdeepHash(zipFile, entry));
            } else {
                apkFileInfo.getFilePath();
            }
        } catch (ZipException e) {
            // unreadable archive: the report goes out without the hash
        } catch (IOException e) {
        } finally {
            // The zip is closed on every path, including after a read failure, and close errors
            // are ignored.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                }
            }
        }
        return jsonArray;
    }
}

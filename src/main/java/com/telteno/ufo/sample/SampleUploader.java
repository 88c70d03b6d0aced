/*
 * Collects per-scanner JSON reports about detected files and hands them to the upload executor.
 * register creates an empty report for a scanner ID, with a "urls" array for scanner type 11 and a
 * "files" array otherwise. addResult appends one detection record per call, and flush removes the
 * report and queues it through submit, wrapped in a JsonPayload. All three use the pending map
 * under the instance lock, so the order is register, then addResult, then flush; addResult before
 * register or after flush returns false. For APK samples, readEntry extracts entries from the
 * package and embeds them Base64-encoded.
 */
package com.telteno.ufo.sample;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.telteno.ufo.Detection;
import com.telteno.ufo.SettingsStore;
import com.telteno.ufo.scanner.ApkScannable;
import com.telteno.ufo.scanner.CloudScanner;
import com.telteno.ufo.scanner.Scannable;
import com.telteno.ufo.scanner.Scanner;
import com.telteno.ufo.upload.UploadService;
import com.telteno.ufo.util.IoUtils;
import com.telteno.ufo.util.SystemInfo;
import com.telteno.ufo.util.ZipUtils;

import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains the logic related to uploading metadata and payloads for unknown samples files back to the
 * server.
 *
 */
public final class SampleUploader
{
    /**
     * Kept for SystemInfo.getProduct when each detection record is built.
     */
    private Context context;
    /**
     * Absolute path of the application's files directory.
     */
    private String filesDir;
    /**
     * Pending upload objects, keyed by scanner ID.
     */
    private HashMap<Long, JSONObject> pending;

    /**
     * Initializes a new instance of the SampleUploader class.
     */
    @SuppressLint("UseSparseArrays")
    public SampleUploader(Context context) {
        super();
        this.context = context;
        // Resolved once here; readEntry puts its temporary extractions under this directory's tmp
        // subfolder.
        this.filesDir = context.getFilesDir().getAbsolutePath();
        this.pending = new HashMap<Long, JSONObject>();
    }

    /**
     * Extracts an entry of the APK to a temporary file and returns its contents Base64 encoded.
     */
    private String readEntry(ApkScannable scannable, String entryName)
    {
        File unzipped = null;
        String content = "";

        if (scannable != null && TextUtils.isEmpty(entryName) == false) {
            String zipFile = scannable.getPath();
            // Keeps only the last path segment, so "META-INF/CERT.RSA" becomes "CERT.RSA" and is
            // extracted to <filesDir>/tmp/unpacked_CERT.RSA; entries with the same final name
            // share one temporary path.
            String file = entryName.split("/")[entryName.split("/").length - 1];
            String unzippedPath = this.filesDir + "/tmp/unpacked_" + file;

            FileReader unzipReader = null;
            try {
                ZipUtils.extractEntry(zipFile, entryName, unzippedPath);
                unzipped = new File(unzippedPath);
                unzipReader = new FileReader(unzipped);

                // The buffer is sized by the file's byte length while FileReader decodes
                // characters, and a single read call fills it; the characters are turned back into
                // bytes before Base64 encoding without line breaks.
                char[] buffer = new char[(int) unzipped.length()];

                unzipReader.read(buffer);

                content = Base64.encodeToString(new String(buffer).getBytes(), Base64.NO_WRAP);

                unzipped.delete();
            }
            catch (Exception ex) {
                // If extracting or reading fails, return the contents read so far...
            }
            finally {
                IoUtils.closeQuietly(unzipReader);
            }
        }

        // Returns "" when scannable is null, when entryName is empty, or when any step before
        // encoding throws.
        return content;
    }

    /**
     * Queues the object for upload if sample uploading is enabled.
     */
    private Future<Integer> submit(JSONObject json)
    {
        // When setting ULSETT_a6 is false, null is returned and the report goes nowhere, since
        // flush has already removed it from pending.
        if (SettingsStore.getInstance().getBoolean("ULSETT_a6") == false)
            return null;

        Future<Integer> result = null;
        try {
            // getJSONArray throws JSONException for an absent key, and a registered report holds
            // only one of the two arrays; the catch returns whatever result was assigned before
            // the throw. UploadService.init must have run, otherwise getInstance returns null.
            if (json.getJSONArray("files").length() > 0)
                result = UploadService.getInstance().submit(new JsonPayload(json));
            if (json.getJSONArray("urls").length() > 0)
                result = UploadService.getInstance().submit(new JsonPayload(json));
        }
        catch (JSONException e) { }

        return result;
    }

    /**
     * Builds the manifest metadata of the APK.
     */
    private static JSONObject buildApkMetadata(ApkScannable scannable) {

        JSONObject metadata = new JSONObject();
        try {
            metadata.put("mf.packagename", scannable.getPackageName());

            Set<String> permissions = scannable.getPermissions();
            JSONArray permissionArray = new JSONArray();
            // An empty array is written when permissions are null or empty, so the key is present
            // whenever no JSONException occurs.
            if (permissions != null && permissions.isEmpty() == false) {
                for (String permission : permissions)
                    permissionArray.put(permission);
            }
            metadata.put("mf.permissions", permissionArray);

            JSONArray signatures = new JSONArray();
            Set<ApkScannable.Certificate> certs = scannable.getCertificates();
            if (certs != null) {
                for (ApkScannable.Certificate certificate : certs)
                    signatures.put(certificate.getFingerprint());
            }
            metadata.put("cert", signatures);

            metadata.put("installer", scannable.getInstaller());
        }
        catch (JSONException e) { e.getMessage(); }
        return metadata;
    }

    /**
     * Removes the entry of the scanner with specified ID and submits its data for transfer.
     */
    public final synchronized void flush(long scannerID)
    {
        JSONObject json = this.pending.get(scannerID);
        if (json == null)
            return;

        // Removing before submitting means a later addResult for this ID returns false until
        // register is called again.
        pending.remove(scannerID);

        submit(json);
    }

    /**
     * Adds new data to the JSONObject associated with specified scanner ID.
     */
    public final synchronized boolean addResult(long scannerID, Detection detection,
                                              Scannable scannable, com.telteno.ufo.query.QueryResponse response)
    {
        JSONObject json = this.pending.get(scannerID);
        if (json == null)
            return false;

        try {
            // For a report registered with "urls" this lookup throws, so addResult returns false
            // and only file-type scanners collect detections.
            JSONArray samples = json.getJSONArray("files");
            if (samples != null) {
                JSONObject newSample = new JSONObject();

                newSample.put("type", "samplemeta-v1");
                // MIND maps to "Mind"; every other engine value gets the online label.
                newSample.put("engine", response.engine == CloudScanner.Result.Engine.MIND ? "Mind" : "F-Secure Online");
                newSample.put("sha1", scannable.getSha1());
                newSample.put("sha256", scannable.getSha256());

                SettingsStore preferences = SettingsStore.getInstance();
                String uuid = preferences.getString("ULSETT_z26");
                // The UUID is created on first use and saved under ULSETT_z26, and later records
                // reuse the saved value.
                if (TextUtils.isEmpty(uuid)) {
                    uuid = UUID.randomUUID().toString();
                    preferences.putString("ULSETT_z26", uuid);
                }

                newSample.put("uuid", uuid); // Stored, so it stays the same between launches.

                // Reads the same ULSETT_a4 flag that makes UploadService.buildUrl append a
                // test-call parameter, so the record and the URL agree.
                newSample.put("test_call", SettingsStore.getInstance().getBoolean("ULSETT_a4") ? 1 : 0);
                newSample.put("client_os", SystemInfo.getClientOs());
                newSample.put("component", SystemInfo.getComponent());
                newSample.put("fs_product", SystemInfo.getProduct(this.context));

                newSample.put("verdict", response.verdict.toString());

                JSONArray detections = new JSONArray();
                JSONObject detectionJson = new JSONObject();
                detectionJson.put("name", detection.getName());
                detectionJson.put("disinfect", "none");
                detectionJson.put("detected", true);

                detections.put(detectionJson);
                newSample.put("detections", detections);

                if (scannable.getType() == Scannable.Type.APK) {
                    ApkScannable scannableApk = (ApkScannable) scannable;

                    newSample.put("apk", buildApkMetadata(scannableApk));
                    newSample.put("application_name", scannableApk.getApplicationName());

                    JSONObject androidFiles = new JSONObject();
                    // File.lastModified returns 0 when the APK path no longer exists.
                    androidFiles.put("timestamp", (new File(scannableApk.getPath())).lastModified());
                    androidFiles.put("filename", scannableApk.getPath());
                    // readEntry yields "" on failure, so these fields can be empty strings rather
                    // than absent.
                    androidFiles.put("signature", readEntry(scannableApk, "META-INF/CERT.RSA"));
                    androidFiles.put("sha1", scannableApk.getSha1());
                    androidFiles.put("manifest", readEntry(scannableApk, "META-INF/MANIFEST.MF"));

                    newSample.put("android_files", androidFiles);
                    newSample.put("receivers", scannableApk.getReceivers());
                    newSample.put("services", scannableApk.getServices());
                }

                // The record goes into the array held inside the pending report, so flush later
                // sends it with the rest of that report.
                samples.put(newSample);

                return true;
            }
        }
        catch (JSONException e) { }

        return false;
    }

    /**
     * Registers and initializes new JSONObject for the specified scanner object.
     */
    public final boolean register(Scanner scanner)
    {
        synchronized (this) {
            long id = scanner.getId();
            // A second register for an ID that is already pending returns false and leaves the
            // existing report and its records untouched.
            if (this.pending.containsKey(id) == false) {
                int type = scanner.getType();
                JSONObject json = new JSONObject();

                try {
                    // Scanner type 11 gets a "urls" array, which addResult cannot fill; every
                    // other type gets "files".
                    if (type == 11)
                        json.put("urls", new JSONArray());
                    else
                        json.put("files", new JSONArray());
                }
                catch (JSONException e) {
                    return false;
                }

                this.pending.put(id, json);

                return true;
            }
        }
        return false;
    }

    /**
     * Provides a pending JSONObject to the upload service.
     */
    public final class JsonPayload implements UploadService.PayloadProvider
    {
        private final JSONObject json;

        private SampleUploader uploader;

        /**
         * Initializes a new instance of the JsonPayload class.
         */
        public JsonPayload(JSONObject json) {
            super();
            this.uploader = SampleUploader.this;
            // Holds the report object that flush took out of pending, so getJson hands that same
            // object to the upload.
            this.json = json;
        }

        /**
         * (non-Javadoc)
         * @see com.telteno.ufo.upload.UploadService.PayloadProvider#getName()
         */
        @Override
        public final String getName() {
            // UploadService.buildUrl matches this name and appends "/meta" to the service URL.
            return "android_ultralight_sample";
        }

        /**
         * (non-Javadoc)
         * @see com.telteno.ufo.upload.UploadService.PayloadProvider#getJson()
         */
        @Override
        public final JSONObject getJson() {
            return json;
        }

    }

}

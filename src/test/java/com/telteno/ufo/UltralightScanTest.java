/*
 * Starts UltralightService under Robolectric and binds to it through its AIDL interface. A
 * registered callback records scanned items, threats and job status changes as strings. The test
 * then signs in and scans a folder holding one test virus file and one plain text file. It polls
 * until the event "status 2 2" appears, then checks the verdicts of both files and that the scan
 * data store holds an open infection.
 */
package com.telteno.ufo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.telteno.ufo.contentprovider.ScanDataStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The scan service of the manifest, bound and signed in to as its client (ucf ScanManager) does, scans a folder with the test virus file. */
@RunWith(RobolectricTestRunner.class)
public class UltralightScanTest {

    @Test
    public void folderScanReportsTheTestVirusAsAThreat() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The folder sits under the app's files directory, so the scan reads it from the app's own
        // storage.
        File dir = new File(app.getFilesDir(), "scanme");
        dir.mkdirs();
        // The standard antivirus test file content. The doubled backslash in Java source writes a
        // single backslash, and the file must match byte for byte.
        write(new File(dir, "eicar.com"), "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*");
        write(new File(dir, "notes.txt"), "hello");

        // create() runs the service's onCreate before it is bound.
        UltralightService service = Robolectric.buildService(UltralightService.class).create().get();
        IUltralightService scanner = IUltralightService.Stub.asInterface(
                service.onBind(new Intent(app, UltralightService.class).putExtra("extra_junit_test", true)));
        // Callbacks can arrive on the service's own threads, so a copy-on-write list lets the loop
        // read while callbacks add.
        List<String> events = new CopyOnWriteArrayList<>();
        scanner.registerScanCallback(new IScanCallback.Stub() {
            public void onJobStarted(int type, long id, Bundle extras) { }
            public void onProgress(int progress, long id, Bundle extras) { }
            // Records the file name and the verdict, for example "eicar.com 2" and "notes.txt 1".
            public void onItemScanned(String item, int verdict, long id, Bundle extras) { events.add(new File(item).getName() + " " + verdict); }
            public void onItemStarted(String item, long id, Bundle extras) { }
            public void onThreatFound(ThreatObject threat, long id, Bundle extras) { events.add("threat"); }
            public void onItemError(String item, int error, long id, Bundle extras) { }
            // Records type and status as "status <type> <status>", which is the string the poll
            // loop waits for.
            public void onJobStatusChanged(int type, int status, long id, Bundle extras) { events.add("status " + type + " " + status); }
        });

        // Credentials are set before scanPath, and both calls must succeed.
        assertTrue(scanner.setCredentials("client-1", "secret"));
        // A started scan returns a job id greater than zero.
        assertTrue(scanner.scanPath(dir.getPath()) > 0);
        // At most 300 rounds of 100 ms, about 30 seconds. Each round idles the main looper so
        // callbacks posted there are delivered.
        for (int i = 0; i < 300 && !events.contains("status 2 2"); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // The event list is the failure message, so a timeout shows how far the scan got.
        assertTrue(events.toString(), events.contains("status 2 2"));
        assertTrue(events.toString(), events.contains("threat") && events.contains("eicar.com 2") && events.contains("notes.txt 1"));
        assertFalse(ScanDataStore.getInstance(app).getOpenInfectionIds().isEmpty());
    }

    /**
     * Writes ASCII bytes, and try-with-resources closes the stream even when the write fails.
     */
    private static void write(File file, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("US-ASCII"));
        }
    }
}

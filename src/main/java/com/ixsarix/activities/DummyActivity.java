package com.ixsarix.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.utils.Snapshot;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Invisible screen that takes one picture (the mugshot) with the camera named by the CAMERA_FACE
 * extra (1 = front, as Camera.CameraInfo counts) and stores it as the {@link Snapshot} file; the
 * result intent carries its path and the CommandInitiatorPrefs extra it was started with.
 */
public class DummyActivity extends Activity {
    /** The capture screen while it is open (its get() is null once it finishes): a capture is running. */
    public static java.lang.ref.WeakReference<DummyActivity> instanceRef = new java.lang.ref.WeakReference<>(null);

    {
        instanceRef = new java.lang.ref.WeakReference<DummyActivity>(this) {
            @Override
            public DummyActivity get() {
                DummyActivity activity = super.get();
                return activity != null && !activity.isFinishing() && !activity.isDestroyed() ? activity : null;
            }
        };
    }

    /** When this screen was made: a Snapshot file written since then is this screen's picture. */
    private final long startedAt = System.currentTimeMillis();

    /**
     * A picture taken for a mugshot command (CommandInitiatorPrefs 3, or 4 from the server) is sent
     * to the account as the lock screen's pictures are; the file itself stays.
     */
    @Override
    public void finish() {
        int initiator = getIntent().getIntExtra("CommandInitiatorPrefs", 0);
        File picture = Snapshot.getInstance().getFile(getApplicationContext());
        // File times may be kept to the second only.
        if ((initiator == 3 || initiator == 4) && picture.isFile() && picture.lastModified() >= startedAt - 1000L) {
            new com.ixsarix.managers.SnapshotUploader().upload(getApplicationContext(), picture.getAbsolutePath(),
                    Snapshot.Storage.INTERNAL, String.valueOf(picture.lastModified()), false);
        }
        super.finish();
    }

    private static final String TAG = "DummyActivity";
    public static final String EXTRA_SNAPSHOT_PATH = "snapshot_path";

    private Camera camera;
    private SurfaceTexture previewTexture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int facing = getIntent().getIntExtra("CAMERA_FACE", Camera.CameraInfo.CAMERA_FACING_FRONT);
        try {
            camera = Camera.open(Snapshot.findCamera(facing));
            previewTexture = new SurfaceTexture(0);
            camera.setPreviewTexture(previewTexture);
            camera.startPreview();
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera c) {
                    finishWith(save(data));
                }
            });
        } catch (RuntimeException | IOException e) {
            Logger.warn(TAG, "capture failed", e);
            finishWith(null);
        }
    }

    private File save(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        File file = Snapshot.getInstance().getFile(getApplicationContext());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file;
        } catch (IOException e) {
            Logger.warn(TAG, "picture not saved", e);
            return null;
        }
    }

    private void finishWith(File file) {
        Intent result = new Intent();
        result.putExtra("CommandInitiatorPrefs", getIntent().getIntExtra("CommandInitiatorPrefs", 0));
        if (file != null) {
            result.putExtra(EXTRA_SNAPSHOT_PATH, file.getAbsolutePath());
        }
        setResult(file != null ? RESULT_OK : RESULT_CANCELED, result);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        if (previewTexture != null) {
            previewTexture.release();
        }
        super.onDestroy();
    }
}

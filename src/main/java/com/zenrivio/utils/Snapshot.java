package com.zenrivio.utils;

import android.content.Context;

import java.io.File;

/**
 * The picture the suite takes of whoever holds a lost device (the "mugshot"), kept in the app's
 * files as snapshot.jpg.
 */
public final class Snapshot {

    /** Where a picture is saved: the app's own files, or its folder on external storage. */
    public enum Storage {
        INTERNAL, EXTERNAL
    }

    /** Which camera a preview uses. */
    public enum CameraFacing {
        FRONT, BACK
    }

    /** Told of a picture taken (its JPEG bytes, null when none came) and of where it was saved. */
    public interface PictureListener {
        void onCaptured(byte[] data);

        void onSaved(String location);
    }

    /**
     * A preview surface that holds an open camera, so a screen or an overlay can take pictures
     * through it. The camera is released when the surface goes away.
     */
    public static class CameraSurfaceView extends android.view.SurfaceView
            implements android.view.SurfaceHolder.Callback {
        private android.hardware.Camera camera;

        public CameraSurfaceView(Context context, android.hardware.Camera camera) {
            super(context);
            this.camera = camera;
            getHolder().addCallback(this);
        }

        public android.hardware.Camera getCamera() {
            return camera;
        }

        @Override
        public void surfaceCreated(android.view.SurfaceHolder holder) {
            if (camera == null) {
                return;
            }
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (java.io.IOException | RuntimeException e) {
                com.zenrivio.android.logging.Logger.warn("Snapshot", "preview not started", e);
            }
        }

        @Override
        public void surfaceChanged(android.view.SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(android.view.SurfaceHolder holder) {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }
    }

    /** The listener of the last picture asked for: savePicture and scheduled pictures report to it. */
    private PictureListener pictureListener;

    /** The first camera facing the wanted way (else camera 0), open; null when none can be opened. */
    private static android.hardware.Camera openCamera(CameraFacing facing) {
        int wanted = facing == CameraFacing.BACK ? android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK
                : android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        try {
            return android.hardware.Camera.open(findCamera(wanted));
        } catch (RuntimeException e) {
            com.zenrivio.android.logging.Logger.warn("Snapshot", "camera not opened", e);
            return null;
        }
    }

    /** The id of the first camera that faces the wanted way (Camera.CameraInfo's facing), else camera 0. */
    public static int findCamera(int facing) {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        for (int i = 0; i < android.hardware.Camera.getNumberOfCameras(); i++) {
            android.hardware.Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    /** A preview holding the camera that faces the given way (its camera is null when none opens). */
    public CameraSurfaceView createPreview(Context context, CameraFacing facing) {
        return new CameraSurfaceView(context, openCamera(facing));
    }

    /**
     * Takes one picture and hands its JPEG bytes (null when it failed) to listener.onCaptured:
     * through the preview's camera when there is one, else with the front camera on an unseen
     * preview texture, released afterwards.
     */
    public void takePicture(Context context, final PictureListener listener, CameraSurfaceView preview) {
        pictureListener = listener;
        final android.hardware.Camera previewCamera = preview == null ? null : preview.getCamera();
        final android.hardware.Camera camera = previewCamera != null ? previewCamera : openCamera(CameraFacing.FRONT);
        if (camera == null) {
            if (listener != null) {
                listener.onCaptured(null);
            }
            return;
        }
        final android.graphics.SurfaceTexture texture = previewCamera != null ? null
                : new android.graphics.SurfaceTexture(0);
        try {
            if (texture != null) {
                camera.setPreviewTexture(texture);
            }
            camera.startPreview();
            camera.takePicture(null, null, new android.hardware.Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, android.hardware.Camera c) {
                    if (texture != null) {
                        c.release();
                        texture.release();
                    } else {
                        c.startPreview();
                    }
                    if (listener != null) {
                        listener.onCaptured(data);
                    }
                }
            });
        } catch (java.io.IOException | RuntimeException e) {
            com.zenrivio.android.logging.Logger.warn("Snapshot", "picture not taken", e);
            if (texture != null) {
                camera.release();
                texture.release();
            }
            if (listener != null) {
                listener.onCaptured(null);
            }
        }
    }

    /** The folder pictures are saved in for the given storage. */
    public File getPictureDir(Context context, Storage storage) {
        File dir = storage == Storage.EXTERNAL ? context.getExternalFilesDir("snapshots") : null;
        if (dir == null) {
            dir = new File(context.getFilesDir(), "snapshots");
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * Saves the JPEG bytes as name.jpg in the storage's picture folder and tells the listener of
     * the last picture where (null when it could not be saved).
     */
    public String savePicture(Context context, byte[] data, Storage storage, String name) {
        String location = null;
        if (data != null && data.length > 0) {
            File file = new File(getPictureDir(context, storage), name + ".jpg");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                out.write(data);
                location = file.getAbsolutePath();
            } catch (java.io.IOException e) {
                com.zenrivio.android.logging.Logger.warn("Snapshot", "picture not saved", e);
            }
        }
        if (pictureListener != null) {
            pictureListener.onSaved(location);
        }
        return location;
    }

    /**
     * Takes a picture for the last listener after delayMs. retriesLeft is how often an empty
     * picture may still be reported for another try; at 0 an empty one is dropped.
     */
    public void schedulePictureClick(final Context context, long delayMs, final int retriesLeft) {
        final PictureListener listener = pictureListener;
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                takePicture(context, new PictureListener() {
                    @Override
                    public void onCaptured(byte[] data) {
                        pictureListener = listener;
                        if (listener != null && (data != null || retriesLeft > 0)) {
                            listener.onCaptured(data);
                        }
                    }

                    @Override
                    public void onSaved(String location) {
                        if (listener != null) {
                            listener.onSaved(location);
                        }
                    }
                }, null);
            }
        }, delayMs);
    }
    /** Whether the device has a camera that faces the user, the one the picture is taken with. */
    public boolean hasFrontCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_FRONT);
    }

    private static final String FILE_NAME = "snapshot.jpg";
    private static final Snapshot INSTANCE = new Snapshot();

    private Snapshot() {
    }

    public static Snapshot getInstance() {
        return INSTANCE;
    }

    /** The file the picture is kept in. */
    public File getFile(Context context) {
        return new File(context.getFilesDir(), FILE_NAME);
    }

    /** True when a picture has been taken and not yet removed. */
    public boolean hasSnapshot(Context context) {
        File picture = new File(context.getFilesDir(), FILE_NAME);
        return picture.isFile() && picture.length() > 0;
    }
}

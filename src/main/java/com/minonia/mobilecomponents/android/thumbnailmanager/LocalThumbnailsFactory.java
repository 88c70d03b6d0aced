/*
 * Produces local thumbnail bitmaps for pictures and videos. getThumbnail asks MediaStore for a
 * stored thumbnail through reflection when the request is a video, or when either storage volume
 * is missing or not mounted. For pictures it then falls back to decoding through PictureHelper.
 * The result is scaled with ThumbnailUtil and the orientation is applied. Two injected indexes
 * choose which MediaStore thumbnail kind is requested, each getThumbnail call that returns
 * normally ends by resetting the platform's mini-thumbnail file, and createVideoThumbnail builds a
 * frame straight from a file path.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.PictureHelper;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@SuppressWarnings("deprecation")
@Singleton
public class LocalThumbnailsFactory {

    private static final String LOG_TAG = "LocalThumbnailsFactory";

    private final Context context;
    private final ThumbnailUtil thumbnailUtil;
    private final Storage storage;
    private final PictureHelper pictureHelper;
    /**
     * Index into the kinds of getLocalImagesThumbnailType: 0, 1 and 2 pick MICRO, MINI and
     * FULL_SCREEN, and 3 or more falls back to 0; it must not be negative.
     */
    private final int android_local_images_thumbnails_type;
    private final int android_local_videos_thumbnails_type;
    private final Log mLog;

    @Inject
    public LocalThumbnailsFactory(final Log log, final Context context,
                                  PictureHelper pictureHelper, ThumbnailUtil thumbnailUtil,
                                  Storage storage,
                                  @Named("android_local_images_thumbnails_type") int android_local_images_thumbnails_type,
                                  @Named("android_local_videos_thumbnails_type") int android_local_videos_thumbnails_type) {
        this.mLog = log;
        this.pictureHelper = pictureHelper;
        this.context = context;
        this.thumbnailUtil = thumbnailUtil;
        this.storage = storage;
        this.android_local_images_thumbnails_type = android_local_images_thumbnails_type;
        this.android_local_videos_thumbnails_type = android_local_videos_thumbnails_type;
    }

    /**
     * Creates a picture bitmap and rotates it by the given orientation angle.
     *
     * @param contentResolver
     * @param fileUri
     * @param orientationAngle
     * @param path
     * @param width
     * @param height
     * @return bitmap, or null if no picture could be created
     */
    private Bitmap createPictureThumbnail(ContentResolver contentResolver, Uri fileUri,
                                          String orientationAngle, byte[] path, int width,
                                          int height) {
        // PictureHelper builds the picture from the URI, the target size and the raw path bytes;
        // rotation runs only on a non-null result, so a failed decode yields null.
        Bitmap bitmap = pictureHelper.createPicture(contentResolver, fileUri, width, height, path);
        if (bitmap != null) {
            bitmap = createRotatedBitmap(bitmap, orientationAngle);
        }
        return bitmap;
    }

    private static Bitmap createRotatedBitmap(Bitmap bitmap, String orientationAngle) {
        // No rotation happens for a null bitmap, a null angle or the exact string "0". Any other
        // angle must parse as a float: "90" rotates a quarter turn, while a non-numeric string
        // throws NumberFormatException.
        if ((bitmap != null) && (orientationAngle != null) && !"0".equals(orientationAngle)) {
            Matrix m = new Matrix();
            m.postRotate(Float.parseFloat(orientationAngle));
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m,
                    true);
        }
        return bitmap;
    }

    /**
     * Calls the static reset() of the non-public platform class android.media.MiniThumbFile
     * through reflection; if the class or method is absent or the call fails, a warning is logged
     * and nothing is thrown.
     */
    @SuppressLint("PrivateApi")
    private void resetThumbnailFile() {
        try {
            final Class<?> MiniThumbFile = Class.forName("android.media.MiniThumbFile");
            Method reset = MiniThumbFile.getMethod("reset");
            reset.invoke(null);
        } catch (ClassNotFoundException | SecurityException | IllegalArgumentException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            mLog.w(LOG_TAG, "e: %s", e);
        }
    }

    public Bitmap createVideoThumbnail(String videoPath) {
        String manufacturer = Build.MANUFACTURER;
        String fileName = new File(videoPath).getName();
        // On devices whose manufacturer reports LGE, only files whose names start with rt_ take
        // the MediaMetadataRetriever path; all others use ThumbnailUtils at full-screen size.
        if ("LGE".equalsIgnoreCase(manufacturer) && fileName.startsWith("rt_")) {
            mLog.d(LOG_TAG, "createVideoThumbnail()");
            Bitmap b = null;
            try {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(videoPath);
                // getFrameAtTime takes microseconds, so 4000000 asks for a frame near the 4 second
                // mark.
                b = mediaMetadataRetriever.getFrameAtTime(4000000);
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                // Any failure leaves b null, so the caller gets null rather than an exception.
                mLog.d(LOG_TAG, "%s caught when trying to retrieve thumbnail from mediaMetadataRetriever", e.getClass().getSimpleName());
            }
            return b;
        } else {
            return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
        }
    }

    /**
     * Maps the configured index to a MediaStore image kind; for example a setting of 1 returns
     * MINI_KIND, and 5 is reset to 0 and returns MICRO_KIND.
     */
    public int getLocalImagesThumbnailType() {
        int[] thumbnailsTypeList = { MediaStore.Images.Thumbnails.MICRO_KIND,
                MediaStore.Images.Thumbnails.MINI_KIND, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND };
        int androidVersion = android_local_images_thumbnails_type;
        if (androidVersion >= 3) {
            androidVersion = 0;
        }
        return thumbnailsTypeList[androidVersion];

    }

    /**
     * Returns the name of a video kind, not its value; for example 2 gives "FULL_SCREEN_KIND".
     * getThumbnail reads the field of that name by reflection, so these strings must match
     * MediaStore.Video.Thumbnails constants exactly.
     */
    public String getLocalVideosThumbnailType() {
        String[] thumbnailsTypeList = { "MICRO_KIND", "MINI_KIND", "FULL_SCREEN_KIND" };
        int androidVersion = android_local_videos_thumbnails_type;
        if (androidVersion >= 3) {
            androidVersion = 0;
        }
        return thumbnailsTypeList[androidVersion];
    }

    /**
     * Returns a thumbnail of width by height, or null. Decoding a picture directly is possible
     * only when both storage roots are present and mounted; otherwise MediaStore is tried first.
     * Every non-null bitmap passes through ThumbnailUtil.createThumb.
     */
    public Bitmap getThumbnail(Uri uri, long id, boolean forPicture, String orientation,
                               byte[] localFilePath, int width, int height) {

        BitmapFactory.Options opts = new BitmapFactory.Options();
        Method m;
        Object[] methodArgs;
        Bitmap bitmap = null;
        // Set only on the MediaStore image path, because createPictureThumbnail already rotates
        // what it decodes.
        boolean needToRotate = false;
        int rotate = 0;
        // A video request, a null phone or external root, or either volume not reporting mounted
        // sends the call to MediaStore. Pictures on two mounted volumes skip straight to decoding.
        if (!forPicture || storage.getPhoneStorageRoot(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS)
                == null
                || storage.getExternalStorageRoot(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS)
                == null
                || !storage.getPhoneStorageState(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS)
                .equalsIgnoreCase(Environment.MEDIA_MOUNTED)
                || !storage.getExternalStorageState(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS)
                .equals(Environment.MEDIA_MOUNTED)) {
            Class<?>[] typeList = { ContentResolver.class, long.class, int.class, BitmapFactory.Options.class };
            try {
                if (forPicture) {
                    m = MediaStore.Images.Thumbnails.class.getMethod("getThumbnail", typeList);
                    methodArgs = new Object[]{
                        context.getContentResolver(), id,
                        getLocalImagesThumbnailType(),
                        opts };
                    needToRotate = true;
                } else {
                    // The video class is loaded by its binary name and its kind constant is read
                    // with getField, so a wrong name from getLocalVideosThumbnailType ends in
                    // NoSuchFieldException.
                    Class<?> video = Class.forName("android.provider.MediaStore$Video$Thumbnails");
                    m = video.getMethod("getThumbnail", typeList);
                    String thumbnailTypeLocalVideos = getLocalVideosThumbnailType();
                    methodArgs = new Object[]{
                            context.getContentResolver(), id,
                            video.getField(thumbnailTypeLocalVideos).getInt(null),
                            opts };
                }
                mLog.v(LOG_TAG, "getThumbnailsMethod.invoke>>");
                try {
                    // The method is static, so the receiver is null. A failure inside the platform
                    // call is only logged and leaves bitmap null, which lets the picture fallback
                    // below run.
                    bitmap = (Bitmap) m.invoke(null, methodArgs);
                } catch (InvocationTargetException e) {
                    mLog.e(LOG_TAG, e.getMessage());
                }
                mLog.v(LOG_TAG, "<<getThumbnailsMethod.invoke");
            } catch (NoSuchMethodException | IllegalAccessException | NoSuchFieldException | ClassNotFoundException e) {
                // sneakyThrow lets these checked reflection exceptions escape, although
                // getThumbnail declares none.
                throw LocalThumbnailsFactory.<RuntimeException>sneakyThrow(e);
            }
        }
        if (bitmap == null && forPicture) {
            // The decoded picture already carries the orientation, so the later
            // createRotatedBitmap step is switched off for this path; videos get no fallback.
            needToRotate = false;
            mLog.v(LOG_TAG, "createPictureThumbnail>>");
            bitmap = createPictureThumbnail(
                    context.getContentResolver(), uri, orientation, localFilePath, width,
                    height);
            mLog.v(LOG_TAG, "<<createPictureThumbnail");
        }

        if (bitmap != null) {
            // A null or empty orientation gives angle 0 from rotate. Otherwise it must be an
            // integer string, since Integer.valueOf throws on "90.0".
            int angel = rotate;
            if (!TextUtils.isEmpty(orientation)) {
                angel = Integer.valueOf(orientation);
            }
            bitmap = thumbnailUtil.createThumb(
                    bitmap, width, height, angel, bitmap.getConfig(), null);
            // Only MediaStore image thumbnails get this extra rotation; "0" is skipped here, and
            // null is skipped inside createRotatedBitmap.
            if (bitmap != null && needToRotate && !"0".equals(orientation)) {
                bitmap = createRotatedBitmap(bitmap, orientation);
            }
        }
        resetThumbnailFile();
        return bitmap;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) throwable;
    }
}

package com.minonia.syncdrive.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.Target;
import com.minonia.syncdrive.android.image.media.MediaImage;
import com.minonia.syncdrive.android.image.util.BitmapLoadedCallback;
import com.minonia.syncdrive.android.image.util.FileLoadedCallback;
import com.minonia.syncdrive.android.image.util.LocalRequestListener;
import com.minonia.syncdrive.android.image.util.NetworkRequestListener;

import java.io.File;

/**
 * Image loading entry points for local files, content URIs, URLs, media images and resources. Each
 * method delivers its result either to an ImageView or to a callback.
 */
public interface ImageManager {

    /**
     * Loads the image located at the given local path or content uri into the image view.
     *
     * @param context
     * @param localFilePath
     * @param localFileUri
     * @param imageView
     */
    void loadImage(Context context,
                   String localFilePath,
                   Uri localFileUri,
                   ImageView imageView);

    /**
     * Loads the image located at the given url into the image view.
     *
     * @param context
     * @param imageUrl
     * @param imageView
     */
    void loadImage(Context context, String imageUrl, ImageView imageView);

    /**
     * manage image loading of a media image, centered inside the given bounds
     *
     * @param context
     * @param imageDataObject            the media image to load
     * @param height                     used to fit the image into the given image view height parameter
     * @param width                      used to fit the image into the given image view width parameter
     * @param roundedCornerRadiusPx
     * @param localCroppingPlaceholderId
     * @param bounds
     * @param placeholderId              id of a resource drawable that is used as a placeholder
     * @param imageView                  view to show the loaded image
     */
    void loadCenteredImage(Context context, MediaImage imageDataObject, int height, int width,
                           int roundedCornerRadiusPx, int
                                   localCroppingPlaceholderId, Rect bounds, int
                                   placeholderId,
                           ImageView imageView);

    /**
     * manage image loading from a local file, centered inside the given bounds
     *
     * @param context
     * @param localFilePath
     * @param localFileUri
     * @param height
     * @param width
     * @param bounds
     * @param localCroppingPlaceholderId
     * @param imageView
     */
    void loadCenteredImage(Context context,
                           File localFilePath,
                           Uri localFileUri,
                           int height,
                           int width,
                           Rect bounds,
                           int localCroppingPlaceholderId,
                           ImageView imageView);

    /**
     * manage image loading from a local file or content uri
     *
     * @param context
     * @param localFilePath
     * @param localFileUri
     * @param height
     * @param width
     * @param bounds
     * @param isRoundRequired
     * @param placeholderId
     * @param imageView
     */
    void loadImage(Context context,
                   File localFilePath,
                   Uri localFileUri,
                   int height,
                   int width,
                   Rect bounds,
                   boolean isRoundRequired,
                   int placeholderId,
                   ImageView imageView);

    /**
     * Method responsible for: loading and fit the given image into image view using the parameters.
     *
     * @param localFilePath    local file of the image
     * @param localFileUri     candidate local content uri for immediate loading, null if not available
     * @param height           used to fit the image into the given image view height parameter
     * @param width            used to fit the image into the given image view width parameter
     * @param placeholderId    id of a resource drawable that is used as a placeholder
     * @param imageView        view to show the loaded image
     */
    void loadImage(Context context, File localFilePath, Uri localFileUri,
                   int height, int width, int placeholderId, ImageView imageView);

    /**
     * Loads the image from a local file or content uri and delivers it as a Bitmap to the callback.
     *
     * @param context
     * @param localFilePath
     * @param localFileUri
     * @param height
     * @param width
     * @param callback
     */
    @Deprecated
    void loadImage(Context context, File localFilePath, Uri localFileUri,
                   int height, int width, BitmapLoadedCallback callback);

    /**
     * Loads the image from a local file or content uri and delivers it as a Bitmap to the callback.
     *
     * @param context
     * @param localFilePath
     * @param localFileUri
     * @param dateModified
     * @param height
     * @param width
     * @param callback
     */
    void loadImage(Context context, @NonNull File localFilePath, @NonNull Uri localFileUri,
                   long dateModified, int height, int width, BitmapLoadedCallback callback);

    /**
     * Method responsible to: load the original image of a media image.
     *
     * @param context
     * @param height                     used to fit the image into the given image view height parameter
     * @param width                      used to fit the image into the given image view width parameter
     * @param imageDataObject            the preview bean to be used to load a scaled image.
     * @param localCroppingPlaceholderId the default id to be used if the download of image fails
     * @param imageView                  the image view to be used for the cropped image loading.
     * @param listener                   the listener for the image request.
     */
    void loadOriginalImage(Context context,
                           int height,
                           int width,
                           MediaImage imageDataObject,
                           int localCroppingPlaceholderId,
                           ImageView imageView,
                           NetworkRequestListener listener);

    /**
     * Method responsible for: load the original image coming from the latest local URI.
     *
     * @param context                    {@link Context}
     * @param localFilePath              used in case we can not generate ContentUri but we have a locally "FILE"
     * @param localFileUri               used to generate Uri locally
     * @param height                     used to fit the image into the given image view height parameter
     * @param width                      used to fit the image into the given image view width parameter
     * @param localCroppingPlaceholderId the image id to be used if we have an error loading the original image.
     * @param imageView                  the image view where will fit the original image
     * @param listener                   the listener for the original image request.
     */
    void loadOriginalImageFromDevice(Context context,
                                     String localFilePath,
                                     Uri localFileUri,
                                     int height,
                                     int width,
                                     int localCroppingPlaceholderId,
                                     ImageView imageView,
                                     LocalRequestListener listener);

    /**
     * Method responsible for: load the image from the latest local URI.
     *
     * @param context                    {@link Context}
     * @param imageView                  the image view where will fit the original image
     * @param localFilePath              used in case we can not generate ContentUri but we have a locally "FILE"
     * @param localFileUri               used to generate Uri locally
     */
    void loadImageFromFile(Context context,
                           ImageView imageView,
                           String localFilePath,
                           Uri localFileUri);

    /**
     * load an image from a local file for the home screen.
     *
     * @param context
     * @param imageURLForCloud
     * @param localFileUri
     * @param imageView
     * @param localCroppingPlaceholderId
     */
    void loadImagesForHomeScreenFromFile(Context context,
                                         String imageURLForCloud,
                                         Uri localFileUri,
                                         ImageView imageView,
                                         int localCroppingPlaceholderId);

    /**
     * Cancel a request and clear a {@link android.graphics.Bitmap} View from
     * Glide Framework
     *
     * @param context
     * @param imageView
     */
    void clear(Context context, View imageView);

    /**
     * Cancels any request on the given target and releases what it holds, as the View overload
     * does.
     */
    void clear(Context context, Target target);

    /**
     * Clear the caches on disk
     *
     * @param context
     */
    void clearCacheOnDisk(Context context);

    /**
     * Delivers the image of a media image as a Bitmap to the callback.
     *
     * @param context
     * @param mediaImage
     * @param callback
     * @param height
     * @param width
     */
    @Nullable
    void getImageAsBitmap(Context context, MediaImage mediaImage, BitmapLoadedCallback callback, int height, int width);

    /**
     * Delivers the image located at the given local path or content uri as a Bitmap to the callback.
     *
     * @param context
     * @param localFilePath
     * @param localFileUri
     * @param callback
     * @param height
     * @param width
     */
    @Nullable
    void getImageAsBitmap(Context context, String localFilePath, Uri
            localFileUri, BitmapLoadedCallback callback, int height, int width);

    /**
     * Delivers the thumbnail of a media image as a Bitmap to the callback.
     *
     * @param context
     * @param mediaImage
     * @param callback
     * @param height
     * @param width
     */
    void getThumbnailAsBitmap(Context context, MediaImage mediaImage, BitmapLoadedCallback callback, int height, int
            width);

    /**
     * Loads a media image for print products into the image view, with placeholderId shown until
     * it loads.
     */
    @SuppressWarnings("unused")
    void loadPrintProducts(Context context,
                           MediaImage imageDataObject,
                           int placeholderId,
                           ImageView imageView);

    /**
     * Returns File objects from cache, if object not in cache, this operation is a blocking operation (network
     * operation)
     *
     * @param context    - caller's context
     * @param mediaImage - container for local or remote uri's, filename, date modified and options of a image object
     * @param height     - maximum desired image height in pixel
     * @param width      - maximum desired image width in pixel
     * @return File
     */
    @SuppressWarnings("unused")
    File prefetchImage(Context context, MediaImage mediaImage, int height, int width);

    /**
     * Pre populate a generic image in the cache.
     *
     * @param context
     * @param obj
     * @param <T>
     */
    <T> void prefetchImage(Context context, T obj);

    /**
     * Delivers the thumbnail of a media image as a File to the callback.
     *
     * @param context
     * @param mediaImage
     * @param callback
     * @param height
     * @param width
     */
    void getThumbnailAsFile(Context context, MediaImage mediaImage, FileLoadedCallback
            callback, int height, int width);

    /**
     * Method responsible for: loading the center cropped image and delivering it as a Bitmap.
     *
     * @param context                      {@link Context}
     * @param localFilePath                local path of the image
     * @param localFileUri                 used to generate Uri locally
     * @param imageDataObject              the preview bean to be used to load a scaled image.
     * @param originalImageLoadingListener receives the loaded image bitmap.
     * @param localCroppingPlaceholderId
     * @param localPlaceholderId
     */
    @Nullable
    void loadCenterCroppedImageBitmap(@NonNull Context context,
                                      String localFilePath,
                                      Uri localFileUri,
                                      @NonNull MediaImage imageDataObject,
                                      @NonNull BitmapLoadedCallback
                                              originalImageLoadingListener,
                                      int localCroppingPlaceholderId,
                                      int localPlaceholderId);

    /**
     * Returns a scroll listener that preloads images for the given list. Both the list and the
     * result may be null.
     */
    @Nullable
    AbsListView.OnScrollListener getOnScrollListenerPreloader(@NonNull Context context, @Nullable Object imageDataObjectList);

    /**
     * Manages image loading for Listview and Gridview
     *
     * @param context                that handles image downloading task
     * @param imageView              view to show the loaded image
     * @param stateTransferPlaceHody the state transfer like the progress Bar to show when the image is transferring
     * @param imageDataObject        image data object to bind with the adapter
     */
    void loadImagesWithProgress(Context context, ImageView imageView, ProgressBar stateTransferPlaceHody, MediaImage imageDataObject);

    /**
     * Manages image loading for Stories
     *
     * @param context                that handles image downloading task
     * @param localCroppingPlaceholderId id of a resource drawable that is used as a placeholder
     * @param imageView                 view to show the loaded image
     */
    void loadImagesForStories(Context context, MediaImage imageDataObject, int width, int height, int
            localCroppingPlaceholderId, ImageView imageView);

    /**
     * Manages image loading for home screen
     *
     * @param context                that handles image downloading task
     * @param localCroppingPlaceholderId id of a resource drawable that is used as a placeholder
     * @param imageView                 view to show the loaded image
     */
    void loadImagesForHomeScreenFromNetwork(Context context, MediaImage imageDataObject, int localCroppingPlaceholderId, ImageView imageView);

    /**
     * Loads the thumbnail of a media image into the view, cut to a circle, with placeHolderId
     * shown until it loads.
     */
    void loadCircularThumbnailBitmap(Context context, MediaImage imageDataObject,
                                     int height, int width,
                                     int placeHolderId,
                                     ImageView view);

    /**
     * Loads the thumbnail of a media image into the image view.
     *
     * @param context
     * @param imageDataObject
     * @param height
     * @param width
     * @param placeHolderId
     * @param view
     */
    void loadThumbnailBitmap(Context context, MediaImage imageDataObject,
                             int height, int width,
                             int placeHolderId,
                             ImageView view);

    /**
     * Returns a circular copy of source, for use in circular thumbnails.
     */
    Bitmap getCircularBitmap(Bitmap source, Context context);

    /**
     * Loads an Integer resource in an {@link ImageView}
     * @param context
     * @param targetImageView
     */
    void loadResource(Context context, int resourceId, ImageView targetImageView);

    /**
     * Loads an Integer resource in an {@link ImageView} of a certain size
     * @param context
     * @param resourceId
     * @param targetImageView
     */
    void loadResource(Context context, int resourceId, int width, int height, ImageView targetImageView);
}

/*
 * Configures the app-wide Glide instance: a default bitmap decode quality chosen from screen width
 * and memory class, plus custom loaders for the app's own model types. Glide calls applyOptions
 * while building its instance and registerComponents to register loaders; neither keeps state.
 * Each custom loader is appended, so it sits after any loader already registered for the same
 * model and data types.
 */
package com.minonia.syncdrive.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.minonia.syncdrive.android.image.media.GenericMediaImageModelLoader;
import com.minonia.syncdrive.android.image.media.GenericResourceToBitmapModelLoader;
import com.minonia.syncdrive.android.image.media.MediaImage;
import com.minonia.syncdrive.android.image.media.PreviousCacheModelCheck;
import com.minonia.syncdrive.android.image.media.ResourceImage;
import com.minonia.syncdrive.android.image.network.GenericUrlLoader;
import com.minonia.syncdrive.android.image.util.CacheImage;
import com.minonia.syncdrive.android.image.util.DeviceUtil;

import java.io.InputStream;

@GlideModule
public class CloudGlideModule extends AppGlideModule {

    private static final int SCREEN_WIDTH_MAX_THRESHOLD = 960;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        DeviceUtil deviceUtil = new DeviceUtil();
        Point screenSize = deviceUtil.getScreenSize(context);
        boolean isLowMemoryDevice = deviceUtil.isLowMemoryDevice(context);
        // Example: a 1080-pixel-wide screen with enough memory gets ARGB_8888; a low-memory device
        // gets RGB_565 at any width; a 720- or exactly 960-pixel-wide screen with enough memory
        // matches neither branch and keeps Glide's default.
        if (SCREEN_WIDTH_MAX_THRESHOLD < screenSize.x && !isLowMemoryDevice) {
            // Wide screen and enough memory: decode in full ARGB_8888 quality
            builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
        } else if (isLowMemoryDevice) {
            // Use RGB_565 because we have a low memory device
            builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
        }
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {

        // GlideUrl, MediaImage and CacheImage models are read as streams and then decoded, while
        // ResourceImage goes straight to a Bitmap.
        registry.append(GlideUrl.class, InputStream.class, new GenericUrlLoader.Factory(context));
        // Support for loading MediaImages
        registry.append(MediaImage.class, InputStream.class, new GenericMediaImageModelLoader.Factory(context));

        // Check if we have previous Cached signature
        registry.append(CacheImage.class, InputStream.class, new PreviousCacheModelCheck.Factory());

        // This loader will be used to load a ResourceImage into a Bitmap
        registry.append(ResourceImage.class, Bitmap.class, new GenericResourceToBitmapModelLoader.Factory(context));
    }
}

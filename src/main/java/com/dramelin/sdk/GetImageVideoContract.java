/*
 * An activity-result contract that opens a chooser offering photo capture, video capture and
 * picking an image or video from a document provider. The photo Uri is stored on the instance
 * between createIntent and parseResult, so both must run on the same contract object. Each launch
 * overwrites the stored Uri with a new file's.
 */
package com.dramelin.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

public class GetImageVideoContract extends ActivityResultContract<String, Uri> {
    private Uri photoUri;

    /**
     * createTempFile adds a unique part between the prefix and the ".jpg" suffix, so each launch
     * gets a fresh file in the app's external Pictures directory.
     */
    private File createImageFile(Context ctx) throws IOException {
        String timeStamp = "photo";
        String imageFileName = "JPEG_" + timeStamp + "_";


        File image = File.createTempFile(imageFileName, ".jpg",ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES));


        String currentPhotoPath = image.getAbsolutePath();
        return image;
    }
    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, String input) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Continue only if the File was successfully created
        try {
            File photoFile = createImageFile(context);

            // The file is exposed through a FileProvider whose authority is the package name plus
            // ".fileprovider". If the file or Uri cannot be made, the exception is caught. The
            // camera intent then carries no EXTRA_OUTPUT, and photoUri keeps its previous value.
            photoUri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider",
                    photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        }
        catch (Exception ex)
        {
            System.out.println("error "+ex.getLocalizedMessage());
        }
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        String[] mimeTypes = {"image/*", "video/*", };

        Intent fileintent = new Intent(Intent.ACTION_GET_CONTENT);
        fileintent.addCategory(Intent.CATEGORY_OPENABLE);
        // input is the MIME type filter. EXTRA_MIME_TYPES narrows the picker to images and videos.
        fileintent.setType(input);

        fileintent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, fileintent);
        // The document picker is the chooser's main target, and the two capture intents are listed
        // alongside it.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{takePictureIntent,takeVideoIntent});

        return chooserIntent;
    }

    @Override
    public Uri parseResult(int i, @Nullable Intent intent) {
        // A photo capture writes to EXTRA_OUTPUT and may return no data. So on RESULT_OK a null
        // intent, or an intent without data, yields photoUri, while a pick returns its own Uri.
        // Any other result code yields null.
        if (intent==null && i == Activity.RESULT_OK)
            return photoUri;
        else if (intent != null && i == Activity.RESULT_OK) {
            if (intent.getData()==null)
                return photoUri;
            else
                return intent.getData();
        }
        else
            return null;
    }
}

/*
 * Holds one media file's metadata for the backup list, together with a lazily built thumbnail and
 * a small upload state. The constructor derives an image id, a formatted date and the current size
 * on disk. getThumbnail later uses the image id to find the MediaStore thumbnail, decodes and
 * scales it, and caches it until recycleThumbnail frees it. The state setters move mState between
 * idle, waiting, got-resource, success and file-not-found, and getStatusText turns that state into
 * the line of text shown for the file.
 */
package com.ixsarix.backup;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.DateFormat;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.ixsarix.resources.R;
import com.ixsarix.utils.StringFormatter;

import java.io.File;

public class FileInfo
{
    enum State {
        IDLE, WAITING_FOR_RESOURCE, GOT_RESOURCE, SUCCESS, FILE_NOT_FOUND
    } 

    public int imageId;
    public int mediaId;
    public String title;
    public String path;
    public String name;
    public long fileSize;
    public long dateTaken;
    public String dateText;
    /**
     * Cached scaled thumbnail. It is null until getThumbnail succeeds, and recycleThumbnail or a
     * failed decode resets it to null, so the next call tries again.
     */
    Bitmap thumbnail = null;
    public DataTypes dataType;
    /**
     * Target length in pixels of the longer thumbnail side; it is static, so every instance shares
     * it.
     */
    private static float thumbnailSize = 80;
    private State mState = State.IDLE;

    public FileInfo(int nMediaId, DataTypes aDataType, String aName, String aPath, String aTitle, long aDateTaken) 
    {
        this.path = aPath;
        this.mediaId = nMediaId;

        
        String strId = nMediaId + "";
        // Drops the first digit of the media id: 1234 becomes the string 234 and imageId 234. A
        // one-digit id leaves an empty string, which Integer.parseInt rejects with
        // NumberFormatException.
        this.imageId = Integer.parseInt((new String(strId)).substring(1));

        this.title = aTitle;
        this.name = aName;
        this.dataType = aDataType;
        this.dateTaken = aDateTaken;
        // Formats the timestamp as month, day and four-digit year, then 12-hour hours (hh),
        // minutes and seconds, with no AM/PM field.
        this.dateText = (String) DateFormat.format("MM/dd/yyyy hh:mm:ss", dateTaken);
        // The size is read once here, so fileSize reflects the file at construction until
        // updateFileSize is called again.
        updateFileSize();
        
        Logger.debug("FileInfo", "Creating a new FileInfo Object");
        if( Logger.isLoggable("FileInfo", 3) )
        {
            Logger.debug("FileInfo", "Path = " + this.path);
            Logger.debug("FileInfo", "Name = " + this.name);
        }
    }

    /**
     * PHOTOS maps to the internal thumbnail table and PHOTOS_MC to the external one. Every other
     * data type, videos included, yields null, which makes getThumbnail return null.
     */
    private Uri getThumbnailUri(){  
    	Uri mThumbnailUri = null;
    	switch(dataType) {
    	case PHOTOS:
    		mThumbnailUri = MediaStore.Images.Thumbnails.INTERNAL_CONTENT_URI;
			break; 
    	case PHOTOS_MC:
			mThumbnailUri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
			break;
    	};
    	return mThumbnailUri;
    }
    
    public Bitmap getThumbnail(Context aContext)
    {
        if (thumbnail == null)
        {
            String filePath = path;
            Uri uri = getThumbnailUri();
            if(uri == null) return null;
            Cursor cursor = null;
			try {
				// Looks up the thumbnail row for imageId and reads its file path column. If no row
				// is found, filePath keeps the media file's own path, so the full image is decoded
				// instead.
				cursor = aContext.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Thumbnails.IMAGE_ID + "=" + imageId, null, null);
				if (cursor != null && cursor.moveToFirst())
				{
					filePath = cursor.getString(0);
				}
				if (cursor != null) {
					// The cursor is closed and nulled at once so the finally block does not close
					// it a second time.
					cursor.close();
					cursor = null;
				}
				if (filePath == null || filePath.length() == 0) return null;
				BitmapFactory.Options options = new BitmapFactory.Options();
	            // Decoding at one tenth of each dimension keeps memory low: a 4000x3000 image
	            // decodes to about 400x300 before scaling.
	            options.inSampleSize = 10;
	            thumbnail = BitmapFactory.decodeFile(filePath, options);
	            
	            if(thumbnail != null) {
		            // Scales so the longer side equals thumbnailSize. A 300x400 portrait gives
		            // ratio 1.33, width 60 and height 80; a 400x300 landscape gives ratio 0.75,
		            // width 80 and height 60.
		            float thumbAspectRatio = thumbnail
		                    .getHeight() / (float) thumbnail.getWidth();
		            int thumbWidth = 0;
		            int thumbHeight = 0;
		            if (thumbAspectRatio > 1)
		            {
		                thumbWidth = (int) (thumbnailSize * 1.0F / thumbAspectRatio);
		                thumbHeight = (int) (thumbnailSize);
		            }
		            else
		            {
		                thumbWidth = (int) thumbnailSize;
		                thumbHeight = (int) (thumbnailSize * thumbAspectRatio);
		            }
	
		            // A very thin image can round one side to zero: 1000x5 gives a height of 0.4,
		            // cast to 0, and then no thumbnail is kept.
		            if ((thumbWidth < 1) || (thumbHeight < 1))
		            {
		                thumbnail = null;
		            }
		            else
		                thumbnail = Bitmap.createScaledBitmap(thumbnail, thumbWidth, thumbHeight, true);
	            }

			} catch(OutOfMemoryError e) {
				// Out of memory is caught on its own because it is an Error, not an Exception. The
				// thumbnail is dropped so a later call can retry.
				thumbnail = null;
				Logger.error("FileInfo","OutOfMemoryError ");
			}catch (Exception e) {
				Logger.error("FileInfo","Error in thumbnail creation",e);
			} finally {
				if(cursor != null) {
					cursor.close();
				}
			}
			
        }
        return thumbnail;
    }

    public void updateFileSize()
    {
        File f = new File(path);
        // File.length returns 0 when the file does not exist, so a missing file reports size 0.
        fileSize = f.length();
    }

    /**
     * Passing false means the resource arrived, which moves the state to GOT_RESOURCE rather than
     * back to IDLE.
     */
    public void setWaitingForResource(boolean waiting)
    {
        if(waiting)
            mState = State.WAITING_FOR_RESOURCE;
        else
            mState = State.GOT_RESOURCE;
    }
    
    public String getStatusText(Context aContext)
    {
        String statusText;
        switch(mState)
        {
            case WAITING_FOR_RESOURCE:
                statusText = aContext.getString(R.string.ws_fileinfo_waiting_for_resource);
                break;
            case SUCCESS:
                statusText = StringFormatter.format(aContext.getString(R.string.ws_fileinfo_success), 
                        new String[]{dataType.getLabel(aContext)});
                break;
            case IDLE:
            case GOT_RESOURCE:
            case FILE_NOT_FOUND:
            default:
                // Idle, got-resource and file-not-found all show the data type label and the size
                // in whole kilobytes, truncated: 2500 bytes shows 2.
                statusText = StringFormatter.format(aContext.getString(R.string.ws_uploadmedia_file_info), 
                        new String[]{ dataType.getLabel(aContext), String.valueOf(fileSize / 1024) });
        }
        return statusText;
    }


    public void recycleThumbnail()
    {
        if (thumbnail != null)
        {
            Logger.debug("FileInfo","recycle() ");
            // Frees the bitmap's pixels and clears the cache, so a later getThumbnail decodes
            // again.
            thumbnail.recycle();
            thumbnail = null;
        }
    }


    public void setIdle()
    {
        mState = State.IDLE;
    }
    
    public void setSuccess() {
    	mState = State.SUCCESS;
    }

    public String getName()
    {
        return name;
    }

    public int getMediaType()
    {
        return dataType.mnType;
    }

    public long getDateTaken()
    {
        return dateTaken;
    }

    public long getFileSize()
    {
       return fileSize;
    }
    
    public boolean isSuccess() {
    	return mState == State.SUCCESS;
    }
    
    public boolean isWaitingForResource() {
    	return mState == State.WAITING_FOR_RESOURCE;
    }
    
    public boolean isIdle() {
    	return mState == State.IDLE;
    }
    
    public void setFileNotFound()
    {
        mState = State.FILE_NOT_FOUND;
    }
    
    public boolean isFileAvailable() {
    	// Every state except FILE_NOT_FOUND counts as available, including IDLE before any check
    	// has run.
    	return mState != State.FILE_NOT_FOUND;
    }
    
    public boolean isVideo() {
    	return dataType == DataTypes.VIDEOS || dataType == DataTypes.VIDEOS_MC;
    }
}

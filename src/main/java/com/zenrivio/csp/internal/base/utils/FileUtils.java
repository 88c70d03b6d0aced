package com.zenrivio.csp.internal.base.utils;

import android.content.Context;

import com.zenrivio.csp.internal.base.logging.Tracer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
	
	private static final String TAG = FileUtils.class.getSimpleName();
	
    /**
     * Checks if the file exists
     * @param context: of the application from where it is called
     * @param file : the File object whose existence on the system we would like to check.
     * @return true if the file exists.
     */
    public static boolean isFileExist(Context context, File file) {
    	// Invalid arguments report false, the same as a missing file.
    	if (context == null || file == null) {
    		Tracer.e(TAG, "isFileExist fails - invalid parameters");
    		return false;
    	}
    	
        return file.exists();   
    }
    
    /**
     * Method to delete file with the specified file name.
     * @param fileName : location of the file that is to be deleted.
     * @return true if file deleted successfully.
     */
    public static boolean deleteFile(String fileName){
    	
    	if(fileName != null && !fileName.isEmpty()){    		
            File fileObject = new File(fileName);
            // Returns false when the file is absent or cannot be deleted.
            return fileObject.delete();
    	}else{
    		Tracer.e(TAG, "deleteFile fails - invalid arguments ");
    	}
    	return false;
    }
    
    /**
     * Method to copy an input stream into an output stream.
     * @param is : InputStream source
     * @param os : OutputStream destination
     * @return true if successful.
     */
	public static boolean copyStream(InputStream is, OutputStream os) {
		
		if(is == null || os == null){
			Tracer.e(TAG, "copyStream fails - invalid arguments");
			return false;
		}
		
		try {
			// Copies in chunks of up to 1024 bytes. Neither stream is closed here; that is left to
			// the caller.
			byte[] buffer = new byte[1024];
			int length = 0;
			// Stops at end of stream (-1); a read returning 0 also stops the loop.
			while ((length = is.read(buffer)) > 0) 
			{
				os.write(buffer, 0, length);
		    }
		} catch (IOException ioe) {
			Tracer.e(TAG, "copyStream fails - " + ioe.toString());
			return false;
		}
		
		return true;
	}
	
    /**
     * Method to rename a file.
     * @param fileNameToBeRenamed : the file that is to be renamed
     * @param renameAsFileName : the file name for the renaming
     * @return File object of the original path, or null for invalid arguments
     */
    public static File renameFile(String fileNameToBeRenamed, String renameAsFileName){
    	if(fileNameToBeRenamed == null ||
    	        fileNameToBeRenamed.isEmpty() ||
                renameAsFileName == null ||
                renameAsFileName.isEmpty()){
    		
    		Tracer.e(TAG, "renameFile fails - invalid arguments ");
    		return null;
    	}
    	
        File filetoBeRenamed = new File(fileNameToBeRenamed);
        File newFileName = new File(renameAsFileName);
        
        // A failed rename is only logged; the caller cannot tell it failed from the return value.
        if(!filetoBeRenamed.renameTo(newFileName))
            Tracer.e(TAG, "renameFile fails rename to " + renameAsFileName);
        
        // Returns the original path, which after a successful rename no longer exists on disk.
        return filetoBeRenamed;
    }

}

/*
 * Represents one enumerated file by its path, which serves as display name, URI and ID.
 * FileEnumerator attaches a FileInfo holding the modification time it read.
 */
package com.zenrivio.dsf.scan.impl;

import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.ScanObj;

public class FileScanObj extends ScanObj{
    
    private final String mFilePath;
    private FileInfo mFileInfo;
    
    public FileScanObj(String filePath) {
        super(ContentType.FILE.getTypeString());
        mFilePath = filePath;
    }

    public static class FileInfo {
        private long mLastModifiedTime;
        
        public FileInfo(long lastModiifiedTime){
            mLastModifiedTime = lastModiifiedTime;
        }
        
        public long getLastModifiedTime(){
            return mLastModifiedTime;
        }
    }
    /**
     * Returns no bytes; the object is typed as a URI and the path is that URI.
     */
    @Override
    public byte[] getData() {
        return null;
    }

    @Override
    public String getDisplayName() {
        return mFilePath;
    }

    @Override
    public DataType getObjType() {
        return DataType.URI;
    }

    @Override
    public String getURI() {
        return mFilePath;
    }

    @Override
    public String getID() {
        return mFilePath;
    }
    
    /**
     * May never be called, so getFileInfo() can return null.
     */
    public void setFileInfoObject(FileInfo fileInfo){
        mFileInfo = fileInfo;
    }
    
    public FileInfo getFileInfo(){
        return mFileInfo;
    }
}

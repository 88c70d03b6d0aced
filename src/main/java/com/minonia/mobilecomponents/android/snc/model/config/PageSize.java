/*
 * Carries page or batch sizes for media listings and for message and call import and delete work,
 * read from JSON by Gson with the field initializers as defaults. Each value is a plain int with a
 * getter and, for most fields, a setter. Nothing here validates the values or links them to each
 * other, so zero or negative numbers pass through unchanged.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

public class PageSize {
    /**
     * Only playlistPageSize uses this constant as its initializer. The other 50-valued fields hold
     * the literal, so changing this constant alters just that one default.
     */
    public static final int DEFAULT_PAGE_SIZE = 50;

    @SerializedName("myPictures")
    private int myPictures = 50;

    @SerializedName("myVideos")
    private int myVideos = 50;

    @SerializedName("recentlyUploaded")
    private int recentlyUploaded = 50;

    @SerializedName("myDocuments")
    private int myDocuments = 50;

    @SerializedName("browseAllFiles")
    private int browseAllFiles = 50;

    @SerializedName("myMusic")
    private int myMusic = 50;

    /**
     * Unlike the listing sizes above, the message and call fields default to values other than 50:
     * 5 here, 100 for the delete sizes, and 40 or 20 for the rest.
     */
    @SerializedName("mmsImport")
    private int mmsImport = 5;

    @SerializedName("mmsDelete")
    private int mmsDelete = 100;

    @SerializedName("messageList")
    private int messageList = 40;

    @SerializedName("callDelete")
    private int callDelete = 100;

    @SerializedName("callImport")
    private int callImport = 20;

    @SerializedName("smsDelete")
    private int smsDelete = 100;

    @SerializedName("smsImport")
    private int smsImport = 20;

    private int rcsDelete = 100;

    private int rcsImport = 20;

    private int messagesDB = 100;

    @SerializedName("playlistPageSize")
    private int playlistPageSize = DEFAULT_PAGE_SIZE;

    /**
     * Getters return the current value with no bounds check. A missing JSON key, or a JSON null on
     * these primitive fields, leaves the initializer's default.
     */
    public int getBrowseAllFiles() {
        return browseAllFiles;
    }

    public int getCallDelete() {
        return callDelete;
    }

    public int getCallImport() {
        return callImport;
    }

    public int getMessageList() {
        return messageList;
    }

    public int getMessagesDB() {
        return messagesDB;
    }

    public int getMmsDelete() {
        return mmsDelete;
    }

    public int getMmsImport() {
        return mmsImport;
    }

    public int getMyDocuments() {
        return myDocuments;
    }

    public int getMyMusic() {
        return myMusic;
    }

    public int getMyPictures() {
        return myPictures;
    }

    public int getMyVideos() {
        return myVideos;
    }

    public int getPlaylistPageSize() {
        return playlistPageSize;
    }

    public int getRcsDelete() {
        return rcsDelete;
    }

    public int getRcsImport() {
        return rcsImport;
    }

    public int getRecentlyUploaded() {
        return recentlyUploaded;
    }

    public int getSmsDelete() {
        return smsDelete;
    }

    public int getSmsImport() {
        return smsImport;
    }

    /**
     * Setters store the value exactly as given, with no range check.
     */
    public void setBrowseAllFiles(int browseAllFiles) {
        this.browseAllFiles = browseAllFiles;
    }

    public void setCallDelete(int callDelete) {
        this.callDelete = callDelete;
    }

    public void setCallImport(int callImport) {
        this.callImport = callImport;
    }

    public void setMessageList(int messageList) {
        this.messageList = messageList;
    }

    public void setMmsDelete(int mmsDelete) {
        this.mmsDelete = mmsDelete;
    }

    public void setMmsImport(int mmsImport) {
        this.mmsImport = mmsImport;
    }

    public void setMyDocuments(int myDocuments) {
        this.myDocuments = myDocuments;
    }

    public void setMyMusic(int myMusic) {
        this.myMusic = myMusic;
    }

    public void setMyPictures(int myPictures) {
        this.myPictures = myPictures;
    }

    public void setMyVideos(int myVideos) {
        this.myVideos = myVideos;
    }

    public void setPlaylistPageSize(int playlistPageSize) {
        this.playlistPageSize = playlistPageSize;
    }

    public void setRecentlyUploaded(int recentlyUploaded) {
        this.recentlyUploaded = recentlyUploaded;
    }

    public void setSmsDelete(int smsDelete) {
        this.smsDelete = smsDelete;
    }

    public void setSmsImport(int smsImport) {
        this.smsImport = smsImport;
    }

    /**
     * Sets smsDelete like setSmsDelete but returns this, so calls can be chained. For example, new
     * PageSize().withSmsDelete(10) gives an instance whose getSmsDelete() returns 10.
     */
    public PageSize withSmsDelete(int smsDelete) {
        this.smsDelete = smsDelete;
        return this;
    }

    @Override
    public String toString() {
        // Lists the fields plus the constant as text for logging; nothing here parses the result
        // back.
        return "PageSize [myPictures = " + myPictures + ", myVideos = " +
                myVideos + ", recentlyUploaded = " + recentlyUploaded +
                ", myDocuments = " + myDocuments + ", browseAllFiles = " +
                browseAllFiles + ", myMusic = " + myMusic + ", mmsImport = " + mmsImport +
                ", mmsDelete = " + mmsDelete + ", messageList = " + messageList +
                ", callDelete = " + callDelete + ", callImport = " + callImport +
                ", smsDelete = " + smsDelete + ", smsImport = " + smsImport +
                ", rcsDelete = " + rcsDelete + ", rcsImport = " + rcsImport +
                ", messagesDB = " + messagesDB +
                ", DEFAULT_PAGE_SIZE = " + DEFAULT_PAGE_SIZE + "]";
    }
}

package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one rendition recipe of the salt section: its name, the size it produces and the
 * mime type of the result, e.g. a 300x300 image/jpeg thumbnail.
 */
public class Recipe implements com.minonia.salt.recipe.Recipe {
    @SerializedName("name")
    private String name;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    @SerializedName("mimeType")
    private String mimeType;

    @Override
    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public String toString() {
        return "Recipe{name=" + name + ", width=" + width + ", height=" + height + ", mimeType=" + mimeType + '}';
    }
}

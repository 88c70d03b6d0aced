/*
 * Flat, mutable record describing a story as StoriesDao returns it: id, type, titles, dates kept
 * as strings, template, counts, flags, generation type, content token and the ids of its media. It
 * has only the default constructor, so every field starts at its Java default and is filled in
 * through setters.
 */
package com.minonia.android.stories.api.dto;

import java.util.ArrayList;
import java.util.List;

public class MediaStoryDescription {

    private String storyId;

    private int storyType;

    private String storyTitle;

    /**
     * Held apart from storyTitle, so a rename can be stored without losing the original title.
     */
    private String renamedTitle;

    /**
     * Start, end and formatted dates are plain strings here, unlike the Date fields of MediaStory.
     * Their format is whatever the setter receives.
     */
    private String storyStartDate;

    private String storyEndDate;

    private String storyTemplate;

    private String templateTitle;

    private String storyFormattedDate;

    /**
     * Both counts start at 0 and are not derived from mediaIdList, so a caller must set them.
     */
    private int totalStoryItemsCount;

    private int totalSavedVideosCount;

    private boolean isFlashback;

    private boolean isAutoDateBased;

    /**
     * Has no default, so it is null until set, whereas MediaStory starts at STANDARD.
     */
    private MediaStoryGenerationType storyGenerationType;

    private String contentToken;

    /**
     * Starts as an empty list, so getMediaIdList never returns null unless setMediaIdList is given
     * null.
     */
    private List<String> mediaIdList = new ArrayList<>();

    public String getContentToken() {
        return contentToken;
    }

    public List<String> getMediaIdList() {
        return mediaIdList;
    }

    public String getRenamedTitle() {
        return renamedTitle;
    }

    public String getStoryEndDate() {
        return storyEndDate;
    }

    public String getStoryFormattedDate() {
        return storyFormattedDate;
    }

    public MediaStoryGenerationType getStoryGenerationType() {
        return storyGenerationType;
    }

    public String getStoryId() {
        return storyId;
    }

    public String getStoryStartDate() {
        return storyStartDate;
    }

    public String getStoryTemplate() {
        return storyTemplate;
    }

    public String getStoryTitle() {
        return storyTitle;
    }

    public int getStoryType() {
        return storyType;
    }

    public String getTemplateTitle() {
        return templateTitle;
    }

    public int getTotalSavedVideosCount() {
        return totalSavedVideosCount;
    }

    public int getTotalStoryItemsCount() {
        return totalStoryItemsCount;
    }

    public boolean isAutoDateBased() {
        return isAutoDateBased;
    }

    public boolean isFlashback() {
        return isFlashback;
    }

    public void setContentToken(String contentToken) {
        this.contentToken = contentToken;
    }

    /**
     * Writes the isFlashback field. This setter drops the "is" prefix, while setIsAutoDateBased
     * keeps it.
     */
    public void setFlashback(boolean flashback) {
        this.isFlashback = flashback;
    }

    public void setIsAutoDateBased(boolean isAutoDateBased) {
        this.isAutoDateBased = isAutoDateBased;
    }

    /**
     * Replaces the list reference outright; the earlier list, including the initial empty one, is
     * dropped rather than merged.
     */
    public void setMediaIdList(List<String> mediaIdList) {
        this.mediaIdList = mediaIdList;
    }

    public void setRenamedTitle(String renamedTitle) {
        this.renamedTitle = renamedTitle;
    }

    public void setStoryEndDate(String storyEndDate) {
        this.storyEndDate = storyEndDate;
    }

    public void setStoryFormattedDate(String storyFormattedDate) {
        this.storyFormattedDate = storyFormattedDate;
    }

    public void setStoryGenerationType(MediaStoryGenerationType storyGenerationType) {
        this.storyGenerationType = storyGenerationType;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public void setStoryStartDate(String storyStartDate) {
        this.storyStartDate = storyStartDate;
    }

    public void setStoryTemplate(String storyTemplate) {
        this.storyTemplate = storyTemplate;
    }

    public void setStoryTitle(String storyTitle) {
        this.storyTitle = storyTitle;
    }

    public void setStoryType(int storyType) {
        this.storyType = storyType;
    }

    public void setTemplateTitle(String templateTitle) {
        this.templateTitle = templateTitle;
    }

    public void setTotalSavedVideosCount(int totalSavedVideosCount) {
        this.totalSavedVideosCount = totalSavedVideosCount;
    }

    public void setTotalStoryItemsCount(int totalStoryItemsCount) {
        this.totalStoryItemsCount = totalStoryItemsCount;
    }
}

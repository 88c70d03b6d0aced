/*
 * Mutable holder for one generated story: its type, title, album id, date range, template and
 * three item lists (all items, hero items and representative items). Type and title are fixed at
 * construction, and everything else is set afterwards through setters. The lists are stored and
 * returned as the same references, not copies.
 */
package com.minonia.android.stories.api.dto;

import java.util.Date;
import java.util.List;

public class MediaStory {

    /**
     * A storyType value that callers may pass to the constructor; no other type constants are
     * declared here.
     */
    public static final int TYPE_AWAY_EVENT = 2;

    private final int storyType;

    private final String title;

    /**
     * Defaults to STANDARD, so a story whose generation type is never set still reports one rather
     * than null.
     */
    private MediaStoryGenerationType generationType = MediaStoryGenerationType.STANDARD;

    /**
     * Starts at 0 and is independent of heroItems; nothing here keeps the two in step.
     */
    private int defaultHeroItemsCount = 0;

    private Date startDate;

    private Date endDate;

    private String identifier;

    private String smartAlbumId;

    private String storyTemplate;

    private String templateTitle;

    /**
     * All three lists are null until their setters run, so callers must check them before
     * iterating.
     */
    private List<MediaStoryItem> mediaStoryItems;

    private List<MediaStoryItem> heroItems;

    private List<MediaStoryItem> representativeItems;

    public MediaStory(String smartAlbumId, int storyType, String title) {
        this.smartAlbumId = smartAlbumId;
        this.storyType = storyType;
        this.title = title;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getSmartAlbumId() {
        return smartAlbumId;
    }

    /**
     * Unlike type and title, the album id can be replaced after construction.
     */
    public void setSmartAlbumId(String smartAlbumId) {
        this.smartAlbumId = smartAlbumId;
    }

    public void setGenerationType(MediaStoryGenerationType generationType) {
        this.generationType = generationType;
    }

    public MediaStoryGenerationType getGenerationType() {
        return generationType;
    }

    public int getDefaultHeroItemsCount() {
        return defaultHeroItemsCount;
    }

    public void setDefaultHeroItemsCount(int defaultHeroItemsCount) {
        this.defaultHeroItemsCount = defaultHeroItemsCount;
    }

    public int getStoryType() {
        return storyType;
    }

    public String getTitle() {
        return title;
    }

    public String getStoryTemplate() {
        return storyTemplate;
    }

    public void setStoryTemplate(String storyTemplate) {
        this.storyTemplate = storyTemplate;
    }

    public String getTemplateTitle() {
        return templateTitle;
    }

    public void setTemplateTitle(String templateTitle) {
        this.templateTitle = templateTitle;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    /**
     * Fills mediaStoryItems, which is read back through getMediaStoryItems despite the different
     * method name.
     */
    public void setStoryMediaItems(List<MediaStoryItem> mediaStoryItems) {
        this.mediaStoryItems = mediaStoryItems;
    }

    public List<MediaStoryItem> getMediaStoryItems() {
        return mediaStoryItems;
    }

    public void setHeroItems(List<MediaStoryItem> heroItems) {
        this.heroItems = heroItems;
    }

    public List<MediaStoryItem> getHeroItems() {
        return heroItems;
    }

    public List<MediaStoryItem> getRepresentativeItems() {
        return representativeItems;
    }

    public void setRepresentativeItems(List<MediaStoryItem> representativeItems) {
        this.representativeItems = representativeItems;
    }
}

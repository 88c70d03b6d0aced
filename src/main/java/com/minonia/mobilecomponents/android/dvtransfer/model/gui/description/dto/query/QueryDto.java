/*
 * Describes a query by one item-type string, drawn from the TYPE_ constants, and renders it as a
 * key such as "#MOVIE". The same key drives the hash code, so equal type strings yield equal
 * hashes. That hash is computed lazily and cached, and setTypeOfItem marks it stale so the next
 * hashCode call recomputes it. Equality looks only at the type string.
 */
package com.minonia.mobilecomponents.android.dvtransfer.model.gui.description.dto.query;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

public class QueryDto implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Candidate values for setTypeOfItem; the setter accepts any string, so nothing restricts the
   * field to these.
   */
  public static final String TYPE_PICTURE = "PICTURE";
  public static final String TYPE_MOVIE = "MOVIE";
  public static final String TYPE_SONG = "SONG";
  public static final String TYPE_FOLDER = "FOLDER";
  public static final String TYPE_REPOSITORY = "REPOSITORY";
  public static final String TYPE_PLAYLISTS = "PLAYLISTS";
  public static final String TYPE_DOCUMENT = "DOCUMENT";
  public static final String TYPE_ALL = "ALL";
  public static final String TYPE_CONTACTS = "CONTACTS";
  public static final String TYPE_MESSAGES = "MESSAGES";
  public static final String TYPE_CALL_LOGS = "CALL_LOGS";
  public static final String TYPE_SONG_FAVORITES = "SONG_FAVORITES";
  public static final String TYPE_VIDEO_FAVORITES = "VIDEO_FAVORITES";
  public static final String TYPE_DOCUMENT_FAVORITES = "DOCUMENT_FAVORITES";
  public static final String TYPE_VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED = "VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED";
  public static final String TYPE_DOWNLOAD = "DOWNLOAD";
  public static final String TYPE_GENRES = "GENRES";
  public static final String TYPE_SONG_WITH_SPECIFIC_GENRE = "SONG_WITH_SPECIFIC_GENRE";
  public static final String TYPE_PICTURE_WITH_SPECIFIC_ALBUM_SLECTED = "PICTURE_WITH_SPECIFIC_ALBUM_SELECTED";
  public static final String TYPE_SONG_WITH_SPECIFIC_PLAYLIST_SELECTED = "SONG_WITH_SPECIFIC_PLAYLIST_SELECTED";
  public static final String TYPE_ONLY_FILES = "RECENT";
  public static final String TYPE_FAVORITES = "FAVORITES";
  public static final String TYPE_COLLECTIONS = "COLLECTIONS";
  public static final String TYPE_CACHE = "_CACHE";
  public static final String TYPE_SUFFIX_PREVIEW = "_PREVIEW";
  public static final String TYPE_NOT_SUPPORTED = "NOT SUPPORTED";
  private static final String TYPE_SELECTED = "SELECTED";
  public static final String TYPE_PICTURE_ITEM = "PICTURE_ITEM";
  public static final String TYPE_PICTURE_ALBUMS = "PICTURE_ALBUMS";
  public static final String TYPE_ALBUMS = "ALBUMS";
  public static final String TYPE_ALBUM_WITH_SPECIFIC_ARTIST = "ALBUM_WITH_SPECIFIC_ARTIST";
  public static final String TYPE_SONG_WITH_SPECIFIC_ARTIST = "SONG_WITH_SPECIFIC_ARTIST";
  public static final String TYPE_BROWSE_FOLDER = "BROWSE FOLDER";
  public static final String TYPE_PICTURE_FAVORITES = "PICTURE_FAVORITES";
  public static final String TYPE_PICTURES_WITH_SPECIFIC_ALBUM = "PICTURES_WITH_SPECIFIC_ALBUM";
  public static final String TYPE_SONG_WITH_SPECIFIC_ALBUM = "SONG_WITH_SPECIFIC_ALBUM";
  public static final String TYPE_MOVIES_WITH_SPECIFIC_COLLECTION = "MOVIES_WITH_SPECIFIC_COLLECTION";
  public static final String TYPE_SONG_WITH_SPECIFIC_PLAYLIST = "SONG_WITH_SPECIFIC_PLAYLIST";
  public static final String TYPE_PICTURE_PRINT_FOLDER = "PICTURE_PRINT_FOLDER";
  public static final String TYPE_GALLERY_PRINT_FOLDER = "GALLERY_PRINT_FOLDER";
  public static final String TYPE_GALLERY_FAVORITES = "GALLERY_FAVORITES";
  public static final String TYPE_GALLERY = "GALLERY";
  public static final String TYPE_GALLERY_ALBUMS = "GALLERY_ALBUMS";
  public static final String TYPE_GALLERY_WITH_SPECIFIC_ALBUM = "GALLERY_WITH_SPECIFIC_ALBUM";
  public static final String TYPE_GALLERY_FLASHBACKS = "GALLERY_FLASHBACKS";
  public static final String TYPE_GALLERY_STORIES = "GALLERY_STORIES";
  public static final String TYPE_SONG_GROUP = "SONG_GROUP";
  public static final String TYPE_PLAY_NOW_ITEM = "PLAY_NOW_ITEM";
  public static final String TYPE_PICTURE_ITEM_FROM_PLAYLIST = "PICTURE_ITEM_FROM_PLAYLIST";
  public static final String TYPE_SONG_ALBUM_ART = "SONG_ALBUM_ART";
  public static final String TYPE_PICTURE_SCREENSHOTS_ALBUM = "PICTURE_SCREENSHOTS_ALBUM";
  public static final String TYPE_STORY_WITH_SPECIFIC_SCENES = "TYPE_STORY_WITH_SPECIFIC_SCENES";
  public static final String TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES = "TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES";
  public static final String TYPE_LAST_DOWNLOAD = "LAST_DOWNLOAD";
  public static final String TYPE_LAST_UPLOAD = "LAST_UPLOAD";

  /**
   * The only state that equals, getContents and therefore toString and hashCode read; it may be
   * null.
   */
  private String mTypeOfItem;

  /**
   * Starts true so the first hashCode call computes the value; setTypeOfItem sets it back to true.
   */
  protected final AtomicBoolean needsRehash = new AtomicBoolean(true);
  /**
   * Cached result of toString().hashCode(); transient keeps it out of the serialized form, and
   * volatile makes a value written by one thread visible to others.
   */
  protected transient volatile int hashCode;

  @Override
  public boolean equals(Object pObject) {
    // TextUtils.equals treats two nulls as equal, so two instances with no type compare equal.
    if(pObject instanceof QueryDto) {
      QueryDto dto = (QueryDto) pObject;
      return TextUtils.equals(mTypeOfItem, dto.mTypeOfItem);
    }
    // For anything that is not a QueryDto this is Object identity, which is always false here
    // because the argument cannot be this instance.
    return super.equals(pObject);
  }

  /**
   * pSize is only the builder's initial capacity, not a limit. The result always starts with '#',
   * and the type is appended only when non-empty: "MOVIE" gives "#MOVIE", while null or "" gives
   * just "#".
   */
  public StringBuilder getContents(final int pSize) {
    final StringBuilder contents = new StringBuilder(pSize);
    contents.append('#');

    if(!TextUtils.isEmpty(mTypeOfItem)) {
      contents.append(mTypeOfItem);
    }
    return contents;
  }

  public String getTypeOfItem() {
    return mTypeOfItem;
  }

  @Override
  public int hashCode() {
    // compareAndSet lets only the caller that flips the flag from true to false recompute; for
    // type "SONG" the cached value is "#SONG".hashCode().
    if(needsRehash.compareAndSet(true, false)) {
      hashCode = toString().hashCode();
    }
    return hashCode;
  }

  public void setTypeOfItem(String mTypeOfItem) {
    // Raising the flag means the next hashCode call recomputes from the new type instead of
    // returning the old cached value.
    this.needsRehash.set(true);
    this.mTypeOfItem = mTypeOfItem;
  }

  @Override
  public String toString() {
    // 64 is just the starting buffer size; longer type strings still fit because StringBuilder
    // grows.
    return getContents(64).toString();
  }
}

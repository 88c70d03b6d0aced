/*
 * Describes a video, audio or photo item by its content token, size and media type, and turns it
 * into thumbnail, preview and cast URLs. Each link method hands the item, plus a network task from
 * the link builder's salt module wrapper, to that builder and then chains size and other
 * parameters. Equality and the hash use the same four fields, so equal items hash alike. The hash
 * is built once in a static StringBuilder that all instances share under a static lock, then
 * cached in a volatile field. LinkItemUtils fills the thumbnail recipe field lazily.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import android.text.TextUtils;

import com.minonia.mobilecomponents.android.snc.model.config.Recipe;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLink;
import com.minonia.salt.Link;
import com.minonia.salt.LinkBuilder;
import com.minonia.salt.configuration.modules.SaltModuleWrapper;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LinkItem
implements Serializable, ThumbnailLink, Link
{
  private static final int HASH_CODE_STRING_MAX_SIZE = 128;
  public static final int MULTIPLIER_VALUE = 31;
  private static final long serialVersionUID = 1L;
  private static final Object syncObject = new Object();
  /**
   * Shared by every instance; getHashCode reads it only while holding syncObject.
   */
  private static StringBuilder hashBuilder = new StringBuilder(128);
  private LinkedHashMap<String, String> parameters;
  protected final MediaType mediaType;
  protected final String contentToken;
  protected final int width;
  protected final int height;
  /**
   * -1 means not yet computed; volatile lets the unlocked check in getHashCode see a value stored
   * by another thread. A real hash of -1 is recomputed on every call.
   */
  protected volatile int hashCode = -1;
  protected Recipe thumbnailRecipe;

  public LinkItem(String contentToken, int width, int height, MediaType mediaType)
  {
    this.contentToken = contentToken;
    this.width = width;
    this.height = height;
    this.mediaType = mediaType;
  }

  public boolean isEquals(Object other)
  {
    if ((other instanceof LinkItem))
    {
      LinkItem otherItem = (LinkItem)other;
      // TextUtils.equals compares the tokens null-safely, so two null tokens match; enum media
      // types are compared by identity.
      if ((isEquals(this.contentToken, otherItem.contentToken)) && (this.width == otherItem.width) && (this.height == otherItem.height) && (this.mediaType == otherItem.mediaType))
        return true;
    }
    return false;
  }

  public boolean isEquals(CharSequence first, CharSequence second)
  {
    return TextUtils.equals(first, second);
  }

  @Override
  public boolean isValid()
  {
    // False for a null or empty token.
    return !TextUtils.isEmpty(this.contentToken);
  }

  @Override
  public String getAccessToken()
  {
    return null;
  }

  @Override
  public String getContentToken()
  {
    return this.contentToken;
  }

  /**
   * Writes token@width@height@type into the shared builder: token "abc", 100 by 50, PHOTO gives
   * "abc@100@50@PHOTO", and a null token appends "null". The next call on any item overwrites the
   * returned builder.
   */
  public StringBuilder getContents()
  {
    hashBuilder.setLength(0);
    hashBuilder.append(this.contentToken);
    hashBuilder.append('@');
    hashBuilder.append(this.width);
    hashBuilder.append('@');
    hashBuilder.append(this.height);
    hashBuilder.append('@');
    hashBuilder.append(this.mediaType);
    return hashBuilder;
  }

  public int getHashCode()
  {
    // Computed once from the shared builder and cached
    if (-1 == this.hashCode)
    {
      synchronized (syncObject)
      {
        StringBuilder contents = getContents();
        int length = contents.length();
        int hash = 0;
        for (int index = 0; index < length; index++)
          hash = 31 * hash + contents.charAt(index);
        this.hashCode = hash;
        // Sets the builder to 128 characters and trims its capacity to match before the lock is
        // released; getContents clears it again with setLength(0).
        contents.setLength(128);
        contents.trimToSize();
      }
    }
    return this.hashCode;
  }

  @Override
  public Map<String, String> getParameters()
  {
    // Created lazily on first access; LinkedHashMap keeps parameters in insertion order.
    if (this.parameters == null)
      this.parameters = new LinkedHashMap<>();
    return this.parameters;
  }

  public SaltModuleWrapper getSaltModuleWrapper(LinkBuilder linkBuilder)
  {
    return linkBuilder.saltModuleWrapper;
  }

  @Override
  public int hashCode()
  {
    return getHashCode();
  }

  @Override
  public boolean equals(Object other)
  {
    return isEquals(other);
  }

  @Override
  public String getThumbnailLink(LinkBuilder linkBuilder)
  {
    // Uses the item's own width and height as the requested size.
    return getThumbnailLink(linkBuilder, this.width, this.height);
  }

  @Override
  public String getPreviewLink(LinkBuilder linkBuilder, int requestedWidth, int requestedHeight)
  {
    return linkBuilder.buildUrl(this, getSaltModuleWrapper(linkBuilder).getPreviewNetworkTask(this.contentToken)).addSizeParameters(requestedWidth, requestedHeight).buildUrl();
  }

  @Override
  public String getThumbnailLink(LinkBuilder linkBuilder, int requestedWidth, int requestedHeight)
  {
    return linkBuilder.buildUrl(this, getSaltModuleWrapper(linkBuilder).getThumbnailNetworkTask(this.contentToken)).addSizeParameters(requestedWidth, requestedHeight).buildUrl();
  }

  @Override
  public String getThumbnailCastLink(LinkBuilder linkBuilder, int requestedWidth, int requestedHeight, boolean ignorePivot, String accessToken)
  {
    // Uses the preview network task, not the thumbnail one, then adds the pivot flag and the
    // access token.
    return linkBuilder.buildUrl(this, getSaltModuleWrapper(linkBuilder).getPreviewNetworkTask(this.contentToken)).addSizeParameters(requestedWidth, requestedHeight).addIgnorePivot(ignorePivot).addAccessToken(accessToken).buildUrl();
  }

  public static enum MediaType
  {
    VIDEO,
    AUDIO,
    PHOTO
  }
}

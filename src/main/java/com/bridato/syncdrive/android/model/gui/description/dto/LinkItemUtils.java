/*
 * Injected singleton that builds original, preview, cast and cropped URLs for LinkItem subtypes
 * and picks their display size. Each link method passes the item and a network task from the
 * item's salt module wrapper to the injected LinkBuilder, then chains size, token, feature-code or
 * crop parameters before building the string. The getOriginalResourceLink variants dispatch
 * through instanceof chains in which the first matching branch wins, and unmatched types throw
 * IllegalArgumentException. getWidth and getHeight prefer the configured thumbnail recipe and
 * cache it on the item.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import android.graphics.Rect;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.salt.AudioLinkItem;
import com.bridato.syncdrive.android.model.salt.ImageLinkItem;
import com.bridato.syncdrive.android.model.salt.VideoLinkItem;
import com.bridato.syncdrive.android.model.salt.share.SharedAudioLinkItem;
import com.bridato.syncdrive.android.model.salt.share.SharedImageLinkItem;
import com.bridato.syncdrive.android.model.salt.share.SharedVideoLinkItem;
import com.minonia.mobilecomponents.android.snc.model.config.Recipe;
import com.minonia.salt.LinkBuilder;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LinkItemUtils
{
  private final ApiConfigManager apiConfigManager;
  private final LinkBuilder linkBuilder;

  @Inject
  public LinkItemUtils(ApiConfigManager apiConfigManager, LinkBuilder linkBuilder)
  {
    this.apiConfigManager = apiConfigManager;
    this.linkBuilder = linkBuilder;
  }

  private Recipe getThumbnailRecipe(LinkItem linkItem)
  {
    // Fetches the recipe once per item and stores it on the item; if the config manager returns
    // null, it is asked again on the next call.
    if (linkItem.thumbnailRecipe == null)
      linkItem.thumbnailRecipe = this.apiConfigManager.getThumbnailRecipe();
    return linkItem.thumbnailRecipe;
  }

  public String getCastLink(VideoLinkItem videoLinkItem, int width, int height, String accessToken)
  {
    LinkBuilder builder = this.linkBuilder;
    // ignorePivot is always TRUE here, and the preview task is used rather than a video stream
    // task.
    return builder.buildUrl(videoLinkItem, videoLinkItem.getSaltModuleWrapper(builder).getPreviewNetworkTask(videoLinkItem.contentToken)).addSizeParameters(width, height).addIgnorePivot(Boolean.TRUE).addAccessToken(accessToken).buildUrl();
  }

  public String getCroppedThumbnailLink(LinkItem linkItem, Rect rect)
  {
    LinkBuilder builder = this.linkBuilder;
    // Crop edges are passed as strings in the order left, right, top, bottom, with the item's own
    // size as the requested size.
    return builder.buildUrl(linkItem, linkItem.getSaltModuleWrapper(builder).getPreviewNetworkTask(linkItem.contentToken)).addSizeParameters(linkItem.width, linkItem.height).addCroppedImage(String.valueOf(rect.left), String.valueOf(rect.right), String.valueOf(rect.top), String.valueOf(rect.bottom)).buildUrl();
  }

  public int getHeight(LinkItem linkItem)
  {
    // Share links, a missing config manager or a missing recipe all fall back to the item's own
    // height. Testing the config manager first keeps getThumbnailRecipe from calling a null
    // manager.
    if (((linkItem instanceof ShareLinkItem)) || (this.apiConfigManager == null) || (getThumbnailRecipe(linkItem) == null))
      return linkItem.height;
    // Reads the recipe that getThumbnailRecipe cached on the item in the condition above.
    return linkItem.thumbnailRecipe.getHeight();
  }

  public LinkBuilder getLinkBuilder()
  {
    return this.linkBuilder;
  }

  @Deprecated
  public String getOriginalResourceLinkWithAccessToken(LinkItem linkItem, String accessToken, String featureCode)
  {
    // Only audio items produce a URL here; share, image and video items get null, and any other
    // type throws.
    if ((linkItem instanceof ShareLinkItem))
      return null;
    if ((linkItem instanceof ImageLinkItem))
      return null;
    if ((linkItem instanceof VideoLinkItem))
      return null;
    if ((linkItem instanceof AudioLinkItem))
    {
      LinkBuilder builder = this.linkBuilder;
      return builder.buildUrl(linkItem, linkItem.getSaltModuleWrapper(builder).getAudioNetworkTask(linkItem.contentToken)).addAccessToken(accessToken).addFeatureCode(featureCode).buildUrl();
    }
    throw new IllegalArgumentException("Unsupported type: " + linkItem.getClass().getCanonicalName());
  }

  public String getOriginalResourceLink(LinkItem linkItem, String accessToken)
  {
    // Share links resolve to their thumbnail URL at the item's own size.
    if ((linkItem instanceof ShareLinkItem))
    {
      return linkItem.getThumbnailLink(this.linkBuilder);
    }
    if ((linkItem instanceof SharedImageLinkItem))
    {
      SharedImageLinkItem sharedImageLinkItem = (SharedImageLinkItem)linkItem;
      // Each shared wrapper recurses on the item held in its shareLinkItem field, passing the same
      // access token.
      return getOriginalResourceLink(sharedImageLinkItem.shareLinkItem, accessToken);
    }
    if ((linkItem instanceof SharedVideoLinkItem))
    {
      SharedVideoLinkItem sharedVideoLinkItem = (SharedVideoLinkItem)linkItem;
      return getOriginalResourceLink(sharedVideoLinkItem.shareLinkItem, accessToken);
    }
    if ((linkItem instanceof SharedAudioLinkItem))
    {
      SharedAudioLinkItem sharedAudioLinkItem = (SharedAudioLinkItem)linkItem;
      return getOriginalResourceLink(sharedAudioLinkItem.shareLinkItem, accessToken);
    }
    // Image originals use the thumbnail task with no size parameters and no access token.
    if ((linkItem instanceof ImageLinkItem))
    {
      LinkBuilder builder = this.linkBuilder;
      return builder.buildUrl(linkItem, linkItem.getSaltModuleWrapper(builder).getThumbnailNetworkTask(linkItem.contentToken)).buildUrl();
    }
    if ((linkItem instanceof VideoLinkItem))
    {
      LinkBuilder builder = this.linkBuilder;
      // Video originals use the MPEG-4 task together with the access token.
      return builder.buildUrl(linkItem, linkItem.getSaltModuleWrapper(builder).getVideoMpeg4NetworkTask(linkItem.contentToken)).addAccessToken(accessToken).buildUrl();
    }
    if ((linkItem instanceof AudioLinkItem))
    {
      LinkBuilder builder = this.linkBuilder;
      return builder.buildUrl(linkItem, linkItem.getSaltModuleWrapper(builder).getAudioNetworkTask(linkItem.contentToken)).addAccessToken(accessToken).buildUrl();
    }
    throw new IllegalArgumentException("Unsupported type: " + linkItem.getClass().getCanonicalName());
  }

  public String getOriginalResourceLink(LinkItem linkItem, String accessToken, String featureCode)
  {
    // Unlike the two-argument overload, shared wrapper types are not unwrapped here; they fall
    // through to the type checks below.
    if ((linkItem instanceof ShareLinkItem))
    {
      return linkItem.getThumbnailLink(this.linkBuilder);
    }
    if ((linkItem instanceof ImageLinkItem))
    {
      LinkBuilder builder = this.linkBuilder;
      return builder.buildUrl(linkItem, linkItem.getSaltModuleWrapper(builder).getThumbnailNetworkTask(linkItem.contentToken)).buildUrl();
    }
    if ((linkItem instanceof VideoLinkItem))
    {
      LinkBuilder builder = this.linkBuilder;
      return builder.buildUrl(linkItem, linkItem.getSaltModuleWrapper(builder).getVideoMpeg4NetworkTask(linkItem.contentToken)).addAccessToken(accessToken).addFeatureCode(featureCode).buildUrl();
    }
    if ((linkItem instanceof AudioLinkItem))
    {
      LinkBuilder builder = this.linkBuilder;
      // Audio gets the feature code but, unlike video, no access token.
      return builder.buildUrl(linkItem, linkItem.getSaltModuleWrapper(builder).getAudioNetworkTask(linkItem.contentToken)).addFeatureCode(featureCode).buildUrl();
    }
    throw new IllegalArgumentException("Unsupported type: " + linkItem.getClass().getCanonicalName());
  }

  public String getPreviewLink(LinkItem linkItem)
  {
    // Requests the preview at the item's own width and height.
    return linkItem.getPreviewLink(this.linkBuilder, linkItem.width, linkItem.height);
  }

  public int getWidth(LinkItem linkItem)
  {
    // Same fallback rules as getHeight, applied to widths.
    if (((linkItem instanceof ShareLinkItem)) || (this.apiConfigManager == null) || (getThumbnailRecipe(linkItem) == null))
      return linkItem.width;
    return linkItem.thumbnailRecipe.getWidth();
  }
}

/*
 * Decides whether an action on a description item is allowed, returning PERMITTED, NOT_PERMITTED
 * or NOT_TRANSCODED. Checks run in a fixed order: null items and delete or info actions pass at
 * once; open and play need a transcoded link for exact movie, picture and song classes; then the
 * virus and block-pending flags deny; last, sharing a pending item is denied when warnings are on.
 * When warning, errors go to the context cast to ErrorListener, so that context must implement it.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import android.app.Activity;
import android.content.Context;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.application.ErrorListener;
import com.minonia.android.util.Log;

public class PermissionController
  implements Constants
{
  private static String LOG_TAG = "PermissionController";
  protected Context mContext;
  protected boolean mQuietMode = true;
  private final Log mLog;

  public PermissionController(Context context, Log log)
  {
    this.mContext = context;
    this.mLog = log;
    // Contexts that are not activities run quietly and get no error callbacks unless the caller
    // forces warnings.
    this.mQuietMode = !(this.mContext instanceof Activity);
  }

  private boolean checkAndWarnIfTranscodedVersionIsMissing(DescriptionItem item, Class<?> itemClass, boolean warn)
  {
    // getClass().equals matches the exact class only, so subclasses of the given type skip this
    // check.
    if ((item.getClass().equals(itemClass)) && (!isTranscodedItemAvailable(item, itemClass)))
    {
      if (warn)
        ((ErrorListener)this.mContext).onError("err_file_not_found_transcoded_processing");
      return true;
    }
    return false;
  }

  private boolean isTranscodedItemAvailable(DescriptionItem item, Class<?> itemClass)
  {
    if (item.getClass().equals(itemClass))
    {
      this.mLog.d(LOG_TAG, "match, isTranscodedItemAvailable item= %s, linkFound: %b", item.getFileName(), item.getLinkFound());
      // On an exact class match, availability is the item's linkFound flag; other classes count as
      // available.
      return item.getLinkFound();
    }
    this.mLog.d(LOG_TAG, "isTranscodedItemAvailable: NOT match, returning true");
    return true;
  }

  public PermissionType getItemPermissions(DescriptionItem item)
  {
    return getItemPermissions(PermissionAction.OPEN, item);
  }

  public PermissionType getItemPermissions(PermissionAction action, DescriptionItem item)
  {
    return getItemPermissions(action, item, false);
  }

  public PermissionType getItemPermissions(PermissionAction action, DescriptionItem item, boolean forceWarnings)
  {
    // Warnings are shown unless quiet mode is on and not overridden
    boolean warn = true;
    // Example: a non-activity context with forceWarnings false gets warn false, so a movie without
    // a link returns NOT_TRANSCODED and onError is not called.
    if ((!forceWarnings) && (this.mQuietMode))
      warn = false;
    if (item == null)
      return PermissionType.PERMITTED;
    if ((PermissionAction.DELETE == action) || (PermissionAction.INFO == action))
      return PermissionType.PERMITTED;
    this.mLog.d(LOG_TAG, "getItemPermissions(action= %s, item= %s)", action, item);
    if ((PermissionAction.OPEN == action) || (PermissionAction.PLAY == action))
    {
      if (checkAndWarnIfTranscodedVersionIsMissing(item, MovieDescriptionItem.class, warn))
        return PermissionType.NOT_TRANSCODED;
      if (checkAndWarnIfTranscodedVersionIsMissing(item, PictureDescriptionItem.class, warn))
        return PermissionType.NOT_TRANSCODED;
      if (checkAndWarnIfTranscodedVersionIsMissing(item, SongDescriptionItem.class, warn))
        return PermissionType.NOT_TRANSCODED;
    }
    // Logs the item's content permission details before the flag checks.
    item.getContentPermission().describe(this.mLog);
    if (item.getVirus())
    {
      if (warn)
        ((ErrorListener)this.mContext).onError("err_permissions_virus");
      return PermissionType.NOT_PERMITTED;
    }
    if (item.getBlockPending())
    {
      if (warn)
        ((ErrorListener)this.mContext).onError("err_permissions_pending");
      return PermissionType.NOT_PERMITTED;
    }
    // With warnings off, this check is skipped and a pending item is permitted for sharing.
    if ((PermissionAction.SHARE == action) && (warn) && (item.getPending()))
    {
      ((ErrorListener)this.mContext).onError("err_permissions_pending");
      return PermissionType.NOT_PERMITTED;
    }
    return PermissionType.PERMITTED;
  }

  public void onDestroy()
  {
    // Releases the context; warning paths cast and call mContext, so they need it to be non-null.
    this.mContext = null;
  }

  public static enum PermissionAction
  {
    UNKNOWN,
    DELETE,
    INFO,
    OPEN,
    PLAY,
    DOWNLOAD,
    SHARE
  }

  public static enum PermissionType
  {
    NOT_PERMITTED,
    NOT_TRANSCODED,
    PERMITTED
  }
}

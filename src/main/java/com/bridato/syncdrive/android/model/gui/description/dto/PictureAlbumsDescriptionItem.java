/*
 * Group description item for a picture album: group type PICTURE_ALBUM, type key "image", data
 * class type 32, and the collection name as its displayed title. The element count and group UID
 * are stored in inherited fields, and both plain and cloud-app visitors dispatch to their album
 * overloads.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.visitor.CloudAppDescriptionVisitor;
import com.bridato.syncdrive.android.model.visitor.DescriptionVisitor;

public class PictureAlbumsDescriptionItem extends GroupDescriptionItem
{
	
	private static final long serialVersionUID = 1L;

  @Override
  public void acceptVisitor(DescriptionVisitor visitor)
  {
    visitor.visit(this);
  }

  @Override
  public void setNumberOfElements(int numberOfElements)
  {
    this.mNumberOfElements = numberOfElements;
  }

  @Override
  public void setGroupUID(String groupUid)
  {
    this.mGroupUid = groupUid;
  }

  @Override
  public int getNumberOfElements()
  {
    return this.mNumberOfElements;
  }

  @Override
  public String getKeyOfGroupDescriptionItemType()
  {
    return "image";
  }

  @Override
  public GroupDescriptionItem.GroupDescriptionItemType getGroupDescriptionItemType()
  {
    return GroupDescriptionItem.GroupDescriptionItemType.PICTURE_ALBUM;
  }

  @Override
  public boolean equals(Object other)
  {
    // Equality depends only on the group UID, and any object that is not a picture album compares
    // unequal.
    if ((other instanceof PictureAlbumsDescriptionItem))
    {
      GroupDescriptionItem otherItem = (GroupDescriptionItem)other;
      return this.mGroupUid.equals(otherItem.getGroupUID());
    }
    return false;
  }

  @Override
  public void acceptVisitor(CloudAppDescriptionVisitor visitor)
  {
    visitor.visit(this);
  }

  @Override
  public long getDataClassType()
  {
    return 32L;
  }

  @Override
  public String getDisplayedTitle()
  {
    return getCollectionName();
  }
}

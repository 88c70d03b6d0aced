/*
 * Description item for a storage repository, built from a Repository object. It takes the
 * repository name, reads the device display name and device type from the attributes, and records
 * whether this is the default repository. Both plain and cloud-app visitors dispatch to their
 * repository overloads.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.visitor.CloudAppDescriptionVisitor;
import com.bridato.syncdrive.android.model.visitor.DescriptionVisitor;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository;
import com.minonia.mobilecomponents.android.dvapi.repo.Attribute;

import java.util.List;

public class RepositoryDescriptionItem extends DescriptionItem
  implements CloudAppDescriptionItem
{
    private static final long serialVersionUID = 1587325915515414073L;
    private boolean mIsDefault;

    public RepositoryDescriptionItem(Repository repository, boolean isDefault)
    {
      setRepoName(repository.getName());
      updateDeviceDisplayNameAndType(repository);
      this.mIsDefault = isDefault;
    }

    @Override
    public void acceptVisitor(CloudAppDescriptionVisitor visitor) {
      visitor.visit(this);
    }

    @Override
    public void acceptVisitor(DescriptionVisitor visitor)
    {
      visitor.visit(this);
    }

    public void updateDeviceDisplayNameAndType(Repository repository) {
      // A null attribute list leaves the device fields unchanged; when an attribute name repeats,
      // the last value wins.
      List<Attribute> attributes = repository.getAttributes();
      if (attributes != null)
        for (Attribute attribute : attributes) {
          String name = attribute.getName();
          if ("deviceDisplayName".equals(name)) {
            setDeviceDisplayName(attribute.getContent());
            // Skips the device type check once the name has matched the display name.
            continue;
        }
          if ("deviceType".equals(name))
            setDeviceType(attribute.getContent()); 
        }
    }
}

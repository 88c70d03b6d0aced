/*
 * Fallback description item for files that have no dedicated type: it reports file type "DOCUMENT"
 * and data class type -1, shows its title, and dispatches visitors to their own overload.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.visitor.DescriptionVisitor;

public class NotSupportedDescriptionItem extends DescriptionItem
{
    private static final long serialVersionUID = 1L;

    @Override
    public void acceptVisitor(DescriptionVisitor visitor)
    {
        visitor.visit(this);
    }

    @Override
    public String getFileType()
    {
        return "DOCUMENT";
    }

    @Override
    public long getDataClassType()
    {
        return -1L;
    }

    @Override
    public String getDisplayedTitle()
    {
        return getTitle();
    }
}

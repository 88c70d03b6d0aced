/*
 * Document variant of a description item that reports a fixed type and class code, sends visitors
 * to the document overload, and keeps a one-letter section index taken from its title.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.visitor.DescriptionVisitor;
import com.minonia.android.extensions.StringExtKt;

public class DocumentDescriptionItem extends DescriptionItem {


    private static final long serialVersionUID = 1L;
    private String sectionIndex = "";

    @Override
    public void acceptVisitor(DescriptionVisitor visitor) {
        visitor.visit(this);
    }


    @Override
    public long getDataClassType() {
        return 4L;
    }

    @Override
    public String getDisplayedTitle() {
        return getTitle();
    }

    @Override
    public String getFileType() {
        return "DOCUMENT";
    }

    /**
     * The section index becomes the first character of the title in upper case, so "report" gives
     * "R"; a null or empty title leaves the previous index untouched.
     */
    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        if (title != null && !title.isEmpty()) {
            this.sectionIndex = StringExtKt.toUpperCaseWithLocale(title.substring(0, 1));
        }
    }

    /**
     * Never returns null; a null set through setSectionIndex reads back as an empty string.
     */
    public String getSectionTile() {
        return sectionIndex == null ? "" : sectionIndex;
    }

    public void setSectionIndex(String sectionTitle) {
        this.sectionIndex = sectionTitle;
    }
}

/*
 * Declares one visit overload for each of six description item types, the base DescriptionItem
 * among them. Java chooses the overload from the argument's declared type at compile time, not
 * from its runtime class.
 */
package com.bridato.syncdrive.android.model.visitor;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;

public interface DescriptionVisitor {

    /**
     * Receives any argument whose declared type is DescriptionItem, whatever its runtime class.
     */
    void visit(DescriptionItem descriptionItem);

    void visit(PictureDescriptionItem descriptionItem);

    void visit(MovieDescriptionItem descriptionItem);

    void visit(SongDescriptionItem descriptionItem);

    void visit(DocumentDescriptionItem descriptionItem);

    void visit(NotSupportedDescriptionItem descriptionItem);

}

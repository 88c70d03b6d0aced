/*
 * Adds six visit overloads for further description item types to the six inherited from
 * DescriptionVisitor. Java picks an overload from the argument's declared type at compile time, so
 * these methods run only when the caller holds a reference of the specific item type.
 */
package com.bridato.syncdrive.android.model.visitor;

import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.RepositoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;

/**
 * An implementing class must provide all twelve visit methods, the six declared here and the six
 * inherited.
 */
public interface CloudAppDescriptionVisitor extends DescriptionVisitor {

    void visit(RepositoryDescriptionItem descriptionItem);

    void visit(FolderDescriptionItem descriptionItem);

    void visit(PictureAlbumsDescriptionItem descriptionItem);

    void visit(VideoCollectionsDescriptionItem descriptionItem);

    void visit(GalleryAlbumsDescriptionItem descriptionItem);

    void visit(SongGroupsDescriptionItem descriptionItem);

}

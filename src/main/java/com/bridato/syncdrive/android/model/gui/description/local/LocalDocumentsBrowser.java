/*
 * Contract for listing document files found on local storage as description items.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;

import java.util.List;

public interface LocalDocumentsBrowser {

    List<DocumentDescriptionItem> retrieveAllDocuments();
}

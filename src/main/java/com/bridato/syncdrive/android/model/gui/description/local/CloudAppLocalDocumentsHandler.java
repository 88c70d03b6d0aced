/*
 * Singleton LocalDocumentsHandler that passes log and context to its parent and answers
 * retrieveAllDocuments by delegating to an injected LocalDocumentsBrowser.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.Context;

import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.minonia.android.util.Log;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CloudAppLocalDocumentsHandler extends LocalDocumentsHandler {

    private final LocalDocumentsBrowser mLocalDocumentsBrowser;

    @Inject
    public CloudAppLocalDocumentsHandler(
            Log log, LocalDocumentsBrowser localDocumentsBrowser, Context context) {
        super(log, context);
        mLocalDocumentsBrowser = localDocumentsBrowser;
    }

    /**
     * Returns the browser's list as it comes, with no filtering or copying in this class.
     */
    public List<DocumentDescriptionItem> retrieveAllDocuments() {
        return mLocalDocumentsBrowser.retrieveAllDocuments();
    }
}

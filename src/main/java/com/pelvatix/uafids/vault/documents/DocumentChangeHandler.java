/*
 * Predicate bound to one DocumentChange. invoke casts its argument to DocumentCellViewModel and
 * returns the Boolean from the PasswordManager check that kind selects, so it fits any place that
 * expects a one-argument function.
 */
package com.pelvatix.uafids.vault.documents;

import com.pelvatix.uafids.vault.documents.model.DocumentCellViewModel;
import com.pelvatix.uafids.vault.documents.model.DocumentChange;

import kotlin.jvm.functions.Function1;

// Kind selects which PasswordManager match check runs against the change.
public final class DocumentChangeHandler implements Function1 {
    public final DocumentChange change;
    /**
     * Kinds 0 and 2 match against the change, and 1 and any other value match against a web
     * account. Kinds 0 and 1 test for duplicate entries, and the rest test for weak ones.
     */
    public final int kind;

    public DocumentChangeHandler(DocumentChange change, int kind) {
        this.kind = kind;
        this.change = change;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return PasswordManager.isDuplicateEntryMatchingChange(change, (DocumentCellViewModel) obj);
            case 1:
                return PasswordManager.isDuplicateEntryMatchingWebAccount(change, (DocumentCellViewModel) obj);
            case 2:
                return PasswordManager.isWeakEntryMatchingChange(change, (DocumentCellViewModel) obj);
            default:
                return PasswordManager.isWeakEntryMatchingWebAccount(change, (DocumentCellViewModel) obj);
        }
    }
}

/*
 * Bundles fourteen predicate bodies behind one Predicate type. The constructor fixes a captured
 * object and an integer kind. test then switches on kind to pick which static helper or instance
 * method to call with the captured object and the tested value. Both fields are final, so an
 * instance runs the same branch for its whole life.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import com.pelvatix.uafids.vault.documents.DocumentChangeHandler;
import com.pelvatix.uafids.vault.documents.PasswordManager;
import com.pelvatix.uafids.vault.documents.model.DocumentsViewModelKt;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Path;
import java.util.function.Predicate;

import org.apache.commons.io.ByteOrderMark;
import org.apache.commons.io.file.PathFilter;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.WildcardFilter;
import org.apache.commons.io.input.BOMInputStream;
import org.apache.commons.io.monitor.FileAlterationListener;
import org.apache.commons.io.monitor.FileAlterationObserver;

/**
 * Several predicates in one class; {@code kind} selects which one {@link #test(Object)} runs
 * against the captured object.
 */
public final class DispatchPredicate implements Predicate {
    /**
     * Receiver or first argument for the selected branch; its runtime type must match what that
     * branch casts it to, or test throws ClassCastException.
     */
    public final Object captured;
    /**
     * Values 0 to 12 pick an explicit case; any other value, negative ones included, falls to the
     * default branch.
     */
    public final int kind;

    public DispatchPredicate(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object value) {
        int kind = this.kind;
        Object captured = this.captured;
        switch (kind) {
            case 0:
                // Kinds 0 to 7 hand the captured object and the raw value to static helpers; for
                // kind 0 the value must be a WeakReference.
                return LocalMediaManager.matchesListener((LocalMediaManager.OnLocalMediaListener) captured, (WeakReference) value);
            case 1:
                return PasswordManager.invokeDuplicateListFilter((DocumentChangeHandler) captured, value);
            case 2:
                return PasswordManager.invokeDuplicateListPredicate((DocumentChangeHandler) captured, value);
            case 3:
                return PasswordManager.invokeWeakListPredicate((DocumentChangeHandler) captured, value);
            case 4:
                return PasswordManager.invokeWeakListFilter((DocumentChangeHandler) captured, value);
            case 5:
                return DocumentsViewModelKt.applyUpdateDocumentPredicate$lambda4((com.telteno.ucf.n.a.e.a_2) captured, value);
            case 6:
                return DocumentsViewModelKt.applyRemoveSectionPredicate$lambda11((com.telteno.ucf.n.a.e.a_2) captured, value);
            case 7:
                return DocumentsViewModelKt.applyRemoveDocumentPredicate$lambda8((com.telteno.ucf.n.a.e.a_2) captured, value);
            case 8:
                return PathUtils.a((PathFilter) captured, (Path) value);
            case 9:
                // Kind 9 adapts an IOFileFilter to Predicate by calling its File overload of
                // accept.
                return ((IOFileFilter) captured).accept((File) value);
            case 10:
                return WildcardFilter.a((Path) captured, (String) value);
            case 11:
                return BOMInputStream.b((BOMInputStream) captured, (ByteOrderMark) value);
            case 12:
                // The cast runs before equals, so a value of another type throws instead of
                // returning false, while null passes the cast.
                return ((FileAlterationObserver) captured).equals((FileAlterationObserver) value);
            default:
                return ((FileAlterationListener) captured).equals((FileAlterationListener) value);
        }
    }
}

/*
 * Predicate whose int kind picks how a candidate object is compared with the stored expected
 * string, and what type the candidate is cast to. Kind 0 tests a Feature attribute name, 1 defers
 * to FileNode, 2 is exact String equality, 3 compares an IOCase name, 4 compares a
 * FileSystemProvider scheme ignoring case, and every other kind runs a commons-io wildcard match.
 * A candidate of the wrong type for its kind fails with ClassCastException.
 */
package com.minonia.android.nabretrofit.model.accountsummary;

import com.minonia.android.nabretrofit.model.getendpoint.AttributeType;
import com.minonia.mobilecomponents.android.dvapi.repo.Attribute;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import java.nio.file.spi.FileSystemProvider;
import java.util.function.Predicate;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOCase;

public final class StringMatchPredicate implements Predicate {
    public final int kind;
    public final String expected;

    public StringMatchPredicate(String expected, int kind) {
        this.kind = kind;
        this.expected = expected;
    }

    @Override
    public final boolean test(Object candidate) {
        int kind = this.kind;
        String expected = this.expected;
        switch (kind) {
            case 1: {
                return FileNode.isSystemAttributeNamed(expected, (Attribute)candidate);
            }
            case 2: {
                // A null candidate gives false; a null expected throws NullPointerException.
                return expected.equals((String)candidate);
            }
            case 3: {
                return ((IOCase)candidate).getName().equals(expected);
            }
            case 4: {
                // Case-insensitive, so expected "FILE" matches a provider whose scheme is "file".
                return ((FileSystemProvider)candidate).getScheme().equalsIgnoreCase(expected);
            }
            case 0: {
                return Feature.matchesAttributeName(expected, (AttributeType)candidate);
            }
            default: {
                // wildcardMatch takes the file name first, so expected is the name and the
                // candidate is the pattern: candidate "*.jpg" matches expected "photo.jpg",
                // case-sensitively.
                return FilenameUtils.wildcardMatch(expected, (String)candidate);
            }
        }
    }
}

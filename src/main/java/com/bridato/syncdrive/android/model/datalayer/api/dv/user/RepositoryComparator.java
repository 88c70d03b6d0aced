package com.bridato.syncdrive.android.model.datalayer.api.dv.user;

import android.text.TextUtils;

import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository;

import java.util.Comparator;
import java.util.List;

/**
 * Orders the repositories using the deviceDisplayName of the repository,
 * unless it is not set - the repository name is used instead.
 *
 * The special repository names come first, then all other repositories by alphabetical order.
 */
public class RepositoryComparator implements Comparator<Repository> {
    private final List<String> specialReposNames;

    public RepositoryComparator(final List<String> specialReposNames) {
        this.specialReposNames = specialReposNames;
    }

    /**
     * Names that are null or empty fall back to getName(); a null fallback name then throws
     * NullPointerException.
     */
    @Override
    public int compare(final Repository lhs, final Repository rhs) {
        String lhsName = lhs.getDeviceDisplayName();
        String rhsName = rhs.getDeviceDisplayName();
        if(TextUtils.isEmpty(lhsName)) {
            lhsName = lhs.getName();
        }
        if(TextUtils.isEmpty(rhsName)) {
            rhsName = rhs.getName();
        }

        // Special names are checked in list order, and lhs is tested before rhs at each step. If
        // both match specials, the earlier one in the list wins; if lhs is checked first, it
        // always wins when both names are equal.
        for (final String reposName: specialReposNames) {
            if(lhsName.equals(reposName)) {
                return -1;
            } else if(rhsName.equals(reposName)) {
                return 1;
            }
        }

        // Comparison is by String.compareTo, so it is case-sensitive; "Zed" comes before "apple".
        return lhsName.compareTo(rhsName);
    }
}

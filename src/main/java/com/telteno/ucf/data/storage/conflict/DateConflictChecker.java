/*
 * Rejects a change whose timestamp is later than the stored modification instant by throwing
 * ServiceException.
 */
package com.telteno.ucf.data.storage.conflict;

import com.backend.client.errors.ServiceException;

import java.time.Instant;
import java.util.Date;

import org.jetbrains.annotations.Nullable;

public final class DateConflictChecker {

    // Fails when the given date lies after the stored instant.
    public static void checkConflict(@Nullable Date conflictModAt, @Nullable Instant dbMod) throws ServiceException {
        // If either value is null, nothing is compared and the method returns normally.
        if (dbMod != null && conflictModAt != null) {
            Instant conflictModInst = conflictModAt.toInstant();
            // isAfter is strict: equal instants pass, and one a second later throws.
            if (conflictModInst != null && conflictModInst.isAfter(dbMod)) {
                throw new ServiceException("", "", null, "conflict", null, null, null, 116, null);
            }
        }
    }

}

/*
 * Accumulates scan counts across calls and keeps the latest rank, detail, accessibilityEvent and a
 * last segment derived from the detail. The constructor sets defaults, creates the id list and
 * then delegates to update, so construction counts as the first update. Each later update adds the
 * counts and ids to the running totals but replaces the latest-value fields.
 */
package com.telteno.ufo.telemetry;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds counting data accumulated over updates.
 */
public final class ScanStats {
    // Item counts.
    long enabled, disableRequested, valuesCount, valueCount, passwordChanged, callbacks,
            fsAccessibility, disabled, create, serviceConnected, homeAction, backAction, destroy,
            accessibilityEvent;
    /**
     * Replaced rather than summed by update, and taken from detail when the detail contains a
     * segment.
     */
    String lastSegment;
    long rank;
    String detail;

    // Collected ids.
    final List<Integer> ids;

    //
    // Constructors.
    //

    /**
     * Constructor. Calls update with the given values, passing 0 for passwordChanged and create.
     */
    public ScanStats(final List<Integer> ids,
                     final long enabled, final long disableRequested, final long valuesCount,
                     final long valueCount, final long passwordChanged, final long callbacks,
                     final long fsAccessibility, final long disabled, final long create,
                     final long serviceConnected, final long homeAction, final long backAction,
                     final long destroy, final long accessibilityEvent, final String lastSegment,
                     final long rank, final String detail) {
        // Of these defaults only the empty lastSegment matters: update always overwrites
        // accessibilityEvent, rank and detail, and an empty lastSegment lets the passed-in value
        // be used.
        this.accessibilityEvent = 0;
        this.lastSegment = "";
        this.rank = -1;
        this.detail = "";

        // The list must exist before update runs, because update appends to it.
        this.ids = new ArrayList<Integer>();

        // passwordChanged and create are passed as 0, so the constructor's values for those two
        // are dropped and both start at zero.
        update(ids, enabled, disableRequested, valuesCount, valueCount, 0, callbacks,
                fsAccessibility, disabled, 0, serviceConnected, homeAction, backAction, destroy,
                accessibilityEvent, lastSegment, rank, detail);
    }

    /**
     * Adds the counts to the running totals and stores the latest accessibilityEvent, rank and
     * detail.  The last segment is taken from the detail text after the last " :: ", or from
     * the given value when none was found.
     */
    public final void update(final List<Integer> ids, final long enabled, final long disableRequested,
                             final long valuesCount, final long valueCount, final long passwordChanged,
                             final long callbacks, final long fsAccessibility, final long disabled,
                             final long create, final long serviceConnected, final long homeAction,
                             final long backAction, final long destroy, final long accessibilityEvent,
                             final String lastSegment, final long rank, final String detail) {
        // A null ids list is skipped; ids are appended, not merged, so duplicates are kept.
        if (ids != null) this.ids.addAll(ids);

        this.enabled += enabled;
        this.disableRequested += disableRequested;
        this.valuesCount += valuesCount;
        this.valueCount += valueCount;
        this.passwordChanged += passwordChanged;
        this.callbacks += callbacks;
        this.fsAccessibility += fsAccessibility;
        this.disabled += disabled;
        this.create += create;
        this.serviceConnected += serviceConnected;
        this.homeAction += homeAction;
        this.backAction += backAction;
        this.destroy += destroy;
        // Unlike the counts above, these three are replaced by each call, and a null detail is
        // stored as null.
        this.accessibilityEvent = accessibilityEvent;
        this.rank = rank;
        this.detail = detail;

        if ((this.detail != null) && (!this.detail.isEmpty())) {
            // lastIndexOf picks the final separator: for detail "a :: b :: c" the index is 6, and
            // substring(6 + 4) gives "c".
            final int segmentIndex = this.detail.lastIndexOf(" :: ");

            if (segmentIndex != -1) {
                // A detail that ends in the separator yields an empty segment, which the fallback
                // below then replaces.
                this.lastSegment = this.detail.substring(segmentIndex + 4);
            }
        }

        // The passed value is used only when no segment is stored; a non-empty segment from an
        // earlier update survives a later detail without the separator.
        if ((this.lastSegment == null) || (this.lastSegment.isEmpty())) {
            this.lastSegment = lastSegment;
        }
    }
}

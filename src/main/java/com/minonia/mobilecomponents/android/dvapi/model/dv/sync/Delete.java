package com.minonia.mobilecomponents.android.dvapi.model.dv.sync;

/**
 * Sync command that removes the item at its path.
 */
public class Delete extends Command {
}

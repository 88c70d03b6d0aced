package com.minonia.nab.sync;

/**
 * Interface specifying the account selected for backup.
 *
 */
public interface NabSyncAccount {

    /**
     * Returns the account name.
     *
     * @return the account name
     */
    String getName();

    /**
     * Returns the account display name.
     *
     * @return the account display name
     */
    String getDisplayName();

    /**
     * Returns the account type.
     *
     * @return the account type
     */
    String getType();

    /**
     * Is the option selected in the settings.
     *
     * @return Is the option selected in the settings.
     */
    boolean isSelected();

    /**
     * Change the select status.
     *
     * @param selected
     *            the select status.
     */
    void select(boolean selected);

    /**
     * Is it the recommended account to choose.
     *
     * @return Is it the recommended account to choose.
     */
    boolean isDefault();

}

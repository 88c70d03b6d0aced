/*
 * Repository operations: create one from the dvtransfer package's ItemRepositoryQuery, list
 * repositories, and create the default one. Every method declares ModelException for failures.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user;

import com.bridato.syncdrive.android.model.ModelException;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repositories;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery;

public interface RepositoryManager {
    Repository create(ItemRepositoryQuery query) throws ModelException;

    Repositories list() throws ModelException;

    void createDefaultRepo() throws ModelException;
}

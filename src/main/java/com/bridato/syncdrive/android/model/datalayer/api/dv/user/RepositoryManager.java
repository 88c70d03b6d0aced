package com.bridato.syncdrive.android.model.datalayer.api.dv.user;

import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repositories;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery;

/**
 * Creates and lists repositories; createDefaultRepo takes no arguments and returns nothing.
 */
public interface RepositoryManager {
    Repository create(ItemRepositoryQuery query);

    Repositories list();

    void createDefaultRepo();
}

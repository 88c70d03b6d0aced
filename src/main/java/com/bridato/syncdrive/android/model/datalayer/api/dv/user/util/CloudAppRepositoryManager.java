package com.bridato.syncdrive.android.model.datalayer.api.dv.user.util;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository;

/**
 * Extends the shared repository contract with lookup, creation and update of a single repository.
 */
public interface CloudAppRepositoryManager extends RepositoryManager {
    
    Repository getRepository(String userId);
    
    Repository repositoryCreationRequest(Repository repository);
    
    Repository updateRepositoryRequest(Repository ob);

}

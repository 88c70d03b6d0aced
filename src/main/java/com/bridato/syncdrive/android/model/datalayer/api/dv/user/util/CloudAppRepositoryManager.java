/*
 * Adds three repository calls to RepositoryManager: fetching the Repository for a user id, sending
 * a creation request and sending an update request, each returning a Repository or throwing
 * ModelException.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.util;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository;

public interface CloudAppRepositoryManager extends RepositoryManager {
    
    Repository getRepository(String userId) throws ModelException;
    
    Repository repositoryCreationRequest(Repository repository) throws ModelException;
    
    Repository updateRepositoryRequest(Repository ob) throws ModelException;

}

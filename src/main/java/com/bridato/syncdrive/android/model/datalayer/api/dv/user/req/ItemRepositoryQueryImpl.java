package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.ModelException;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.util.Collections;
import java.util.List;

import lombok.SneakyThrows;

/**
 * Carries a repository name and a list of repository names. Equality depends on the name alone.
 */
public class ItemRepositoryQueryImpl implements ItemRepositoryQuery {

    private String name;

    private List<String> repoList = Collections.emptyList();

    public ItemRepositoryQueryImpl() {
    }

    @SneakyThrows
    public void setName(Path item) {
        if(item != null && item.getPath() != null) {
            String path = item.getPath();
            int startIndex = path.indexOf(REPO_LINK);
            if(startIndex > 0) {
                startIndex += REPO_LINK.length();
                int endIndex = path.indexOf('/', startIndex);
                name = path.substring(startIndex, endIndex);
            }
        } else {
            throw new ModelException("ERR_DL_0002", "Parameters of repository are not correct");
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Two instances are equal when their names match. Any object that is not an
     * ItemRepositoryQueryImpl is unequal. The repository list is ignored.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        boolean equals = false;
        if(obj instanceof ItemRepositoryQueryImpl) {
            ItemRepositoryQueryImpl myObj = (ItemRepositoryQueryImpl)obj;
            equals = name.equals(myObj.getName());
        }

        return equals;
    }

    public String getName() {
        return name;
    }

    public List<String> getRepoList() {
        return repoList;
    }

    public void setRepoList(List<String> repoList) {
        this.repoList = repoList;
    }

}

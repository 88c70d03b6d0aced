package com.bridato.syncdrive.android.model.gui.description.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a description query: the items from position mStartItem to mEndItem of a result
 * that holds mTotalCount items in all, with flags for the first and the last page.
 */
public class DescriptionContainer<T> implements Serializable {

    private static final long serialVersionUID = -2617253432871394560L;

    List<T> mResultList = new ArrayList<>();
    int mStartItem;
    int mEndItem;
    int mTotalCount;
    boolean mFirstContainer;
    boolean mFinalContainer;

    public List<T> getResultList() {
        return mResultList;
    }

    public void setResultList(List<T> resultList) {
        mResultList = resultList;
    }

    public int getStartItem() {
        return mStartItem;
    }

    public void setStartItem(int startItem) {
        mStartItem = startItem;
    }

    public int getEndItem() {
        return mEndItem;
    }

    public void setEndItem(int endItem) {
        mEndItem = endItem;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public void setTotalCount(int totalCount) {
        mTotalCount = totalCount;
    }

    public boolean isFirstContainer() {
        return mFirstContainer;
    }

    public void setFirstContainer(boolean firstContainer) {
        mFirstContainer = firstContainer;
    }

    public boolean isFinalContainer() {
        return mFinalContainer;
    }

    public void setFinalContainer(boolean finalContainer) {
        mFinalContainer = finalContainer;
    }
}

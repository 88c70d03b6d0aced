/*
 * Adds paging bounds, sort order and density to the item type kept by QueryDtoImpl. getContents
 * builds a text key: '#', the type, '@start@end@pageSize@', then the sort info. toString returns
 * that key, and hashCode folds it with a 31 multiplier, caching the result until a setter raises
 * the shared needsRehash flag. Density is in neither the key nor equals, and setting it does not
 * raise the flag.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query;

import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;

public class ListQueryDtoImpl extends QueryDtoImpl implements ListQueryDto {

	private static final long serialVersionUID = -1875618102267693652L;

	/**
	 * Defaults to FULL_QUERY; no constructor changes it, including the one that copies another
	 * ListQueryDto.
	 */
	private QueryDensity mQueryDensity = QueryDensity.FULL_QUERY;

	private SortInfoDto mSorting;

	private int mPageSize;

	private int mStartItem;

	private int mEndItem;

	/**
	 * Copies only the item type; bounds and page size start at 0 and sorting is a new SortInfoDto.
	 */
	public ListQueryDtoImpl(QueryDto queryDto) {
		super();
		mSorting = new SortInfoDto();
		setTypeOfItem(queryDto.getTypeOfItem());
	}

	public ListQueryDtoImpl(String typeOfItem) {
		super();
		mSorting = new SortInfoDto();
		setTypeOfItem(typeOfItem);
	}

	/**
	 * Copies type, bounds, sorting and page size, but not density; the sorting stored is whatever
	 * object getSorting returns, not a new copy.
	 */
	public ListQueryDtoImpl(ListQueryDto queryDto) {
		super();
		mSorting = new SortInfoDto();
		setTypeOfItem(queryDto.getTypeOfItem());
		setEndItem(queryDto.getEndItem());
		setStartItem(queryDto.getStartItem());
		setSorting(queryDto.getSorting());
		setPageSize(queryDto.getPageSize());
	}

	public ListQueryDtoImpl() {
		super();
		mSorting = new SortInfoDto();
	}

	@Override
	public boolean equals(Object obj) {
		boolean ret = false;
		if (obj instanceof ListQueryDtoImpl) {
			ListQueryDtoImpl lqd = (ListQueryDtoImpl) obj;
			ret = mEndItem == lqd.mEndItem
					&& mPageSize == lqd.mPageSize
					&& mStartItem == lqd.mStartItem
					&& compareObjects(mSorting, lqd.mSorting)
					&& super.equals(obj);
		}

		return ret;
	}

	/**
	 * Two nulls count as equal; otherwise equality is decided by first.equals(second).
	 */
	public boolean compareObjects(Object first, Object second) {
		return (first == null && second == null)
				|| (first != null && first.equals(second));
	}

	public StringBuilder getContents() {
		StringBuilder contents = getContents(96);
		contents.append('@').append(mStartItem).append('@').append(mEndItem)
				.append('@').append(mPageSize).append('@');
		if (mSorting != null) {
			mSorting.appendSortInfoDto(contents);
		}
		return contents;
	}

	public int getEndItem() {
		return mEndItem;
	}

	public int getPageSize() {
		return mPageSize;
	}

	@Override
	public QueryDensity getQueryDensity() {
		return mQueryDensity;
	}

	@Override
	public SortInfoDto getSorting() {
		return mSorting;
	}

	@Override
	public int getStartItem() {
		return mStartItem;
	}

	/**
	 * Example: for a key '#a', 0*31+35 gives 35, then 35*31+97 gives 1182. If the flag was already
	 * false, the cached value is returned and the key is not rebuilt.
	 */
	@Override
	public int hashCode() {
		int calculatedHashCode = 0;
		if (needsRehash.compareAndSet(true, false)) {
			StringBuilder contents = getContents();
			calculatedHashCode = 0;
			for (int i = 0, contentsLength = contents.length(); i < contentsLength; i++) {
				char c = contents.charAt(i);
				calculatedHashCode = calculatedHashCode * 31 + c;
			}
			hashCode = calculatedHashCode;
		}
		return hashCode;
	}

	public void setEndItem(int endItem) {
		needsRehash.set(true);
		mEndItem = endItem;
	}

	public void setPageSize(int pageSize) {
		needsRehash.set(true);
		mPageSize = pageSize;
	}

	@Override
	public void setQueryDensity(QueryDensity queryDensity) {
		this.mQueryDensity = queryDensity;
	}

	public void setSorting(SortInfoDto sorting) {
		needsRehash.set(true);
		mSorting = sorting;
	}

	public void setStartItem(int startItem) {
		needsRehash.set(true);
		mStartItem = startItem;
	}

	@Override
	public String toString() {
		return getContents().toString();
	}

}

/*
 * Extends QueryDto with read and write access to a list query's paging bounds (start item, end
 * item, page size), its SortInfoDto sort order and a QueryDensity level.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query;

import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;

public interface ListQueryDto extends QueryDto {
	
	/**
	 * Density levels a query can carry; ListQueryDtoImpl starts every instance at FULL_QUERY.
	 */
	public enum QueryDensity {
		FULL_QUERY,
		SLIM_QUERY,
		ID_QUERY
	}
	public int getEndItem();
	
	public int getPageSize();
	
	public QueryDensity getQueryDensity();
	
	public SortInfoDto getSorting();
	
	public int getStartItem();
	
	public void setEndItem(int endItem);
	
	public void setPageSize(int pageSize);
	
	public void setQueryDensity(QueryDensity queryDensity);
	
	public void setSorting(SortInfoDto sorting);
	
	public void setStartItem(int startItem);
	
}

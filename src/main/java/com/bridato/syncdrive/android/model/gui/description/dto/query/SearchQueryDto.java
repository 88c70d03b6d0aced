/*
 * A list query that also exposes a read-only query name.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query;

public interface SearchQueryDto extends ListQueryDto {
	
	public String getQueryName();

}

/*
 * A CloudAppListQueryDto that collects song group name patterns and returns them as a list.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query;

import java.util.List;

public interface SongGroupsQueryDto extends CloudAppListQueryDto {
	
	public void addSongGroupName(String namePattern);
	
	public List<String> getSongGroupNames();

}

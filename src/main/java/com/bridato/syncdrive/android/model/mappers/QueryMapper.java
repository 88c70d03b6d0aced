package com.bridato.syncdrive.android.model.mappers;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;

/**
 * Turns a GUI list query into the parameters of the matching server request.
 */
public interface QueryMapper {

    FolderDetailQueryParameters folderMapper(ListQueryDto listQueryDto);
}

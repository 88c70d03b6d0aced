package com.bridato.syncdrive.android.model.mappers;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.SearchQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.gui.description.dto.query.CloudAppListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;

/**
 * Query mapping for the cloud app: builds file, playlist and summary search parameters from gui
 * request dtos on top of the shared mapping in QueryMapper.
 */
public interface CloudAppQueryMapper extends QueryMapper {
    /**
     * Maps item query dto to file detail query parameters
     *
     * @param itemQueryDto - item query dto
     * @return file details query parameters
     */
    FileDetailQueryParameters mapperToOneFile(ItemQueryDto itemQueryDto);

    /**
     * Maps gui request to <code>PlaylistDefinitionParameters</code>
     *
     * @param cloudAppListQueryDto - gui request to be build from.
     * @return <code>PlaylistDefinitionParameters</code>
     */
    PlaylistDefinitionParameters playlistsMapper(CloudAppListQueryDto cloudAppListQueryDto);

    /**
     * Maps gui request to <code>SearchQueryParameters</code>
     *
     * @param cloudAppListQueryDto - gui request to be build from.
     * @return <code>SearchQueryParameters</code>
     */
    SearchQueryParameters summaryMapper(CloudAppListQueryDto cloudAppListQueryDto);

    /**
     * Converts request type to query string
     *
     * @param typeOfItem - request type.
     * @return query string.
     */
    String toQueryString(String typeOfItem);
}

/*
 * A list query that also exposes a repository and path as strings.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query;

public interface CloudAppSearchQueryDto
        extends CloudAppListQueryDto, SearchQueryDto {
    String getRepository();

    String getPath();
}

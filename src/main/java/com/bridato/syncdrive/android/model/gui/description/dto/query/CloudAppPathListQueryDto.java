/*
 * A list query that also exposes a path as a string.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query;

public interface CloudAppPathListQueryDto extends CloudAppListQueryDto {
    String getPath();

}

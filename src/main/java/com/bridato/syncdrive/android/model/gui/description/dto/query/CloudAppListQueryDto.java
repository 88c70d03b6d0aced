/*
 * Joins the cloud-app, list-specific and generic list query contracts into one type.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query;

public interface CloudAppListQueryDto extends CloudAppQueryDto, CloudAppListQueryDtoSpecific, ListQueryDto {

}

/*
 * Combines the shared cloud-app settings with the base query contract.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query;

public interface CloudAppQueryDto extends CloudAppQueryDtoSpecific, QueryDto {
}

/*
 * Adds two count limits to DeviceProperties, with constants holding their upper caps.
 */
package com.bridato.syncdrive.android.model.configuration;

public interface CloudAppDeviceProperties extends DeviceProperties {

    int MAX_TOTAL_PAGE_COUNT = 72;

    int MAX_CACHING_ITEM_COUNT = 1200;


    int getMaxTotalPagingMechanismContainerCount();

    int getMaxCachingItemsCount();
}

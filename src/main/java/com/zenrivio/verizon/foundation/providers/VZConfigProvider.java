package com.zenrivio.verizon.foundation.providers;

import androidx.annotation.NonNull;

/**
 * The carrier URLs read from the product configuration: the ISPCAPI service's base URL, the
 * privacy (CCPA) page and the page where the user manages the subscription.
 */
public interface VZConfigProvider {
    @NonNull String getIspcapiBaseUrl();

    @NonNull String getCcpaUrl();

    @NonNull String getManageSubscriptionUrl();
}

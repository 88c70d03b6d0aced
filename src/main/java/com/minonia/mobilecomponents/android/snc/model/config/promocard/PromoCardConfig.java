/*
 * Holds the promo card list that Gson reads from a config's JSON and gives callers an empty list
 * instead of null when the key is missing.
 */
package com.minonia.mobilecomponents.android.snc.model.config.promocard;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class PromoCardConfig {

    @SerializedName("promoCard")
    private List<PromoCard> promoCard;

    /**
     * Returns the stored list itself, not a copy, and the empty fallback is immutable.
     */
    public List<PromoCard> getPromoCard() {
        if (promoCard != null) {
            return promoCard;
        } else {
            return Collections.emptyList();
        }
    }

    public void setPromoCard(List<PromoCard> promoCard) {
        this.promoCard = promoCard;
    }

    @Override
    public String toString() {
        return "PromoCardConfig{" +
                "promoCard=" + promoCard +
                '}';
    }
}

/*
 * Collects the repeated Feature elements that sit directly inside availablefeatures, with no extra
 * wrapper element, into a list in document order.
 */
package com.minonia.android.nabretrofit.model.accountsummary;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JacksonXmlRootElement(localName = "availablefeatures")
public class AvailableFeatures {

    @JacksonXmlProperty(localName = "Feature")
    @JacksonXmlElementWrapper(useWrapping = false)
    private List<Feature> features;

    public List<Feature> getFeatures() {
        // A null list, whether nothing was parsed or setFeatures got null, is replaced by a stored
        // empty list, so getFeatures never returns null and additions to the result are kept.
        if (features == null) {
            features = new ArrayList<>();
        }
        return features;
    }

    public void setFeatures(List<Feature> features) {
        this.features = features;
    }
}

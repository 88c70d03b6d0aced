/*
 * Collects extra query parameters for one Link and turns them into a URL through LinkBuilder. The
 * link is wrapped once in a LinkWrapper, whose parameter map is a private copy, so every add
 * method writes into that copy and leaves the original link untouched. Add methods return the same
 * instance for chaining, and buildUrl reads the accumulated map at call time, so additions must
 * come before it.
 */
package com.minonia.salt;

import com.minonia.android.network.interfaces.NetworkTask;
import com.minonia.salt.configuration.modules.GetAlternate;
import com.minonia.salt.configuration.modules.GetThumbnail;
import com.minonia.salt.util.LinkWrapper;
import com.minonia.salt.util.QueryParameters;

/**
 *
 * Holds the necessary information for building the request url.<br>
 */
public final class LinkRequest {

    private final Link linkWrapper;
    private final LinkBuilder linkBuilder;
    private NetworkTask networkTask;

    public LinkRequest(LinkBuilder linkBuilder, Link link, NetworkTask networkTask){
        this.linkBuilder = linkBuilder;
        this.linkWrapper = new LinkWrapper(link);
        this.networkTask = networkTask;
    }

    public LinkRequest addAccessToken(String accessToken){
        QueryParameters.addAccessToken(linkWrapper.getParameters(), accessToken);
        return this;
    }

    public LinkRequest addAutoRotation(Boolean autoRotation){
        QueryParameters.addAutoRotation(linkWrapper.getParameters(), autoRotation);
        return this;
    }

    public LinkRequest addCroppedImage(String x, String y, String width, String height){
        QueryParameters.addCroppedImage(linkWrapper.getParameters(), x, y, width, height);
        return this;
    }

    public LinkRequest addFeatureCode(String featureCode){
        QueryParameters.addFeatureCode(linkWrapper.getParameters(), featureCode);
        return this;
    }

    public LinkRequest addIgnorePivot(Boolean ignorePivot){
        QueryParameters.addIgnorePivot(linkWrapper.getParameters(), ignorePivot);
        return this;
    }

    /**
     * Size is recorded only for thumbnail tasks; for any other task, including null, the call does
     * nothing.
     */
    public LinkRequest addSizeParameters(Integer width, Integer height){
        if(networkTask != null && networkTask instanceof GetThumbnail){
            QueryParameters.addSize(linkWrapper.getParameters(), width, height);
        }
        return this;
    }

    /**
     *
     * Method responsible for: adding the strict param to request.
     *
     * @param strict added to the LinkRequest.
     * @return LinkRequest current instance
     */
    public LinkRequest addStrict(Boolean strict){
        QueryParameters.addStrict(linkWrapper.getParameters(), strict);
        return this;
    }

    /**
     * Any task that is not a GetAlternate is cast to GetThumbnail, so the task must be one of the
     * two; the builder adds the link's own access token only if no access-token entry was added
     * here.
     */
    public String buildUrl(){
        if(networkTask instanceof GetAlternate) {
            return linkBuilder.buildAlternateUrl(linkWrapper, (GetAlternate) networkTask);
        }else{
            return linkBuilder.buildThumbnailUrl(linkWrapper, (GetThumbnail) networkTask);
        }
    }
}

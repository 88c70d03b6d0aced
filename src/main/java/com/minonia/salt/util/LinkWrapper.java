/*
 * Link decorator that passes the tokens through and gives callers a mutable parameter map of their
 * own.
 */
package com.minonia.salt.util;

import com.minonia.salt.Link;

import java.util.LinkedHashMap;
import java.util.Map;

public class LinkWrapper implements Link {

    private Link link;
    private Map<String, String> map;

    public LinkWrapper(Link link){
        this.link = link;
    }

    @Override
    public String getAccessToken() {
        return link.getAccessToken();
    }

    @Override
    public String getContentToken() {
        return link.getContentToken();
    }

    @Override
    public Map<String, String> getParameters() {
        // Built once, on first access, by copying the wrapped link's entries in order; later calls
        // return the same map, so additions accumulate.
        if(map == null) {
            map = new LinkedHashMap<>();
            if(link.getParameters() != null){
                map.putAll(link.getParameters());
            }
        }
        return map;
    }
}

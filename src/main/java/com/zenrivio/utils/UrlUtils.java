/*
 * Extracts the part of a URL after its host, with leading slashes, the query and all whitespace
 * removed.
 */
package com.zenrivio.utils;

import android.webkit.URLUtil;

import com.zenrivio.android.debug.McLog;

import java.net.MalformedURLException;

public class UrlUtils {

    public static String getAbsolutePathAfterDomainName(String url)
            throws MalformedURLException {
        
        if (url == null) {
            throw new IllegalArgumentException("Argument passed is null");
        }
        
        if (!URLUtil.isValidUrl(url)) {
            throw new MalformedURLException("Invalid url passed");
        }
        
        String returnValue = new String(url);
        
        int indexOfColonDoubleSlash = returnValue.indexOf("://");
        
        if (indexOfColonDoubleSlash != -1) {
            indexOfColonDoubleSlash += 3;
            returnValue =
                returnValue.substring(indexOfColonDoubleSlash);
        }
        
        int indexOfSlash = returnValue.indexOf('/');
        
        if (indexOfSlash != -1) {
            returnValue = returnValue.substring(indexOfSlash);
            int indexOfQuestion = returnValue.indexOf('?');
    
            // Without a '?', indexOf gives -1 and substring throws. The exception is caught and
            // logged, so the whole path is kept.
            try {
                returnValue = returnValue
                        .substring(0, indexOfQuestion);
            } catch (StringIndexOutOfBoundsException e) {
                McLog.INSTANCE.e("", "URL is mailformed");
            }
            
            returnValue = returnValue.replaceAll("^[/]+", "");
        } else {
            returnValue = "";
        }
        
        // Strips every whitespace character, including ones inside the path.
        returnValue = returnValue.replaceAll("\\s", "");
        return returnValue;
    }
}

/*
 * Encodes and decodes form-urlencoded strings with UTF-8. Encoding turns a space into a plus sign
 * and decoding turns it back, so "a b" becomes "a+b".
 */
package com.minonia.mockable.java.net;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UrlFactory {
  @Inject
  public UrlFactory() {}

  public String decode(String s) throws UnsupportedEncodingException {
    return URLDecoder.decode(s, "UTF-8");
  }

  public String encode(String s) throws UnsupportedEncodingException {
    return URLEncoder.encode(s, "UTF-8");
  }
}

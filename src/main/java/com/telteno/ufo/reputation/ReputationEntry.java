package com.telteno.ufo.reputation;

/**
 * One item looked up by the reputation service: a URL (types "urlhost", "urlpath") or a hash of a
 * certificate or binary (types "cert", "bin"), and the verdict read back for it. Verdicts use the
 * scale of the lookup: clean 0, known clean certificate 2, pu 50, unwanted 80, malicious 99,
 * undetected 101, unknown 150, anything else -1.
 */
public final class ReputationEntry {
    /** Kind of item: "urlhost", "urlpath", "cert" or "bin". */
    public String type;
    /** The URL looked up, for URL items. */
    public String url;
    /** The hash looked up, for certificate and binary items. */
    public String hash;
    /** Name of the hash algorithm of {@link #hash}, sent as "hashType:hash". */
    public String hashType;

    /** True once a lookup answered for this item; resolved items are not sent again. */
    public boolean resolved;
    public int verdict = -1;
    public String detectionName;
    public String categoryName;
    public int prevalence;
    public boolean isFinal;
    /** JSON array of the URL's categories. */
    public String categories = "[]";
    public int trustworthiness;
    /** Cache lifetime the service allowed for the answer; -1 when it set none. */
    public int maxAgeSeconds = -1;
}

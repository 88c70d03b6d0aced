package app.callback;

import com.zenrivio.dsf.threat.ThreatFilter;

/**
 * SDK级威胁过滤器
 */
public interface SdkThreatFilter extends ThreatFilter {
}

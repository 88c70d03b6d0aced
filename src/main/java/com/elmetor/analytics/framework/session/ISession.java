package com.elmetor.analytics.framework.session;

/**
 * A product session: events close together in time share its id.
 */
public interface ISession {

    String getSessionId();
}

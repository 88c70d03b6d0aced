package com.zenrivio.csp.common.constants;

/**
 * Second values for periodic jobs; the deadline of 3600 is twice the 1800 latency.
 */
public class CspSchedulerConstants {

    //The default interval for Periodic Job
    public static final long JOB_PERIODIC_LATENCY_SEC_DEFAULT = 1800;  //30 minutes

    //The default deadline for Periodic Job
    public static final long JOB_PERIODIC_DEADLINE_SEC_DEFAULT = 3600;  //60 minutes

    // Job id shared by CSP related jobs
    public static final int JOB_ID_CSP_TASKS = 185;
    /**
     * Job ids must stay distinct from each other and from other scheduled job ids in the app.
     */
    public static final int JOB_ID_PERIODIC = 198;
}

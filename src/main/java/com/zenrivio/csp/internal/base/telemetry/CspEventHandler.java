/*
 * Routes telemetry to reporting according to a cached policy. Function calls reach
 * CspAggregationModel only when the policy enables function-call aggregation. Raw events are
 * dropped, fully reported or aggregated depending on a per-component flag. The inner PolicyEngine
 * copies the cached policy into an AtomicBoolean and two maps that the handlers read on each
 * event. load must succeed before either handler acts, and it also registers for dispatcher events
 * so later deliveries reload the policy, while unload withdraws that registration.
 */
package com.zenrivio.csp.internal.base.telemetry;

import android.content.Context;

import com.zenrivio.csp.internal.base.CspComponent;
import com.zenrivio.csp.internal.base.eventdispatcher.CspEventContext;
import com.zenrivio.csp.internal.base.eventdispatcher.CspEventIdentity;
import com.zenrivio.csp.internal.base.eventdispatcher.CspEventPacket;
import com.zenrivio.csp.internal.base.eventdispatcher.CspInternalEventRegistration;
import com.zenrivio.csp.internal.base.eventdispatcher.IEventDispatcher;
import com.zenrivio.csp.internal.base.eventdispatcher.IEventsListener;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.policy.CspPolicyClientV2;
import com.zenrivio.csp.internal.base.policy.CspPolicyInfo;
import com.zenrivio.csp.internal.base.policy.PolicyUtils;
import com.zenrivio.csp.internal.constants.BooleanMethodReturnType;
import com.zenrivio.csp.internal.constants.PolicyLookup;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class CspEventHandler implements IEventsListener {
    private static final String TAG = CspEventHandler.class.getSimpleName();
    IEventDispatcher eventDispatcher;
    /**
     * Becomes true only when dispatcher registration succeeds, and both handlers return early
     * while it is false.
     */
    boolean isLoaded;
    private PolicyEngine policyEngine;
    private CspAggregationModel aggregationModel;
    Context mContext;
    /**
     * Random token created in load and needed by unload to unregister; it stays null if load never
     * had a dispatcher.
     */
    private String policyToken;




    public CspEventHandler(Context context,CspAggregationModel cspAggregationModel)
    {
        mContext = context;
        aggregationModel = cspAggregationModel;
        policyEngine = new PolicyEngine();

    }

    /**
     * reloadPolicy replaces the flag object and both maps wholesale rather than changing them in
     * place.
     */
    public class PolicyEngine{

        /**
         * Maps event type to threshold, with "default" as the fallback key, and is null when no
         * cached policy exists.
         */
        ConcurrentHashMap<String, Integer> eventThresholds;
        /**
         * Maps component to the flag 0, 1 or 2 used in onHandleRawEvent, with "default" as the
         * fallback key. A null map makes every raw event drop.
         */
        ConcurrentHashMap<String,Integer> componentFlags;
        private CspEventHandler eventHandler = CspEventHandler.this;
        AtomicBoolean functionCallAggregation = new AtomicBoolean(false);

        public final void reloadPolicy() {
            Tracer.i(TAG, "reloading the policy");
            CspComponent parent = new CspComponent("telemetry","telpolicyengine = ");
            CspPolicyClientV2 cspPolicyClientV2 = eventHandler.getCspPolicyClientV2();
            cspPolicyClientV2.setParent(parent);
            // Reads only the locally cached policy through PolicyLookup.cache, so a reload
            // reflects whatever the cache holds at that moment.
            CspPolicyInfo csppolicyinfo = cspPolicyClientV2.getSerializedPolicy("YOUR_CSP_APP_ID",PolicyLookup.cache);
            if (csppolicyinfo != null && csppolicyinfo.getPolicy() != null && csppolicyinfo.getPolicy().getGeneralSettings() != null ) {
                Tracer.i(TAG, "Got cached policy for csp appid.");
                boolean policyFC = csppolicyinfo.getPolicy().getGeneralSettings().isFunctionCallAggregation();
                functionCallAggregation = new AtomicBoolean(policyFC);
                componentFlags = PolicyUtils.parsePolicyElementForAppAndFillMap(csppolicyinfo.getPolicy().getGeneralSettings().getComponentsToFlag());
                eventThresholds = PolicyUtils.parsePolicyElementForAppAndFillMap(csppolicyinfo.getPolicy().getGeneralSettings().getEventTypestothreshold());
                Tracer.i(TAG,"isFCAggregationEnabled:" + policyFC + ", componenttoflag:" + csppolicyinfo.getPolicy().getGeneralSettings().getComponentsToFlag() + ", eventthreshold:" + csppolicyinfo.getPolicy().getGeneralSettings().getEventTypestothreshold() );

            }
            else{
                // Without a complete cached policy all three values are reset, which turns off
                // function-call aggregation and makes onHandleRawEvent drop every raw event.
                Tracer.e(TAG, "No cached policy found for CSP Appid.So telemetry sdk will be in OFF conditon");
                functionCallAggregation = new AtomicBoolean(false);
                componentFlags = null;
                eventThresholds= null;
            }

        }

    }

    /**
     * Turns this single event into a report at once, without aggregation.
     */
    public void doFullReport(CspTelemetryOrigin origin, CspTelemetryRawEvent event)
    {
       Tracer.i(TAG, "Doing full report for" + event.getName());
       new CspTelemetryReport(mContext).ConvertToCSPReport(origin,event);
    }

    public CspPolicyClientV2 getCspPolicyClientV2()
    {
        return new CspPolicyClientV2(mContext,false);
    }

    public boolean load(IEventDispatcher dispatcher)
    {
        // Once loaded, further calls do nothing. After a failure, each call reads the policy again
        // and retries registration.
        if( isLoaded ) {
            return true;
        }

        eventDispatcher = dispatcher;
        // The policy is read before registering, so it is in place even when registration fails,
        // though the handlers stay inactive then.
        policyEngine.reloadPolicy();
        if (dispatcher!= null) {
            Tracer.i(TAG,"trying to register with eventdispatcher for policy refresh");
            CspInternalEventRegistration eventRegistration = new CspInternalEventRegistration();
            eventRegistration.setListener(this);
            CspEventContext context = new CspEventContext();
            // Subscribes this listener to the policy refresh event, identified by the app id, the
            // id "policyrefresh" and the category "core".
            context.setRegistrationData("telemetry.csppolicy");
            eventRegistration.setContext(context);
            CspEventIdentity identity = new CspEventIdentity();
            identity.setPpAppId("YOUR_CSP_APP_ID");
            identity.setEventAppid("YOUR_CSP_APP_ID");
            identity.setId("policyrefresh");
            identity.setCategory("core");
            eventRegistration.setIdentity(identity);
            policyToken = UUID.randomUUID().toString();
            isLoaded = dispatcher.internalRegister(eventRegistration,policyToken);
        }
        else {
            Tracer.e(TAG,"Dispatch object is empty");
        }

        if( isLoaded == false ) {
            Tracer.e(TAG, "load failure");
        }
        return isLoaded;
    }


    /**
     * Any packet delivered here triggers a reload, whatever its content, and the method always
     * returns true.
     */
    @Override
    public boolean onNewEvent(CspEventPacket cspEventPacket, CspEventContext cspEventContext) {
        // upon receiving a policy update event,the cached policy will be refreshed and the new policy will be used for event processing subsequently.
        if( policyEngine != null ) {
            policyEngine.reloadPolicy();
        }
        return true;
    }

    public void onHandleFunctionCall(CspTelemetryOrigin origin, CspTelemetryFunctionCall telemetryFunctionCall)
    {
        if( !isLoaded ) {
            return;
        }

        if( origin == null || telemetryFunctionCall == null ) {
            return;
        }

        // check if function call aggregation is enabled via policy
        String component = origin.getComponent();
        // Only the policy switch gates function calls: component flags and thresholds are not
        // checked here, and the result of postFunctionCall is ignored.
        boolean fcaggregation = policyEngine.functionCallAggregation.get();
        if (fcaggregation == false) {
            Tracer.i(TAG, "FCAggregation is disabled.So dropping fc event.");
            return;
        }

        if( aggregationModel != null ) {
            // if model is ready doing the fcaggreation for properly
            aggregationModel.postFunctionCall(origin, telemetryFunctionCall);
        }
    }

    public void onHandleRawEvent(CspTelemetryOrigin origin, CspTelemetryRawEvent telemetryRawEvent)
    {
        if( !isLoaded ) {
            return;
        }

        if( origin == null || telemetryRawEvent == null ) {
            return;
        }

        String component = origin.getComponent();
        Integer componentValue = null;
        // The component's own flag wins, and "default" applies only when the component has no
        // entry. If there is neither, the event is dropped.
        ConcurrentHashMap<String,Integer> componentFlagMap = policyEngine.componentFlags;
        if (componentFlagMap != null) {
            if (componentFlagMap.containsKey(component)) {
                componentValue = componentFlagMap.get(component);
            }
            else {
                if (componentFlagMap.containsKey("default")) {
                    componentValue = componentFlagMap.get("default");
                }
            }
        }

        if( componentValue == null ) {
            return;
        }


        // Flags other than 0, 1 and 2 fall to default and drop the event.
        switch( componentValue ) {
            case 0:
                // events disabled for the component
                Tracer.i(TAG, "Events disabled for component:" + origin.getComponent());
                break;

            case 1:
                // do full report
                Tracer.i(TAG, "Full reporting for component:" + origin.getComponent());
                doFullReport(origin,telemetryRawEvent);
                break;

            case 2:
                // do event aggregation for the component
                if( aggregationModel!=null) {
                    Tracer.i(TAG, "doing aggregation for component:" + origin.getComponent());
                    BooleanMethodReturnType<Long> methodReturnType = aggregationModel.postRawEvent(origin, telemetryRawEvent);
                    // A false result, from a missing name or an empty bucket id, also skips full
                    // reporting.
                    if (methodReturnType.isResult() == true) {
                        long eventsCount = methodReturnType.getValue();
                        String eventType = telemetryRawEvent.getType();
                        Integer threshold = null;
                        ConcurrentHashMap<String, Integer> eventsThresholdMap = policyEngine.eventThresholds;
                        if (eventsThresholdMap != null) {
                            if (eventsThresholdMap.containsKey(eventType)) {
                                threshold = eventsThresholdMap.get(eventType);
                            } else if (eventsThresholdMap.containsKey("default")) {
                                threshold = eventsThresholdMap.get("default");
                            }
                        }

                        // The running total includes this event. With a threshold of 5, the first
                        // five events of a key are both aggregated and fully reported, and the
                        // sixth onward are only aggregated. With no threshold entry, none are
                        // fully reported.
                        if (threshold != null && eventsCount <= threshold) {
                            doFullReport(origin, telemetryRawEvent);
                        } else {
                            Tracer.i(TAG, eventsCount + "Threshold crossed" + ".So no full reporting for event" + telemetryRawEvent.getName());
                        }
                    }
                }
                else {
                    Tracer.e(TAG, "Aggregation model is empty.So dropping");
                }
                break;

            default:
                break;
        }

    }

    /**
     * Replaces the engine whose policy values the handlers and onNewEvent use from then on.
     */
    public void setPolicyEngine(PolicyEngine policyEngine) {
        this.policyEngine = policyEngine;
    }

    public void unload()
    {
        Tracer.i(TAG,"unloading eventhandler");
        // Without a token, the dispatcher reference and isLoaded are left unchanged.
        if( policyToken == null || policyToken.isEmpty() == true ) {
            return;
        }
        if(eventDispatcher != null) {
            eventDispatcher.internalUnregister(policyToken);
        }
        eventDispatcher = null;
        isLoaded = false;
    }
}

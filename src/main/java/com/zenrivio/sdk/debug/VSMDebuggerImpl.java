/*
 * Routes the SDK's debug switches to the MCS engine. The logger is started and stopped through
 * VSMLogger with the application context. A caller's tracer is wrapped in TracerAdapter and handed
 * to the McsScanEngine singleton, which then logs back through that adapter.
 */
package com.zenrivio.sdk.debug;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.mcs.McsTracer;
import com.zenrivio.mcs.engine.McsScanEngine;
import com.zenrivio.mcs.logger.VSMLogger;
import com.zenrivio.sdk.vsm.debug.VSMDebugger;

public final class VSMDebuggerImpl implements VSMDebugger {

    /**
     * Forwards every McsTracer call, isLoggable included, unchanged to the wrapped VSMMcsTracer,
     * so the engine can log through a caller's tracer without knowing the SDK type.
     */
    public static final class TracerAdapter implements McsTracer{

        private final VSMMcsTracer tracer;        
        public TracerAdapter(final VSMMcsTracer tr){
            this.tracer = tr;        
        }

		@Override
		public final void d(String tag, String msg) {
			tracer.d(tag, msg);
		}

		@Override
		public final void e(String tag, String msg) {
			tracer.e(tag, msg);
		}

		@Override
		public final void i(String tag, String msg) {
			tracer.i(tag, msg);
		}

		@Override
		public final boolean isLoggable(String tag, int level) {
			return tracer.isLoggable(tag, level);
		}

		@Override
		public final void v(String tag, String msg) {
			tracer.v(tag, msg);
		}

		@Override
		public final void w(String tag, String msg) {
			tracer.w(tag, msg);
		}        
	}	
    private final Context appContext; 
	
    public VSMDebuggerImpl(final Context context) {    	
        // Only the application context is kept, so an Activity passed in is not held for the life
        // of this object.
        appContext = context.getApplicationContext();
	}
    
    @Override
	public final void startMcsEngineLogger() {
    	final String TAG="VSMDebugger";
    	McLog.INSTANCE.d(TAG, "Starting Mcs Logger");
    	VSMLogger.start(appContext);
	}

	@Override
	public final void startMcsEngineTracer(VSMMcsTracer tracer) {
		final String TAG="VSMDebugger";
		// A null tracer returns before anything is logged or sent to the engine, so the engine's
		// tracer state is left as it was.
		if(tracer == null){
			return;
		}
		McLog.INSTANCE.d(TAG, "Starting Mcs Tracer");
		final TracerAdapter tracerAdapter = new TracerAdapter(tracer);
		McsScanEngine.getInstance().startTracer(tracerAdapter);
	}

	@Override
	public final void stopMcsEngineLogger() {
		final String TAG="VSMDebugger";
    	McLog.INSTANCE.d(TAG, "Stopping Mcs Logger");
    	VSMLogger.stop();
	}

	@Override
	public final void stopMcsEngineTracer() {
		final String TAG="VSMDebugger";
		McLog.INSTANCE.d(TAG, "Stopping Mcs Tracer");
		McsScanEngine.getInstance().stopTracer();
	}

}

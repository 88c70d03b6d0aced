/*
 * Base for on-access scanners, holding the enabled flag, the scan scheduler and the application
 * context that subclasses use to schedule scans.
 */
package app.oas;

import android.content.Context;

import app.callback.FileScanner;

public abstract class OasScanner
{
	
    protected boolean enabled = false;
	protected FileScanner scheduler = null;
	protected Context context = null;
	
	public OasScanner(Context context, FileScanner oasMgr)
	{
		this.context = context.getApplicationContext();
		scheduler = oasMgr;
	}
	
	/**
	 * Enable OAS control for this scanner.
	 */
	public abstract void enable();
	
	public abstract void disable();
	
	public abstract String getName();
}

/*
 * Extends the callback scan request by passing its type, scanner and content lists up and storing
 * a name and a boolean flag.
 */
package app.oas;

import java.util.LinkedList;

public final class ScanRequest extends app.callback.ScanManager.ScanRequest
{
    private String name;
    
	private boolean flag;
	
	public ScanRequest(String name, LinkedList types, LinkedList scanners, LinkedList contents, boolean flag)
	{
		super(types, scanners, contents);
		this.name = name;
        this.flag = flag;
	}
}

/*
 * Identifies an aggregate by bucket id, name and the origin's app id, module and component; the
 * origin's location plays no part. hashCode joins these fields with dashes into a string and
 * hashes it. equals requires every one of them to be non-null and equal on both sides, so two keys
 * with a null origin or any null field never match.
 */
package com.zenrivio.csp.internal.base.telemetry;

public class CspAggregateKey {
	private String bucketid;
	private CspTelemetryOrigin origin;
	private String name;
	
	@Override
	public int hashCode() {
		StringBuilder builderStr = new StringBuilder();		
		
		// Null fields are appended as the text "null", and a missing origin skips its three parts;
		// bucket "b1", app "a", module "m", component "c" and name "n" hash the string
		// "b1-a-m-c-n".
		builderStr.append(this.bucketid + "-");
		
		if (this.origin != null) {
			builderStr.append(this.origin.getAppid() + "-");
			builderStr.append(this.origin.getModule() + "-");
			builderStr.append(this.origin.getComponent() + "-");
		}
				
		builderStr.append(this.name);
		
		return builderStr.toString().hashCode();
		
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == null || obj.getClass() != this.getClass())  {
			return false;
		}
		
		// The identity check comes before the null checks below, so an instance equals itself even
		// when those checks would fail.
		if (obj == this) {
			return true;
		}
		
		CspAggregateKey classInstance = (CspAggregateKey) obj;
		
		if (this.origin == null || classInstance.getOrigin() == null) {
			return false;
		}
		
		boolean nameEq = false;
		boolean bucketIdEq = false;
		boolean moduleEq = false;
		boolean appidEq = false;
		boolean componentEq = false;
		
		nameEq = (this.name != null && this.name.equals(classInstance.getName()));
		
		bucketIdEq = (this.bucketid != null && this.bucketid.equals(classInstance.getBucketid()));
		
		moduleEq = (this.origin.getModule() != null 
				&& classInstance.getOrigin().getModule() != null 
				&& this.origin.getModule().equals(classInstance.getOrigin().getModule()));
		
		appidEq = (this.origin.getAppid() != null 
				&& classInstance.getOrigin().getAppid() != null
				&& this.origin.getAppid().equals(classInstance.getOrigin().getAppid()));
		
		componentEq = (this.origin.getComponent() != null 
				&& classInstance.getOrigin().getComponent() != null
				&& this.origin.getComponent().equals(classInstance.getOrigin().getComponent()));
															
		return (nameEq && bucketIdEq  && moduleEq && appidEq && componentEq );
		
	}

	public String getBucketid() {
		return bucketid;
	}

	public void setBucketid(String bucketid) {
		this.bucketid = bucketid;
	}

	public CspTelemetryOrigin getOrigin() {
		return origin;
	}

	public void setOrigin(CspTelemetryOrigin origin) {
		this.origin = origin;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
}

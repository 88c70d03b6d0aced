package com.zenrivio.engine;

/**
 * Virus information about a particular detection from a virus.
 * You may be interested in finding out the name of virus and or the action which was
 * recommended for this infection.
 */
public class VirusInfo {
	
	/**
	 * Holds the values exactly as passed, with no checks. dTypes is stored without a copy, so the
	 * caller's array and getDTypes() share contents.
	 */
	public VirusInfo(long iNode, int size, String name, String variant, int action, 
			int type, int dTypes[], int priority, int purpose) 
	{
		this.iNode = iNode;
		this.size = size;
		this.name = name;
		this.variant = variant;
		this.action = action;
		this.type = type;
		this.dTypes = dTypes;
		this.priority = priority;
		this.purpose = purpose;
	}
	
	/**
	 * Gets what the engine wants to recommend as action for this infection.
	 * @return The action
	 */
	public int getAction() {
		return action;
	}
	
	/**
	 * Gets the infections DataType array
	 * @return Array of integers describing the datatypes of the virus in the infected file
	 */
	public int[] getDTypes() {
		// Returns the stored array itself, so writes to it change this VirusInfo.
		return dTypes;
	}
	
	/**
	 * Gets the INode value as input to the engine
	 * @return The INode value
	 */
	public long getINode() {
		// iNode is a long while size is an int, so the two have different ranges.
		return iNode;
	}
	
	/**
	 * Gets the name of the infection which was detected by the engine
	 * @return The name of the infection
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Gets the priority of the infection
	 * @return Priority
	 */
	public int getPriority() {
		return priority;
	}
	
	/**
	 * Gets engine's purpose value
	 * @return The purpose
	 */
	public int getPurpose() {
		return purpose;
	}
	
	/**
	 * Gets the level of infection size
	 * @return Size of infection
	 */
	public int getSize() {
		return size;
	}
	
	/**
	 * Get the current type of the detection (viral/behavioral).
	 * @return The type
	 */
	public int getType() {
		// type, action, priority and purpose are raw engine integers. This class does not map or
		// validate them.
		return type;
	}
	
	/**
	 * Get the variant of the malware currently present
	 * @return Variant
	 */
	public String getVariant() {
		return variant;
	}
	
	private long iNode;
	private int size;
	private String name;
	private String variant;
	private int action;
	private int type;
	private int dTypes[];
	private int priority;
	private int purpose;
	
}

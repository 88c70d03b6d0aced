/*
 * Reads, merges and writes INI-style text, held as a table that maps each section name to a
 * key/value table. parse fills the tables line by line through setValue, which creates sections on
 * demand. getValue falls back through the mDefaults chain when a key is missing here. Keys that
 * appear before any section header go into the section named by the empty string.
 */
package com.zenrivio.utils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

public class INIParser extends Hashtable<String, Hashtable<String, String> >
{
    private static final long serialVersionUID = 5458715270637957152L;
	private static final Set<String> EMPTY_SET = new HashSet<String>();
	/**
	 * Optional parser that getValue consults for keys absent here; may be null.
	 */
	protected final INIParser mDefaults;
	
    public INIParser()
    {
        mDefaults = null;
    }

    public INIParser(INIParser aDefaults)
    {
    	mDefaults = aDefaults;
    }
    
    public void deleteKey(String aSection, String aKeyName)
    {
        Hashtable<String, String> section = get(aSection);
        if(null != section) section.remove(aKeyName);
    }
    
    /**
     * Returns the section's live key set, or the shared EMPTY_SET when the section is missing.
     */
    public Set<String> getKeys(String aSection)
    {
    	Hashtable<String, String> section = get(aSection);
    	if(null == section) return EMPTY_SET;
    		
    	return section.keySet();
    }
    
    public Set<String> getSections()
    {
    	if(isEmpty()) return EMPTY_SET;
        return keySet();
    }
    
    /**
     * Checks this parser first, then mDefaults recursively, so the nearest non-null value wins;
     * returns null when no parser in the chain has the key.
     */
    public String getValue(String aSection, String aKeyName)
    {
    	Hashtable<String, String> section = get(aSection);
    	
    	String value = section != null ? section.get(aKeyName) : null;
    	
    	if(null == value && null != mDefaults)
    	{
    		value = mDefaults.getValue(aSection, aKeyName);
    	}
    	
    	return value;
    }

    public String getValue(String aSection, String aKeyName, String aDefault)
    {
        String retval = getValue(aSection, aKeyName);
        return retval != null ? retval : aDefault;
    }

    /**
     * Decodes with the platform default charset; closing the reader also closes aInputStream, even
     * when parse throws.
     */
    public void load(InputStream aInputStream) throws IOException
    {
        BufferedReader reader = new BufferedReader(new InputStreamReader(aInputStream));
        try
        {
        	parse(reader);
        }
        finally
        {
        	reader.close();
        }
    }
    
    public void load(String aPathName) throws IOException
    {
        load(new FileInputStream(aPathName));
    }

    /**
     * Adds sections and keys from ini that this parser lacks, keeping values already present. A
     * new section is copied, so later edits to ini do not change it.
     */
    public void merge(INIParser ini)
    {
        for(Map.Entry<String, Hashtable<String, String>> section: ini.entrySet())
        {
        	Hashtable<String, String> data = get(section.getKey());
        	if(data == null)
        	{
        		put(section.getKey(), new Hashtable<String, String>(section.getValue()));
        	}
        	else
        	{
        		for(Map.Entry<String, String> valueEntry :section.getValue().entrySet())
        		{
        			if(!data.containsKey(valueEntry.getKey()))
        			{
        				data.put(valueEntry.getKey(), valueEntry.getValue());
        			}        			
        		}
        	}
        }
    }
    
    /**
     * Clears existing content first, so parse replaces rather than adds. A '[' line without ']'
     * leaves the current section unchanged.
     */
    public void parse(BufferedReader reader) throws IOException
    {
        String line;
        clear();

        String section = "";
        line = reader.readLine();
        while(null != line) 
        {
            line = line.trim();
            
            if(line.length() > 0)
            {
            	switch(line.charAt(0))
            	{
            		case '#':
            		case ';':
            			break;
            		case '[':
            		{
            			String sectName = parseSectionLine(line);
            			if(null != sectName) section = sectName;
            			break;
            		}
            		default:
            			parseKeyLine(section, line);
            	}
            }
            
            line = reader.readLine();
        }
    }

    /**
     * With more than two pieces, the line is cut at the first '=' only, so "url=a=b" gives key
     * "url" and value "a=b". A line without '=' is ignored, and so is "key=", because split drops
     * the trailing empty piece; "=v" keeps its leading empty piece and stores the empty key.
     */
    public void parseKeyLine(String aSection, String aLine)
    {
    	String[] segs = aLine.split("=");
    	
    	if(2 == segs.length)
    	{
    		setValue(aSection, segs[0].trim(), segs[1].trim());
    	}
        else if(2 < segs.length)
    	{
    		int pos = aLine.indexOf('=');
    		if(pos > 0)
    		{
    			setValue(aSection, aLine.substring(0, pos).trim(), aLine.substring(pos + 1).trim());
    		}
    	}
    }

    /**
     * "[ main ] x" gives "main"; returns null when there is no ']'.
     */
    public String parseSectionLine(String aLine)
    {
    	String sectName = null;
    	int pos = aLine.indexOf(']');
    	if(-1 != pos) sectName = aLine.substring(1, pos).trim();
    	
    	return sectName;
    }
    
    /**
     * Returns the key's previous value, or null if the key is new.
     */
    public String setValue(String aSection, String aKeyName, String aValue)
    {
        Hashtable<String, String> section = get(aSection);
        if(section == null)
        {
        	section = new Hashtable<String, String> ();
        	put(aSection, section);
        }
        
        return section.put(aKeyName, aValue);
    }
    
    /**
     * Writes each non-empty section as a [name] line followed by key=value lines, in Hashtable
     * iteration order and in the platform default charset. The stream is not closed here.
     */
    public void store(OutputStream aOutputStream) throws IOException
    {
        for(Map.Entry<String, Hashtable<String, String>> secEnt : entrySet())
        {
        	if(!secEnt.getValue().isEmpty())
        	{
            	aOutputStream.write(new StringBuilder().append('[').append(secEnt.getKey()).append(']').append('\n').toString().getBytes());
            
            	for(Map.Entry<String, String> valEnt : secEnt.getValue().entrySet())
            	{
               		aOutputStream.write(new StringBuilder().append(valEnt.getKey()).append('=').append(valEnt.getValue()).append('\n').toString().getBytes());
            	}
        	}
        }
    }
    
    public void store(String aPathName) throws IOException
    {
        OutputStream stream = new FileOutputStream(aPathName);
        try
        {
        	store(stream);
        }
        finally
        {
        	stream.close();
        }
    }	

}

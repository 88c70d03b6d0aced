/*
 * Holds a file's type code (one of the FT_ constants) and its permission bits, defaulting to
 * FT_OTH with PERM_NONE. Permission constants are powers of two and combine with OR, so PERM_READ
 * | PERM_WRITE is 6.
 */
package com.zenrivio.utils;

public class FileStat
{
	public final static int FT_OTH = 0;
	public final static int FT_REG = 1;
	public final static int FT_DIR = 2;
	public final static int FT_BLK = 3;
	public final static int FT_CHR = 4;
	public final static int FT_FIFO = 5;
	public final static int FT_LNK = 6;
	public final static int FT_SOCK = 7;
	
	public final static int PERM_NONE = 0;
	public final static int PERM_EXE = 1;
	public final static int PERM_WRITE = 2;
	public final static int PERM_READ = 4;
	
	private int m_type;
	private int m_perm;

	public FileStat()
	{
		m_type = FT_OTH;
		m_perm = PERM_NONE;
	}
	
	public FileStat(int type, int perm)
	{
		m_type = type;
		m_perm = perm;
	}
	
	public void copyFrom(FileStat fs)
	{
		// A null source leaves this object unchanged.
		if(null != fs)
		{
			m_type = fs.m_type;
			m_perm = fs.m_perm;
		}
	}
	public int getPerm() { return m_perm; }
	public int getType() { return m_type; }
}

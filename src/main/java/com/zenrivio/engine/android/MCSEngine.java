/*
 * Android front end of the scanning engine: at construction it collects platform and build
 * properties as environment atoms for the base engine, and scanPackage scans an installed app by
 * package name. scanPackage first scans each signing certificate with scanData and, if a result
 * holds an infection of type 9, returns an empty infection list with that result's profiles.
 * Otherwise it makes sure the atoms carry a value for 36, 37, 38 or 42, adding a generated
 * 32-hex-digit atom 42 when none does, and scans the APK with scanFile. scanPackage needs the
 * constructor that takes a Context.
 */
package com.zenrivio.engine.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.zenrivio.engine.ConfigAtom;
import com.zenrivio.engine.ConfigEnvAtom;
import com.zenrivio.engine.EngineException;
import com.zenrivio.engine.Infection;
import com.zenrivio.engine.MCSEngineBase;
import com.zenrivio.engine.ScanOptions;
import com.zenrivio.engine.ScanResult;

import java.io.File;

public class MCSEngine
	extends MCSEngineBase
{
	/**
	 * Holds the application context rather than the one passed in; stays null with the atoms-only
	 * constructor, which makes scanPackage throw.
	 */
	private Context context;
	private PackageManager packageManager;

	public MCSEngine(Context context, ConfigAtom[] atoms)
		throws EngineException
	{
		super(atoms, buildEnvAtoms());

		if ( context != null )
		{
			this.context = context.getApplicationContext();
			packageManager = context.getPackageManager();
		}
	}

	public MCSEngine(ConfigAtom[] atoms)
		throws EngineException
	{
		super(atoms, buildEnvAtoms());
	}

	/**
	 * The four reflection helpers return null on any failure, such as a field or method missing on
	 * the running platform version or having another type, so buildEnvAtoms simply skips that
	 * property.
	 */
	private static String getStaticString(Class<?> clazz, String name)
	{
		String result = null;

		try
		{
			result = (String)clazz.getField(name).get(null);
		}
		catch (Exception e)
		{
		}

		return result;
	}

	private static Integer getStaticInteger(Class<?> clazz, String name)
	{
		Integer result = null;

		try
		{
			result = (Integer)clazz.getField(name).get(null);
		}
		catch (Exception e)
		{
		}

		return result;
	}

	private static Long getStaticLong(Class<?> clazz, String name)
	{
		Long result = null;

		try
		{
			result = (Long)clazz.getField(name).get(null);
		}
		catch (Exception e)
		{
		}

		return result;
	}

	private static String invokeStaticStringMethod(Class<?> clazz, String name)
	{
		String result = null;

		try
		{
			result = (String)clazz.getMethod(name).invoke(null);
		}
		catch (Exception e)
		{
		}

		return result;
	}

	/**
	 * Fills at most 25 of the 26 slots in a fixed order, skipping null values, so unused slots at
	 * the end of the array stay null; i always points at the next free slot, and adding properties
	 * needs the array size kept above their count.
	 */
	private static ConfigEnvAtom[] buildEnvAtoms()
	{
		ConfigEnvAtom[] result = new ConfigEnvAtom[26];

		int i = 0;
		result[i++] = new ConfigEnvAtom("PLATFORM_TYPE", "android");

		String str;

		str = getStaticString(android.os.Build.VERSION.class, "CODENAME");
		if ( str != null )
			result[i++] = new ConfigEnvAtom("BLD_VER_CODENAME", str);

		str = getStaticString(android.os.Build.VERSION.class, "INCREMENTAL");
		if ( str != null )
			result[i++] = new ConfigEnvAtom("BLD_VER_INCREMENTAL", str);

		str = getStaticString(android.os.Build.VERSION.class, "RELEASE");
		if ( str != null )
			result[i++] = new ConfigEnvAtom("BLD_VER_RELEASE", str);

		// Numeric properties are stored as decimal strings.
		Integer intVal = getStaticInteger(android.os.Build.VERSION.class, "SDK_INT");
		if ( intVal != null )
			result[i++] = new ConfigEnvAtom("BLD_VER_SDK_INT", intVal.toString());

		//android.os.Build
		str = getStaticString(android.os.Build.class, "BOARD");
		if ( str != null )
			result[i++] = new ConfigEnvAtom("BLD_BOARD", str);

		str = getStaticString(android.os.Build.class, "BOOTLOADER");
		if ( str != null )
			result[i++] = new ConfigEnvAtom("BLD_BOOTLOADER", str);

		str = getStaticString(android.os.Build.class, "BRAND");
		if ( str != null )
			result[i++] = new ConfigEnvAtom("BLD_BRAND", str);

		str = getStaticString(android.os.Build.class, "CPU_ABI");
		if ( str != null )
			result[i++] = new ConfigEnvAtom("BLD_CPU_ABI", str);

		str = getStaticString(android.os.Build.class, "CPU_ABI2");
		if ( str != null )
			result[i++] = new ConfigEnvAtom("BLD_CPU_ABI2", str);

		str = getStaticString(android.os.Build.class, "DEVICE");
		if ( str != null )
			result[i++] = new ConfigEnvAtom("BLD_DEVICE", str);

		str = getStaticString(android.os.Build.class, "DISPLAY");
		if ( str != null )
			result[i++] = new ConfigEnvAtom("BLD_DISPLAY", str);

		str = getStaticString(android.os.Build.class, "FINGERPRINT");
		if ( str != null )
			result[i++] = new ConfigEnvAtom("BLD_FINGERPRINT", str);

		str = getStaticString(android.os.Build.class, "HARDWARE");
		if ( str != null )
			result[i++] = new ConfigEnvAtom("BLD_HARDWARE", str);

		str = getStaticString(android.os.Build.class, "HOST");
		if ( str != null )
			result[i++] = new ConfigEnvAtom("BLD_HOST", str);

		str = getStaticString(android.os.Build.class, "ID");
		if ( str != null )
			result[i++] = new ConfigEnvAtom("BLD_ID", str);

		str = getStaticString(android.os.Build.class, "MANUFACTURER");
		if ( str != null )
			result[i++] = new ConfigEnvAtom("BLD_MANUFACTURER", str);

		str = getStaticString(android.os.Build.class, "MODEL");
		if ( str != null )
			result[i++] = new ConfigEnvAtom("BLD_MODEL", str);

		str = getStaticString(android.os.Build.class, "PRODUCT");
		if ( str != null )
			result[i++] = new ConfigEnvAtom("BLD_PRODUCT", str);

		str = getStaticString(android.os.Build.class, "SERIAL");
		if ( str != null )
			result[i++] = new ConfigEnvAtom("BLD_SERIAL", str);

		str = getStaticString(android.os.Build.class, "TAGS");
		if ( str != null )
			result[i++] = new ConfigEnvAtom("BLD_TAGS", str);

		Long longVal = getStaticLong(android.os.Build.class, "TIME");
		if ( longVal != null )
			result[i++] = new ConfigEnvAtom("BLD_TIME", longVal.toString());

		str = getStaticString(android.os.Build.class, "TYPE");
		if ( str != null )
			result[i++] = new ConfigEnvAtom("BLD_TYPE", str);

		str = getStaticString(android.os.Build.class, "USER");
		if ( str != null )
			result[i++] = new ConfigEnvAtom("BLD_USER", str);

		str = invokeStaticStringMethod(android.os.Build.class, "getRadioVersion");
		if ( str != null )
			result[i++] = new ConfigEnvAtom("BLD_RADIO_VERSION", str);

		return result;
	}

	/**
	 * Synchronized, so calls to scanPackage on one instance run one at a time.
	 */
	synchronized public ScanResult scanPackage(String packageName, ConfigAtom[] atoms, ScanCB cb, ScanOptions options)
		throws EngineException
	{
		if ( context == null )
			throw new EngineException(0x7f000001, "Android application context is not passed" +
				"via constructor of MCSEngine");

		PackageInfo pi;
		String packagePath; //APK path of the package
		int packageVersion;
		try
		{
			// GET_SIGNATURES fills pi.signatures, which the loop below relies on; an unknown
			// package name becomes EngineException 0x7f000002.
			pi = packageManager.getPackageInfo(packageName,
				PackageManager.GET_SIGNATURES);
			packagePath = pi.applicationInfo.sourceDir;
			packageVersion = pi.versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			throw new EngineException(0x7f000002, "Invalid Android package name is given");
		}

		ScanResult envScanResult = null;

		// A scanData failure is ignored and only the infection type decides an early return; the
		// early result keeps the profiles but reports no infections.
		for ( Signature s : pi.signatures )
		{
			byte[] signature = s.toByteArray();
			ConfigAtom[] myAtoms = {
				new ConfigAtom(10, Long.valueOf(0)),
				new ConfigAtom(35, 4),
			};

			try
			{
				envScanResult = scanData(signature, myAtoms, null, options);
			}
			catch (EngineException e)
			{
			}

			if ( envScanResult != null && envScanResult.getInfections() != null )
			{
				for ( Infection inf : envScanResult.getInfections() )
				{
					if ( inf.getType() == 9 )
						return new ScanResult(new Infection[0], envScanResult.getProfiles());
				}
			}
		}

		// Stops at the first atom named 36, 37, 38 or 42 with a non-null value; null entries are
		// treated as name 0 and skipped.
		boolean hasHashAtom = false;
		if ( atoms != null )
		{
			for ( ConfigAtom atom : atoms )
			{
				switch ( atom != null ? atom.getName(): 0)
				{
				case 36:
				case 37:
				case 38:
				case 42:
					if ( atom.getValue() != null )
						hasHashAtom = true;
					break;
				}

				if ( hasHashAtom )
					break;
			}
		}

		if ( !hasHashAtom )
		{
			//Build a 32 hex digit identifier from version code, modification time and size of the APK
			File file = new File(packagePath);
			long lastModified = file.lastModified();
			long fileSize = file.length();

			StringBuilder sb = new StringBuilder(32);
			// packageVersion is widened to long, so both products are long and may overflow; each
			// hex part has at most 16 digits and zeros pad the total to 32. For example version 3,
			// lastModified 0x10 and size 0x100 give "30" and "1000", so "301000" followed by 26
			// zeros.
			sb.append(Long.toHexString(Math.abs(packageVersion * lastModified)));
			sb.append(Long.toHexString(Math.abs(lastModified * fileSize)));
			for ( int i = sb.length(); i < 32; i++ )
				sb.append('0');
			if ( sb.length() > 32 )
				sb.delete(32, sb.length());

			ConfigAtom pathAtom = new ConfigAtom(42,
				new String(sb));

			// The caller's array is not modified; a new array one longer is built with the
			// generated atom at the end.
			if ( atoms == null )
				atoms = new ConfigAtom[] { pathAtom };
			else
			{
				ConfigAtom[] myatoms = new ConfigAtom[atoms.length + 1];
				System.arraycopy(atoms, 0, myatoms, 0, atoms.length);
				myatoms[atoms.length] = pathAtom;
				atoms = myatoms;
			}
		}

		// Scans the APK at sourceDir with the possibly extended atoms and the caller's callback
		// and options.
		return scanFile(packagePath, atoms, cb, options);
	}
}

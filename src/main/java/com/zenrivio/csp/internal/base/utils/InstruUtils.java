/*
 * Decides whether instrumentation mode is on by combining the compile-time BuildConfig.INSTRU_FLAG
 * with a small text file, instru.cfg, in the app's private files directory. The file's first line
 * holds a marker string and its optional second line holds an integer frequency. init writes the
 * BuildConfig values to the file only if no file exists yet. It then reads the file back and, if
 * the file disagrees with BuildConfig.INSTRU_FLAG, overwrites that flag and clears
 * CoreUtils.initialized. Reading the file also stores its frequency into
 * BuildConfig.INSTRU_FREQUENCY, so BuildConfig acts as shared mutable state.
 */
package com.zenrivio.csp.internal.base.utils;

import android.content.Context;

import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.constants.BuildConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Instrumentation Utilities to check if instrumentation is enabled
 */
public class InstruUtils {
    static final String TAG = InstruUtils.class.getSimpleName();

    /**
     * Resolved under Context.getFilesDir(); isInstruEnabled reads it and setInstruFlagAndFrequency
     * writes it.
     */
    public static final String INSTRU_FLAG_FILE    = "instru.cfg";

    //Instrumentation flag strings
    public static final String INSTRU_FLAG_TRUE    = "C2CINSTRU";

    /**
     * returns the instru flag
     *
     * @param context application context
     * @return true if instru mode, else false
     */
    public static boolean getInstruFlag(Context context){

        if( context == null){
            return false;
        }

        // Either source turning instrumentation on is enough, so a file that says off cannot
        // override a true build flag in this check.
        return (isInstruEnabled(context) || BuildConfig.INSTRU_FLAG);
    }

    /**
     * Initialize the instrumentation flags
     *
     * @param context application context
     */
    public static void init(Context context){
        if( context == null){
            return;
        }

        // forceWrite is false, so an existing file keeps its contents and only a missing file is
        // seeded with the build defaults.
        setInstruFlagAndFrequency(context, BuildConfig.INSTRU_FLAG, BuildConfig.INSTRU_FREQUENCY, false);
        boolean isInstruEnabled = isInstruEnabled(context);

        // Example: build flag false and file line one "C2CINSTRU" gives isInstruEnabled true, so
        // the flag becomes true and CoreUtils.initialized is reset to false.
        if (BuildConfig.INSTRU_FLAG != isInstruEnabled){
            CoreUtils.initialized = false;
            BuildConfig.INSTRU_FLAG = isInstruEnabled;
        }
    }

    /**
     *  Read the instrumentation flag from specially placed file on android
     */
    public static boolean isInstruEnabled(Context context) {

        if(null == context ){
            return false;
        }

        String path = context.getFilesDir().toString();
        final File filesDir = new File(path);
        // A missing directory or file, or an IOException while reading, falls through to return
        // the current BuildConfig.INSTRU_FLAG unchanged.
        if (filesDir.exists()) {
            final File instruFlag = new File(filesDir, INSTRU_FLAG_FILE);

            // Check if file exist
            if (FileUtils.isFileExist(context,instruFlag)) {

                BufferedReader br = null;
                StringBuilder sb = new StringBuilder();
                StringBuilder sbfrequency = new StringBuilder();

                try {
                    String sCurrentLine;
                    br = new BufferedReader(new FileReader(instruFlag));
                    if ((sCurrentLine = br.readLine()) != null) {
                        sb.append(sCurrentLine.trim());
                    }

                    if (( sCurrentLine = br.readLine()) != null) {
                        sbfrequency.append(sCurrentLine.trim());
                        try{
                            // The frequency is applied even when the marker means off; a
                            // non-numeric second line is logged and leaves INSTRU_FREQUENCY as it
                            // was.
                            BuildConfig.INSTRU_FREQUENCY = Integer.parseInt(sbfrequency.toString().trim());
                        }catch(Exception e){
                            Tracer.e(TAG, e.getMessage());
                        }
                    }
                    br.close();

                    String content = sb.toString().trim();
                    // The match is exact and case-sensitive after trimming, so "true", "c2cinstru"
                    // or an empty file all read as off rather than falling back to the build flag.
                    if (content != null && content.contentEquals(INSTRU_FLAG_TRUE)) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (IOException e) {
                    Tracer.e(TAG, e.getMessage());
                }
            }
        }

        return BuildConfig.INSTRU_FLAG;
    }

    /**
     * Writes the marker, or "false" when flag is false, on line one and the frequency on line two,
     * creating the files directory if needed; an existing file is kept unless forceWrite is true.
     */
    public static void setInstruFlagAndFrequency(Context context, boolean flag, int frequency, boolean forceWrite) {

        if(null == context ){
            return;
        }

        String path = context.getFilesDir().toString();
        final File filesDir = new File(path);

        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }

        final File instruFile = new File(filesDir, INSTRU_FLAG_FILE);
        if (FileUtils.isFileExist(context,instruFile) && !forceWrite) {
            return;
        }

        Writer out = null;
        try {
            final StringBuilder sb = new StringBuilder();
            final String filePath = filesDir + File.separator
                    + INSTRU_FLAG_FILE;

            // The false argument truncates any existing file instead of appending to it.
            out = new OutputStreamWriter(
                    new FileOutputStream(filePath, false), "UTF-8");
            sb.append(flag ? INSTRU_FLAG_TRUE : String.valueOf(flag));
            out.write(sb.toString());
            // BufferedReader.readLine splits on \n, \r or \r\n, so the platform separator reads
            // back as two lines.
            out.write(System.getProperty("line.separator"));
            out.write(String.valueOf(frequency));
            out.flush();
            out.close();
        } catch (IOException e) {
            Tracer.e(TAG, e.getMessage());
        }
    }
}

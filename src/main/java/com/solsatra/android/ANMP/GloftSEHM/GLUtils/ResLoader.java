/*
 * Loads application files into memory, either assets by path or raw resources by id, and can also
 * report an asset's size. Every failure comes back as null or 0 instead of an exception. Asset
 * paths are first normalised by trimName and then opened through the application context's asset
 * manager.
 */
package com.solsatra.android.ANMP.GloftSEHM.GLUtils;

import java.io.DataInputStream;
import java.io.InputStream;

class ResLoader
{
    /**
     * Strips one leading ".//" or "./" and then surrounding whitespace, so ".//data/a.bin "
     * becomes "data/a.bin". ".//" is tested first because "./" is also its prefix; the other order
     * would turn ".//x" into "/x".
     */
    private static String trimName(String name)
    {
        if (name.startsWith(".//"))
            name = name.substring(3);
        else if (name.startsWith("./"))
            name = name.substring(2);
        return name.trim();
    }

    /**
     * Yields null whenever open throws, for example when no asset exists at that path.
     */
    private static InputStream getInputStream(String filename)
    {
        filename = trimName(filename);

        InputStream is = null;
        try
        {
            is = SUtils.getApplicationContext().getAssets().open(filename);
            if (null != is)
                return is;
        }
        catch (Exception e)
        {
        }
        return null;
    }

    static public int getLength(String filename)
    {
        InputStream  is = getInputStream(filename);
        if (null != is)
        {
            try
            {
                // The size reported is available() on a freshly opened stream. A missing asset or
                // any error gives 0, so callers cannot tell an empty asset from a missing one.
                int length = is.available();
                is.close();
                return length;
            }
            catch (Exception e)
            {
            }
        }
        return 0;
    }

    static public byte[] getBytes(String filename)
    {
        InputStream is = getInputStream(filename);
        byte[]      data = null; 
        if (null != is)
        {
            try
            {
                // The buffer is sized from available(), and readFully must then fill exactly that
                // many bytes.
                int size = is.available();
                data = new byte[size];
                new DataInputStream(is).readFully(data, 0, size);
                is.close();
            }
            catch (Exception e2)
            {
            }
        }

        return data;
    }

    static public byte[] getBytes(int iResId)
    {
        byte[] bytes = null;
        try
        {            
            InputStream is = SUtils.getApplicationContext().getResources().openRawResource(iResId);
            int size = is.available();
            bytes = new byte[size];
            new DataInputStream(is).readFully(bytes, 0, size);
            is.close();
        }
        catch (Exception e)
        {
            // Any failure, including an unknown resource id, returns null rather than a partial
            // array.
            bytes = null;
        }
        return bytes;
    }
}

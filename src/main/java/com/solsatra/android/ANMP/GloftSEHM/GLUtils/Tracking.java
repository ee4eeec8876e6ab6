/*
 * Gathers device and locale details, fills the #...# placeholders of a URL template with them, and
 * starts launch and install-referrer reports on new background threads. It also keeps a static bit
 * set of flags. init must run before buildURL, because String.replace throws when hdidfv,
 * deviceModel or firmware is still null.
 */
package com.solsatra.android.ANMP.GloftSEHM.GLUtils;

import android.os.Build;

import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

public class Tracking 
{
	static String hdidfv;
	static String language;
	static String country;
	static String deviceModel;
	static String firmware;
	static String gameCode = "SEHM";
	static String sdkVersion = "1.5.1e";
	private static String igpVersion = "2.1";

	
	static int connectTimeoutMs = 1500;
	
	private static int flags = 0;
	
	static String urlTemplate = "https://igp.example/redir/hdloading.php?game=#GAME#&country=#COUNTRY#&lg=#LANG#&ver=#IGP_VERSION#&device=#DEVICE#&f=#FIRMWARE#&hdidfv=#HDIDFV#&g_ver=#VERSION#&google_adid=#GOOGLE_ADID#&google_optout=#GOOGLE_OPTOUT#";
	
	static final ReentrantLock lock = new ReentrantLock();
	
	public static void init()
	{
		hdidfv = Device.getHDIDFV();
		deviceModel = Build.MANUFACTURER + "_" + Build.MODEL;
		firmware = Build.VERSION.RELEASE;

		Device.initGoogleAdId();
	}
	
    public static void onLaunchGame() 
    {
        // Defaults to request feature 2 and an empty loss feature.
        onLaunchGame(2, "");
    }

    public static void onLaunchGame(int iRequestFeature) 
    {
    	onLaunchGame(iRequestFeature, "");
    }
    
    public static void onLaunchGame(int iRequestFeature, String lossFeature) 
    {   	
        // Errors from creating or starting the thread are swallowed, so callers never see a
        // failure.
        try 
        {
            new Thread(new LaunchGameTask(lossFeature, iRequestFeature)).start();
        } 
        catch (Exception e) 
        {
        }
    }
    
    public static void SendInstallReferrer()
    {
    	new Thread(new InstallReferrerTask()).start();
    }

    static String buildURL(String tracking_url) 
    {
    	Locale loc = Locale.getDefault();
    	// Language and country are reread on every call, so a locale change after init still shows
    	// up in later URLs.
    	language = loc.getLanguage();

    	country  = loc.getCountry();

    	int googleOptOut = Device.getGoogleAdIdStatus();
    	String googleADOptout = Integer.toString(googleOptOut);

    	// Any nonzero opt-out status becomes "1", so the parameter is always "0" or "1"; a status
    	// of 2, for example, is sent as "1".
    	if(googleOptOut != 0){
    		googleADOptout = "1";
    	}

 		// The final replace removes every space in the whole URL, including those inside values,
 		// so a device model such as "Maker_Model X" is sent as "Maker_ModelX".
 		return tracking_url
     				.replace("#GAME#", gameCode)
     				.replace("#COUNTRY#", country)
     				.replace("#LANG#", language)
     				.replace("#VERSION#", sdkVersion)
     				.replace("#DEVICE#", deviceModel)
     				.replace("#FIRMWARE#", firmware)
     				.replace("#HDIDFV#", hdidfv)
     				.replace("#IGP_VERSION#", igpVersion)
     				.replace("#GOOGLE_ADID#", Device.getGoogleAdId())
     				.replace("#GOOGLE_OPTOUT#", googleADOptout)
     				.replace(" ", "");
    }
    
    // FLAGS API
    public static void setFlag(int flag)
    {
    	// Bits accumulate through OR; setting the same flag twice changes nothing.
    	flags |= flag;
    }
    
    public static boolean testFlags(int flag)
    {
    	// True only when every bit of flag is set. With flags 17, testFlags(1) and testFlags(17)
    	// are true but testFlags(3) is false, and testFlags(0) is always true.
    	return (flags & flag) == flag;
    }
    
    static void clearFlags()
    {
    	flags = 0;
    }
}

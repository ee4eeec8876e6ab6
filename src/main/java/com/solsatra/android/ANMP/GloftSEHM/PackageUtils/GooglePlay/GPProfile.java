/*
 * Fetches Google+ and Play Games profile data and opens the Google+ share dialog, reporting
 * outcomes to native code through JNIBridge. The current-user lookups answer at once: they send
 * the data first and then NativePlayGamesOnProfileActionDone. Lookups by id or for friends return
 * through callback objects instead. Outcomes pass 0 for success and 1 for failure, together with
 * an action tag: 1 for the Plus profile, 0 for the games profile and 6 for sharing. SetHelper must
 * run before any Retrieve method, because each one reads helper.
 */
package com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.GooglePlayGamesPlugin;
import com.solsatra.android.ANMP.GloftSEHM.PackageUtils.JNIBridge;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerLevelInfo;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.PlusShare;
import com.google.android.gms.plus.model.people.Person;

public class GPProfile
{
	/**
	 * Stays null until SetHelper runs. Any Retrieve call made before then throws
	 * NullPointerException at helper.getApiClient().
	 */
	private static GPClientHelper helper = null;
	
	public static void SetHelper(GPClientHelper h)
	{
		helper = h;
	}
	
	public static void RetrieveCurrentPlusProfile()
	{
		Person data = Plus.f.a(helper.getApiClient());
		// When there is no person, native code gets outcome 1 for action 1 and receives no person
		// data.
		if (data != null) 
		{
			Person.Name name = data.m();
			Person.Image icon = data.k();
			Person.AgeRange ageRange = data.f();
			
			// Person values go out in a fixed order. The two age-range flags are merged into one
			// value with && before the call.
			JNIBridge.NativePlayGamesOnPersonLoaded(
					1, 
					data.j(), 
					name.j(), 
					name.k(), 
					name.f(), 
					name.g(), 
					name.h(), 
					name.i(), 
					icon.f(), 
					icon.g(), 
					data.g(), 
					data.h(), 
					ageRange.h(),
					ageRange.f(), 
					ageRange.i() && ageRange.g(),
					data.i());
			
			JNIBridge.NativePlayGamesOnProfileActionDone(0, 1, null);
		}
		else
		{
			JNIBridge.NativePlayGamesOnProfileActionDone(1, 1, null);
		}
	}
	
	public static void RetrieveCurrentGamesProfile()
	{
		Player data = Games.o.b(helper.getApiClient());
		// Returns early with outcome 1 for action 0, so no player data is sent.
		if (data == null)
		{
			JNIBridge.NativePlayGamesOnProfileActionDone(1, 0, null);
			return;
		}
		
		PlayerLevelInfo info = data.p();
		// The player data goes out before the done call, so native code already holds the data
		// when the outcome arrives.
		JNIBridge.NativePlayGamesOnPlayerLoaded(
				0, 
				data.b(), 
				data.h().toString(), 
				data.g(), 
				data.j().toString(), 
				data.i(), 
				data.c(), 
				data.l(), 
				info.b(),
				info.d().b());
		
		JNIBridge.NativePlayGamesOnProfileActionDone(0, 0, null);
	}
	
	public static void RetrievePlusProfile(String id)
	{
		// Returns at once. The result goes to a new PersonProfileCallback, not to this class.
		Plus.f.a(helper.getApiClient(), new String[] { id }).a(new PersonProfileCallback());
	}
	
	public static void RetrieveGamesProfile(String id)
	{
		Games.o.a(helper.getApiClient(), id, false).a(new PlayerProfileCallback());
	}
	
	public static void RetrievePlusFriends(final String pageToken)
	{
		Plus.f.a(helper.getApiClient(), pageToken).a(new PeopleListCallback());
	}
	
	public static void RetrieveGamesFriends(boolean forceReload)
	{
		// forceReload is passed straight through to the player list request.
		Games.o.a(helper.getApiClient(), forceReload).a(new PlayersListCallback());
	}
	
	public static void Share(String preferredPackage, final String text, final String deepLinkId)
	{
		final Activity activity = GooglePlayGamesPlugin.getActivityRef();
		// Without an activity the share cannot start, so failure for action 6 is reported right
		// away.
		if (activity == null)
		{
			JNIBridge.NativePlayGamesOnProfileActionDone(1, 6, null);
			return;
		}
		
		// A null preferredPackage throws inside this try and is reported as the same failure as a
		// missing activity.
		try
		{
			PlusShare.Builder builder = new PlusShare.Builder(activity);
			builder.a((CharSequence) text).a("text/plain");
			
			// An empty preferredPackage leaves the builder as it is. Otherwise the value is parsed
			// as a URI.
			if (preferredPackage.length() > 0)		
				builder.b(Uri.parse(preferredPackage));
			
			Intent intent = builder.a();
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			// 9007 is the request code of the share dialog
			activity.startActivityForResult(intent, 9007);
		}
		catch (Exception e)
		{
			JNIBridge.NativePlayGamesOnProfileActionDone(1, 6, null);
		}
	}
	
	/**
	 * Claims only request code 9007. Any other code returns false, so the caller's chain of
	 * handlers moves on.
	 */
	public static boolean OnActivityResult(int requestCode, int resultCode, Intent data)
	{
		boolean handled = false;
		switch(requestCode)
		{
			case 9007:
			{
				// The display-screen notice goes out for every share result, before the result
				// code is examined.
				JNIBridge.NativePlayGamesOnLeaderboardsDisplayScreen(true);
				
				// handled is true for any 9007 result, including result codes that match none of
				// the branches below and so send no outcome.
				handled = true;
				
				// Result 10001 sends a sign state of false followed by outcome 2. RESULT_OK gives
				// outcome 0 and RESULT_CANCELED gives -1.
				if (resultCode == 10001) 
				{
					JNIBridge.NativePlayGamesOnSignStateChanged(false);
					JNIBridge.NativePlayGamesOnProfileActionDone(2, 6, null);
				}
				else if (resultCode == Activity.RESULT_OK)
				{
					JNIBridge.NativePlayGamesOnProfileActionDone(0, 6, null);
				}
				else if (resultCode == Activity.RESULT_CANCELED)
				{
					JNIBridge.NativePlayGamesOnProfileActionDone(-1, 6, null);
				}
			}
			break;
			default:
				break;
		}
		
		return handled;
	}
}

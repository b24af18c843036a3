/*
 * Static getters and setters over one private SharedPreferences file,
 * "com.weltaren.equusshowjudge.MY_PREFS", with a fixed key string for each value. Every setter
 * writes through an editor and commits with apply, which updates memory at once and writes to disk
 * in the background. Each getter gives a fallback when its key was never stored: an empty server
 * and location, port "8080", a ranking keyboard that is off, a last judging-what of null and a
 * last back number of -1. getServiceName combines the stored server and port with the path from
 * JudgeGlobals to build the base URL for REST calls. AskJudgingWhat writes the result type and
 * current entry JSON straight into this same file.
 */
package com.weltaren.equusshowjudge;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltaren.equusshowjudge.model.ClassGoCutSplit;

public class JudgePrefUtils {
	
	public static void setServerName (Context context, String serverName) {
		SharedPreferences prefs = context.getSharedPreferences("com.weltaren.equusshowjudge.MY_PREFS", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("com.weltaren.equusshowjudge.SERVER_NAME", serverName);
		editor.apply();
	}
	
	public static String getServerName (Context context) {
		SharedPreferences prefs = context.getSharedPreferences("com.weltaren.equusshowjudge.MY_PREFS", Context.MODE_PRIVATE);
		String server =  prefs.getString("com.weltaren.equusshowjudge.SERVER_NAME", "");
		return server;
	}
	
	/**
	 * Kept as a string and not checked to be numeric.
	 */
	public static void setPortValue (Context context, String portValue) {
		SharedPreferences prefs = context.getSharedPreferences("com.weltaren.equusshowjudge.MY_PREFS", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("com.weltaren.equusshowjudge.PORT_VALUE", portValue);
		editor.apply();
	}
	
	public static String getPortValue(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("com.weltaren.equusshowjudge.MY_PREFS", Context.MODE_PRIVATE);
		String portValue =  prefs.getString("com.weltaren.equusshowjudge.PORT_VALUE", "8080");
		return portValue;
	}
	
	public static String getServiceName(Context context) {
		String service = "http://" + getServerName(context) + ":" + getPortValue(context);
		JudgeGlobals globs = JudgeGlobals.getInstance();
		service = service + globs.getServiceUrl();
		return service;
	}
	
	/**
	 * Stores the key that AskJudgingWhat reads to choose which entries to request.
	 */
	public static void setLocationName (Context context, String LocationName) {
		SharedPreferences prefs = context.getSharedPreferences("com.weltaren.equusshowjudge.MY_PREFS", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("com.weltaren.equusshowjudge.SELECTED_LOCATION", LocationName);
		editor.apply();
	}
	public static String getLocationName (Context context) {
		SharedPreferences prefs = context.getSharedPreferences("com.weltaren.equusshowjudge.MY_PREFS", Context.MODE_PRIVATE);
		// Returns an empty string when no location has been chosen, and that empty string is
		// passed on to the DAO unchanged.
		String locationName =  prefs.getString("com.weltaren.equusshowjudge.SELECTED_LOCATION", "");
		return locationName;
	}
	
	
	/**
	 * Returns 321 when the key is absent; this class has no setter for this key.
	 */
	public static long getJudgeNo (Context context) {
		SharedPreferences prefs = context.getSharedPreferences("com.weltaren.equusshowjudge.MY_PREFS", Context.MODE_PRIVATE);
		long judgeNo =  prefs.getLong("com.weltaren.equusshowjudge.SELECTED_JUDGE_NO", 321);
		return judgeNo;
	}
	
	public static String getJudgeName (Context context) {
		SharedPreferences prefs = context.getSharedPreferences("com.weltaren.equusshowjudge.MY_PREFS", Context.MODE_PRIVATE);
		// Returns the fixed fallback text when this key has never been stored.
		String judgeName =  prefs.getString("com.weltaren.equusshowjudge.CURRENT_ENTRY_COUNT", "This is a really wrong/long Judge Name");
		return judgeName;
	}
	
	
	/* Note:  If you call this routine and never saved a ClassGoCutSplit, the placeholder
	 * string below is passed to ClassGoCutSplit.fromJson instead of saved json.
	 */
	public static ClassGoCutSplit getClassGoCutSplit (Context context) {
		SharedPreferences prefs = context.getSharedPreferences("com.weltaren.equusshowjudge.MY_PREFS", Context.MODE_PRIVATE);
		// Holds the full JSON written by AskJudgingWhat.saveSharedPrefs, not a numeric id.
		String classGoCutSplitJson =  prefs.getString("com.weltaren.equusshowjudge.CURRENT_CLASS_GO_CUT_SPLIT_ID", "ClassGoCutSplit json not saved");
		ClassGoCutSplit classGoCutSplit = ClassGoCutSplit.fromJson(classGoCutSplitJson);
		return classGoCutSplit;
	}
	
	public static void setIsRankingKbrdOn (Context context, boolean isRankingKbrd) {
		SharedPreferences prefs = context.getSharedPreferences("com.weltaren.equusshowjudge.MY_PREFS", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("com.weltaren.equusshowjudge.IS_RANKING_KYBD_ON", isRankingKbrd);
		editor.apply();
	}
	
	public static boolean getIsRankingKbrdOn (Context context) {
		SharedPreferences prefs = context.getSharedPreferences("com.weltaren.equusshowjudge.MY_PREFS", Context.MODE_PRIVATE);
		// Off by default until setIsRankingKbrdOn stores true.
		boolean isRankingKbrd = prefs.getBoolean("com.weltaren.equusshowjudge.IS_RANKING_KYBD_ON", false);
		return isRankingKbrd;
	}
	
	public static void setLastJudgingWhat (Context context, String judgingWhat) {
		SharedPreferences prefs = context.getSharedPreferences("com.weltaren.equusshowjudge.MY_PREFS", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("com.weltaren.equusshowjudge.LAST_JUDGING_WHAT", judgingWhat);
		editor.apply();
	}
	
	public static String getLastJudgingWhat (Context context) {
		SharedPreferences prefs = context.getSharedPreferences("com.weltaren.equusshowjudge.MY_PREFS", Context.MODE_PRIVATE);
		// Defaults to null rather than an empty string, so callers must check for null before
		// using the result.
		String lastJudgingWhat = prefs.getString("com.weltaren.equusshowjudge.LAST_JUDGING_WHAT", null);
		return lastJudgingWhat;
	}
	
	public static void setLastBackNumber (Context context, int backNumber) {
		SharedPreferences prefs = context.getSharedPreferences("com.weltaren.equusshowjudge.MY_PREFS", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("com.weltaren.equusshowjudge.LAST_BACK_NUMBER", backNumber);
		editor.apply();
	}
	
	public static int getLastBackNumber (Context context) {
		SharedPreferences prefs = context.getSharedPreferences("com.weltaren.equusshowjudge.MY_PREFS", Context.MODE_PRIVATE);
		// Returns -1 when nothing has been saved, so a stored -1 looks the same as no stored
		// value.
		int lastBackNumber =  prefs.getInt("com.weltaren.equusshowjudge.LAST_BACK_NUMBER", -1 );
		return lastBackNumber;
	}

}

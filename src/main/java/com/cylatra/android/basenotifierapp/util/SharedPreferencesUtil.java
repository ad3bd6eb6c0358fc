package com.cylatra.android.basenotifierapp.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads values from the default SharedPreferences, where Config keeps its settings too.
 */
public class SharedPreferencesUtil {

	public static String getSharedPreferencesString(Context context, String key, String defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
	}
}

package com.cylatra.android.basenotifierapp.util;

import android.content.Context;

import com.cylatra.android.basenotifierapp.R;

import org.json.JSONObject;

/**
 * Helpers shared by the app's classes.
 */
public class AppUtil {

	/**
	 * The message to show for a failed request: the server's "error" from a JSON error body, or
	 * R.string.error_uncaught when there is no body, it is not JSON or it holds no message.
	 */
	public static String parseErrorResponse(Context context, String content, Throwable error) {
		try {
			String message = new JSONObject(content).optString("error");
			if (message.length() > 0) {
				return message;
			}
		} catch (Exception e) {
			// no body, or not a JSON object
		}
		return context.getResources().getString(R.string.error_uncaught);
	}
}

/*
 * Builds request URIs, form parameters and query strings from Bundles for the HTTP layer, plus an
 * e-mail format check. WebServiceNew uses the path-and-Bundle getUri, which targets HTTPS on
 * PROD_HOST with no explicit port, and it uses getRequestParams for POST and PUT bodies.
 * bundleToQuery supplies the encoded query that the Bundle-based getUri overloads append. Errors
 * while building a URI are caught, logged only when Preferences.DEBUG is set, and show up to the
 * caller as a null return.
 */
package com.cylatra.android.basenotifierapp.http;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.cylatra.android.basenotifierapp.Preferences;

import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpUtilsNew {
	
	private static final String TAG = "HttpUtils";

	public static final String PROD_HOST = "www.notifier.example";
	public static final String STAGE_HOST = "192.168.1.99";	

	public static final String IMAGE_BASE_URL = "http://www.notifier.example";
	public static final String STAGE_IMAGE_BASE_URL = "http://192.168.1.99:3031";

	/**
	 * java.net.URI reads -1 as "no port", so the scheme's default is used and no port appears in
	 * the URI string.
	 */
	public static final int PORT = -1;
	public static final String HTTP = "http";
	public static final String HTTPS = "https";
		
	// always the production host; the staging hosts are unused
	public static String stagingOrProdURL(boolean forImage){
		return forImage ? IMAGE_BASE_URL : PROD_HOST ; 
		}

	/**
	 * Construct a {@link URI} from the url encoded query
	 */
	public static URI getUri( String host,String path,String query,int port,boolean isSSL) {

		// Uses the seven-argument URI constructor, which quotes illegal characters and always
		// quotes '%', so query must be unencoded text; an empty query returns null, and a null
		// query throws inside the try and also yields null.
		URI uri = null;
		if (Preferences.DEBUG)
			Log.d(TAG, "Parameters: " + query);
		try {
			if (query.length() > 0) {
				uri = new URI(isSSL ? HTTPS : HTTP, null, 
						host, port, path, query, null);

				if (Preferences.DEBUG)
					Log.d(TAG, "URI: " + uri.toString());
		
				return uri;
			}

		} catch (Exception e) {
			if (Preferences.DEBUG)
				Log.e(TAG, "getUri()", e);

		}
		return uri;

	}
	

	/**
	 * Construct a {@link URI} from the {@link Bundle} parameters object given
	 */
	
	public static URI getUri(String host, String path, int port,
			 Bundle params,boolean isSSL) {

		URI uri = null;

		try {
			String query = bundleToQuery(params);
			if (Preferences.DEBUG)
			Log.d(TAG, "Encoded Parameters: " + query);
			// An empty or null Bundle gives "", so the URI is built without a '?'.
			if (query.length() > 0) {

				// Builds the base URI without a query, then appends the already-encoded query and
				// reparses it with the single-string constructor, because passing it as the query
				// argument would quote each '%' again; e.g. {q: "a b"} ends in "?q=a%20b" rather
				// than "?q=a%2520b".
				uri = new URI(new URI(isSSL ? HTTPS : HTTP,
						null, host, port, path, null, null) + "?" + query);

			} else {
				uri = new URI(isSSL ? HTTPS : HTTP,
						null, host, port, path, null, null); 
			}
			if (Preferences.DEBUG)
				Log.d(TAG, "URI: " + uri.toString());
			return uri;
		} catch (Exception e) {
			if (Preferences.DEBUG)
				Log.e(TAG, "getUri()", e);

		}
		return uri;

	}

	
	/**
	 * Construct a {@link URI} from the {@link Bundle} parameters object given
	 */
	
	public static URI getUri(String path,
			 Bundle params) {

		URI uri = null;

		try {
			String query = bundleToQuery(params);
			if (Preferences.DEBUG)
			Log.d(TAG, "Encoded Parameters: " + query);

			if (query.length() > 0) {
				uri = new URI(new URI(HTTPS,
						null, stagingOrProdURL(false), PORT, path, null, null) + "?" + query);
				if (Preferences.DEBUG)
				Log.d(TAG, "URI: " + uri.toString());

			} else {
				uri = new URI(HTTPS,
						null, stagingOrProdURL(false),PORT, path, null, null); 
				if (Preferences.DEBUG)
				Log.d(TAG, "URI: " + uri.toString());
			}
		} catch (Exception e) {
			if (Preferences.DEBUG)
				Log.e(TAG, "getUri()", e);

		}
		return uri;

	}

	/**
	 * Copies each Bundle entry into form parameters; values are read with getString, so an entry
	 * that is not a String is passed on as null. A null Bundle returns null.
	 */
	public static RequestParams getRequestParams(Bundle params) {
		RequestParams rp = null;
		if (params == null) {
			return rp;
		}

		rp = new RequestParams();
		for (String key : params.keySet()) {
			String value = params.getString(key);
			rp.put(key, value);
		}

		return rp;
	}

	/**
	 * Joins a {@link Bundle} into a url encoded query string
	 */

	public static String bundleToQuery(Bundle parameters) {

		if (parameters != null) {

				StringBuilder sb = new StringBuilder();
				boolean first = true;
				// Entries are joined in keySet order, which a Bundle does not fix, with "&" before
				// every entry but the first; keys and values are percent-encoded with Uri.encode.
				for (String key : parameters.keySet()) {
					if (first) {
						first = false;
					} else {
						sb.append("&");
					}
					String value = parameters.getString(key);
					if(null != value){
						sb.append(Uri.encode(key) + "=" + Uri.encode(value));
					}
					else{
						// A null getString result is read as a long: e.g. a Long 42 under "id"
						// gives "id=42", while a missing or differently typed value gives 0 from
						// getLong.
						sb.append(Uri.encode(key) + "=" + String.valueOf(parameters.getLong(key)));
					}
				}

				return sb.toString();

		}

		return "";
	}	
	
	public static boolean isEmailValid(String s) {
		   String expression = "^[\\w\\.+-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
           Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
           Matcher matcher = pattern.matcher(s);
           if (matcher.matches()) {
              return true;
		   } 
           else {
              return false;
           }
	}		

}

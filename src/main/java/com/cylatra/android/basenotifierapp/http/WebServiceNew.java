/*
 * Sends asynchronous calls to the server, creating a new AsyncHttpClient for each call, and
 * reports the outcome through the caller's ResponseHandler. sendRequest handles GET, POST and PUT
 * with parameters from a Bundle, while sendMultiPartRequest sends a prebuilt MultipartEntity. Both
 * resolve paths through HttpUtilsNew.getUri and attach the stored auth key under X-AUTH-KEY when
 * one exists. Both wrap the handler so that a null body, or the literal text null, counts as a
 * failure, and they turn error bodies into a message with AppUtil.parseErrorResponse.
 */
package com.cylatra.android.basenotifierapp.http;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cylatra.android.basenotifierapp.Preferences;
import com.cylatra.android.basenotifierapp.R;
import com.cylatra.android.basenotifierapp.util.AppUtil;
import com.cylatra.android.basenotifierapp.util.SharedPreferencesUtil;

import org.apache.http.entity.mime.MultipartEntity;

public class WebServiceNew {

	
	private static final String TAG = "WebService";

	/**
	 * methodString must be Request's get, post or put value; for delete or any other string no
	 * request is made and responseHandler is never called.
	 */
	public static void sendRequest(final Context context, String methodString,
			String actionString, Bundle qParams, final ResponseHandler responseHandler) {

		AsyncHttpResponseHandler httpResponseHandler = new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(String response) {

				if (Preferences.DEBUG)
				Log.d(TAG, "Response: "+response);
				// A null body or the text "null" is reported as a failure, with a fresh
				// RuntimeException and the R.string.error_uncaught message, so onSuccess never
				// receives either.
				if (response != null && !"null".equals(response)) {
					responseHandler.onSuccess(response);
				} else {
					responseHandler.onFailure(new RuntimeException(), context
							.getResources().getString(R.string.error_uncaught));
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {				
				if (Preferences.DEBUG)
				Log.d(TAG, "Content: "+content);
				// Turns the error body and throwable into a user-facing message before passing
				// both on.
				String errorString = AppUtil.parseErrorResponse(context, content,	error);
				responseHandler.onFailure(error, errorString);
			}

		};

		AsyncHttpClient httpClient = new AsyncHttpClient();
		
		// GET sends the Bundle as an encoded query on the URL and carries the auth key whenever
		// one is stored, login path included.
		if (Request.METHOD_GET.equals(methodString)) {
			String user_key = SharedPreferencesUtil.getSharedPreferencesString(context,Request.HEADER_AUTH_KEY, null);
			if (null != user_key) {
				httpClient.addHeader(Request.HEADER_AUTH_KEY,user_key);
			}

			httpClient.get(HttpUtilsNew.getUri(actionString, qParams).toString(), httpResponseHandler);
			
		} else if (Request.METHOD_POST.equals(methodString)) {
			// login requests are sent without the auth key
			if(!(actionString.contains(Request.PATH_LOGIN)))
					{
				String user_key = SharedPreferencesUtil.getSharedPreferencesString(context,Request.HEADER_AUTH_KEY, null);
				if (null != user_key) {
					httpClient.addHeader(Request.HEADER_AUTH_KEY,user_key);
				}		
			}
			// POST builds the URL with no query and sends the Bundle as form parameters instead; a
			// null Bundle gives null RequestParams.
			httpClient.post(HttpUtilsNew.getUri(actionString, null).toString(),
					HttpUtilsNew.getRequestParams(qParams), httpResponseHandler);
			
		} else if (Request.METHOD_PUT.equals(methodString)) {
			// The login check is a substring match, so any path containing "/api/login" goes
			// without the key, while "/api/logout" still carries it.
			if(!(actionString.contains(Request.PATH_LOGIN)))
					{
				String user_key = SharedPreferencesUtil.getSharedPreferencesString(context,Request.HEADER_AUTH_KEY, null);
				if (null != user_key) {
					httpClient.addHeader(Request.HEADER_AUTH_KEY,user_key);
				}		
			}

			httpClient.put(HttpUtilsNew.getUri(actionString, null).toString(),
					HttpUtilsNew.getRequestParams(qParams), httpResponseHandler);
			
		}

	}
	/**
	 * Unlike sendRequest, attaches the auth key for every method and path, login included.
	 */
	public static void sendMultiPartRequest(final Context context, String methodString,
			String actionString, final ResponseHandler responseHandler, MultipartEntity reqEntity ) {

		AsyncHttpResponseHandler httpResponseHandler = new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(String response) {

				if (Preferences.DEBUG)
				Log.d(TAG, "Response: "+response);
				if (response != null && !"null".equals(response)) {
					responseHandler.onSuccess(response);
				} else {
					responseHandler.onFailure(new RuntimeException(), context
							.getResources().getString(R.string.error_uncaught));
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {				
				if (Preferences.DEBUG)
				Log.d(TAG, "Content: "+content);
				String errorString = AppUtil.parseErrorResponse(context, content,	error);
				responseHandler.onFailure(error, errorString);
			}

		};

		AsyncHttpClient httpClient = new AsyncHttpClient();
		
		{
			// The key is read from SharedPreferences on every call, so a newly stored key applies
			// to the next request.
			String user_key = SharedPreferencesUtil.getSharedPreferencesString(context,Request.HEADER_AUTH_KEY, null);
			if (null != user_key) {
				httpClient.addHeader(Request.HEADER_AUTH_KEY,user_key);
			}		
		}
		
		if (Request.METHOD_GET.equals(methodString)) {	

			// GET sends neither reqEntity nor a query, since getUri gets a null Bundle.
			httpClient.get(HttpUtilsNew.getUri(actionString, null).toString(), httpResponseHandler);
			
		} else if (Request.METHOD_POST.equals(methodString)) {		
			
			httpClient.post(context,HttpUtilsNew.getUri(actionString, null).toString(), 
					reqEntity, null,httpResponseHandler );
			
		} else if (Request.METHOD_PUT.equals(methodString)) {		
			
			httpClient.put(context,HttpUtilsNew.getUri(actionString, null).toString(), 
					reqEntity, null,httpResponseHandler );
			
		}

	}
	
	
	/**
	 * Callback contract for both send methods: onSuccess receives the raw response text, which is
	 * never null or "null", and onFailure receives the throwable plus either a message parsed from
	 * the error body or the generic uncaught-error string.
	 */
	public interface ResponseHandler {
		public void onSuccess(String content);

		public void onFailure(Throwable error, String content);
	}

}

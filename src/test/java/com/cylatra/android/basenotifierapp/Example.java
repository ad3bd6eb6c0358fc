package com.cylatra.android.basenotifierapp;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.cylatra.android.basenotifierapp.StubServer.Reply;
import com.cylatra.android.basenotifierapp.data.Config;
import com.cylatra.android.basenotifierapp.http.Request;
import com.cylatra.android.basenotifierapp.http.WebServiceNew;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The library as the app's other code uses it, against the stand-in server:
 * mvn -B test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run() throws Exception {
		StubServer.start();
		Context context = RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString(Request.HEADER_AUTH_KEY, "example-key").commit();

		new Config(7L, "splash.png", "sender-1", "#0055aa", "#ffffff", "banner.png", true,
				"Try the notifier", "Places", "Add a place", "Suggestions", "Categories").saveConfig(context);
		Config config = Config.getConfig(context);
		System.out.println("config: publisher " + config.getPublisherId() + ", splash " + config.getSplashImage()
				+ ", share \"" + config.getMarket_share_string() + "\"");

		Bundle query = new Bundle();
		query.putString(Request.PARAM_LAT, "52.52");
		query.putLong(Request.PARAM_PUBLISHER_ID, config.getPublisherId());
		print("GET " + Request.PATH_GET_PLACES, Request.METHOD_GET, Request.PATH_GET_PLACES, query);

		Bundle login = new Bundle();
		login.putString(Request.PARAM_EMAIL, "ann@mail.example");
		login.putString(Request.PARAM_PASSWD, "secret");
		print("POST " + Request.PATH_LOGIN, Request.METHOD_POST, Request.PATH_LOGIN, login);

		MultipartEntity profile = new MultipartEntity();
		profile.addPart(Request.PARAM_NAME, new StringBody("Ann"));
		profile.addPart(Request.PARAM_PROFILE_PIC, new ByteArrayBody(new byte[64], "ann.png"));
		Reply reply = new Reply();
		WebServiceNew.sendMultiPartRequest(context, Request.METHOD_PUT, Request.PATH_UPDATE_PROFILE, reply, profile);
		System.out.println("multipart PUT " + Request.PATH_UPDATE_PROFILE + " -> " + reply.await(30000));

		print("GET " + Request.PATH_GET_PROFILE, Request.METHOD_GET, Request.PATH_GET_PROFILE, null);
	}

	private static void print(String label, String method, String path, Bundle params) throws Exception {
		Reply reply = new Reply();
		WebServiceNew.sendRequest(RuntimeEnvironment.getApplication(), method, path, params, reply);
		System.out.println(label + " -> " + reply.await(30000));
	}
}

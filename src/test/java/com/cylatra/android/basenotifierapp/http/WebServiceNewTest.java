package com.cylatra.android.basenotifierapp.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.cylatra.android.basenotifierapp.R;
import com.cylatra.android.basenotifierapp.StubServer;
import com.cylatra.android.basenotifierapp.StubServer.Reply;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebServiceNewTest {

	private static final long WAIT = 30000;
	private Context context;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		context = RuntimeEnvironment.getApplication();
	}

	private void storeKey(String key) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString(Request.HEADER_AUTH_KEY, key).commit();
	}

	private Reply send(String method, String path, Bundle params) throws Exception {
		Reply reply = new Reply();
		WebServiceNew.sendRequest(context, method, path, params, reply);
		return reply.await(WAIT);
	}

	@Test
	public void getSendsQueryAndStoredKey() throws Exception {
		storeKey("key-get");
		Bundle params = new Bundle();
		params.putString("q", "tea & cake = 1+1");
		Reply reply = send(Request.METHOD_GET, Request.PATH_GET_MESSAGES, params);
		assertEquals("{\"method\": \"GET\", \"path\": \"/api/notifications\", \"query\": {\"q\": \"tea & cake = 1+1\"}, "
				+ "\"fields\": {}, \"key\": true}", reply.content);
	}

	@Test
	public void withoutStoredKeyTheServersMessageReachesOnFailure() throws Exception {
		Reply reply = send(Request.METHOD_GET, Request.PATH_ABOUT, null);
		assertNull(reply.content);
		assertEquals("Missing auth key", reply.failure);
	}

	@Test
	public void postAndPutSendFormFieldsAndKeyExceptForLogin() throws Exception {
		storeKey("key-form");
		Bundle params = new Bundle();
		params.putString(Request.PARAM_TEXT, "more colour");
		assertEquals("{\"method\": \"POST\", \"path\": \"/api/feedback\", \"query\": {}, "
				+ "\"fields\": {\"text\": \"more colour\"}, \"key\": true}",
				send(Request.METHOD_POST, Request.PATH_SEND_SUGGESTIONS, params).content);
		assertTrue(send(Request.METHOD_PUT, Request.PATH_SEND_SUGGESTIONS, params).content
				.endsWith("\"key\": true}"));
		assertTrue(send(Request.METHOD_POST, Request.PATH_LOGIN, params).content.endsWith("\"key\": false}"));
		assertTrue(send(Request.METHOD_PUT, Request.PATH_LOGIN, params).content.endsWith("\"key\": false}"));
	}

	@Test
	public void multipartSendsEntityAndKeyEvenToLogin() throws Exception {
		storeKey("key-multipart");
		MultipartEntity entity = new MultipartEntity();
		entity.addPart(Request.PARAM_NAME, new StringBody("Ann"));
		entity.addPart(Request.PARAM_PROFILE_PIC, new ByteArrayBody(new byte[] {1, 2, 3}, "pic.png"));
		Reply reply = new Reply();
		WebServiceNew.sendMultiPartRequest(context, Request.METHOD_PUT, Request.PATH_UPDATE_PROFILE, reply, entity);
		assertEquals("{\"name\": \"Ann\", \"profile_pic\": \"pic.png (3 bytes)\"}", reply.await(WAIT).content);

		reply = new Reply();
		WebServiceNew.sendMultiPartRequest(context, Request.METHOD_POST, Request.PATH_LOGIN, reply, entity);
		assertTrue(reply.await(WAIT).content.endsWith("\"key\": true}"));
	}

	@Test
	public void nullBodyReachesOnFailureWithUncaughtError() throws Exception {
		storeKey("key-without-profile");
		Reply reply = send(Request.METHOD_GET, Request.PATH_GET_PROFILE, null);
		assertNull(reply.content);
		assertEquals(context.getString(R.string.error_uncaught), reply.failure);
	}

	@Test
	public void deleteCallsNoHandler() throws Exception {
		storeKey("key-delete");
		Reply reply = new Reply();
		WebServiceNew.sendRequest(context, Request.METHOD_DELETE, Request.PATH_GET_PROFILE, null, reply);
		assertEquals(0, reply.await(1000).calls);
	}
}

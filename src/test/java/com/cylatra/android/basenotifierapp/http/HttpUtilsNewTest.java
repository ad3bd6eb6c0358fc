package com.cylatra.android.basenotifierapp.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsNewTest {

	@Test
	public void getUriBuildsProductionHttpsUriFromBundle() {
		Bundle params = new Bundle();
		params.putString("q", "a b");
		assertEquals("https://www.notifier.example/api/places?q=a%20b",
				HttpUtilsNew.getUri(Request.PATH_GET_PLACES, params).toString());
		assertEquals("https://www.notifier.example/api/places",
				HttpUtilsNew.getUri(Request.PATH_GET_PLACES, null).toString());
	}

	@Test
	public void getUriWithHostAndPortForms() {
		assertEquals("https://h.example:8443/p?a=1", HttpUtilsNew.getUri("h.example", "/p", "a=1", 8443, true).toString());
		assertNull(HttpUtilsNew.getUri("h.example", "/p", "", 8443, true));
		assertEquals("http://h.example/p", HttpUtilsNew.getUri("h.example", "/p", -1, new Bundle(), false).toString());
	}

	@Test
	public void bundleToQueryWritesLongsAndZeroForOtherNonStrings() {
		Bundle params = new Bundle();
		params.putLong("id", 5L);
		params.putInt("count", 7);
		String query = HttpUtilsNew.bundleToQuery(params);
		assertTrue(query, query.equals("id=5&count=0") || query.equals("count=0&id=5"));
		assertEquals("", HttpUtilsNew.bundleToQuery(null));
	}

	@Test
	public void getRequestParamsKeepsStringsAndNullBundleGivesNull() {
		Bundle params = new Bundle();
		params.putString(Request.PARAM_EMAIL, "ann@mail.example");
		assertEquals("email=ann@mail.example", HttpUtilsNew.getRequestParams(params).toString());
		assertNull(HttpUtilsNew.getRequestParams(null));
	}

	@Test
	public void isEmailValidAcceptsAndRefuses() {
		assertTrue(HttpUtilsNew.isEmailValid("ann.lee-1@mail.example.com"));
		assertFalse(HttpUtilsNew.isEmailValid("ann@mail.c"));
	}
}

package com.cylatra.android.basenotifierapp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/** main_color and button_bg have no getters. */
	private static Object field(Config config, String name) throws Exception {
		java.lang.reflect.Field field = Config.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(config);
	}

	@Test
	public void saveConfigThenGetConfigGivesAllFieldsBack() throws Exception {
		new Config(42L, "splash.png", "sender-7", "#112233", "#445566", "banner.png", false,
				"Get it", "Places", "Add a place", "Suggestions", "Categories").saveConfig(context);
		Config config = Config.getConfig(context);
		assertEquals(42L, config.getPublisherId());
		assertEquals("splash.png", config.getSplashImage());
		assertEquals("sender-7", config.getGcmSenderId());
		assertEquals("#112233", field(config, "main_color"));
		assertEquals("#445566", field(config, "button_bg"));
		assertEquals("banner.png", config.getLoginBanner());
		assertFalse(config.isUserCount());
		assertEquals("Get it", config.getMarket_share_string());
		assertEquals("Places", config.getPlaces_text());
		assertEquals("Add a place", config.getAdd_place_text());
		assertEquals("Suggestions", config.getSuggestions_text());
		assertEquals("Categories", config.getCategories_text());
	}

	@Test
	public void getConfigWithNothingSavedGivesDefaults() {
		Config config = Config.getConfig(context);
		assertEquals(0L, config.getPublisherId());
		assertNull(config.getSplashImage());
		assertNull(config.getCategories_text());
		assertTrue(config.isUserCount());
	}
}

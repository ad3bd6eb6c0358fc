/*
 * Holds the app's per-publisher settings (publisher id, splash image URL, GCM sender id, colors,
 * banner, user-count flag, share text and the labels for the places, add-place, suggestions and
 * categories screens) and persists them in the default SharedPreferences. saveConfig writes the
 * fields under the key constants declared below, and getConfig reads them back with the same keys,
 * so the two must stay in step: if a constant is renamed, the stored value is no longer found and
 * the read returns its default. Each getConfig call builds a fresh Config from preferences, and
 * setters change only the in-memory object until saveConfig runs again.
 */
package com.cylatra.android.basenotifierapp.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Config {

	/**
	 * Preference keys shared by saveConfig and getConfig; stored data is found again only while a
	 * key keeps the same string, so changing one loses previously saved values.
	 */
	public static final String PUBLISHER_ID = "publisher_id";
	public static final String SPLASH_IMAGE = "splash_image";
	public static final String GCM_SENDER_ID = "gcm_sender_id";
	public static final String MAIN_COLOR = "main_color";
	public static final String BUTTON_BG = "button_bg";
	public static final String LOGIN_BANNER = "login_banner";
	public static final String USER_COUNT = "user_count";
	public static final String MARKET_SHARE_STRING = "market_share_string";
	
	public static final String PLACES_TEXT = "places_text";
	public static final String ADD_PLACE_TEXT = "add_place_text";
	public static final String SUGGETSTIONS_TEXT = "suggestions_text";
	public static final String CATEGORIES_TEXT = "categories_text";

	// publisher id of the current app
	private long publisher_id;

	// splash screen URL for bitmap download
	private String splash_image;

	// GCM sender id
	private String gcm_sender_id; 

	// main color of the app
	private String main_color;

	// background color of button
	private String button_bg;

	// login banner
	private String login_banner;

	// if user count is displayed in the app
	private boolean user_count;

	// share string
	private String market_share_string;

	private String places_text;
	private String add_place_text;
	private String suggestions_text;
	private String categories_text;

	/**
	 * Takes every field positionally; many arguments are Strings of the same type, so swapping two
	 * of them (splash_image and gcm_sender_id sit next to each other here) compiles without error
	 * and silently stores values under the wrong fields.
	 */
	public Config(long publisher_id, String splash_image,
			String gcm_sender_id, String main_color, String button_bg,
			String login_banner, boolean user_count, String market_share_string,
			String places_text, String add_place_text, String suggestions_text,
			String categories_text) {
		
		this.publisher_id = publisher_id;
		this.splash_image = splash_image;
		this.gcm_sender_id = gcm_sender_id;
		this.main_color = main_color;
		this.button_bg = button_bg;
		this.login_banner = login_banner;
		this.user_count = user_count;
		this.market_share_string = market_share_string;
		this.places_text = places_text;
		this.add_place_text = add_place_text;
		this.suggestions_text = suggestions_text;
		this.categories_text = categories_text;
	}
	
	public String getMarket_share_string() {
		return market_share_string;
	}

	public void setMarket_share_string(String market_share_string) {
		this.market_share_string = market_share_string;
	}
	public String getCategories_text() {
		return categories_text;
	}

	public void setCategories_text(String categories_text) {
		this.categories_text = categories_text;
	}
	public String getPlaces_text() {
		return places_text;
	}

	public void setPlaces_text(String places_text) {
		this.places_text = places_text;
	}

	public String getAdd_place_text() {
		return add_place_text;
	}

	public void setAdd_place_text(String add_place_text) {
		this.add_place_text = add_place_text;
	}

	public String getSuggestions_text() {
		return suggestions_text;
	}

	public void setSuggestions_text(String suggestions_text) {
		this.suggestions_text = suggestions_text;
	}

	public long getPublisherId() {
		return publisher_id;
	}

	public void setPublisherId(long publisher_id) {
		this.publisher_id = publisher_id;
	}

	public String getSplashImage() {
		return splash_image;
	}

	public void setSplashImage(String splash_image) {
		this.splash_image = splash_image;
	}

	public String getGcmSenderId() {
		return gcm_sender_id;
	}

	public void setGcmSenderId(String gcm_sender_id) {
		this.gcm_sender_id = gcm_sender_id;
	}

	public boolean isUserCount() {
		return user_count;
	}

	public void setUserCount(boolean user_count) {
		this.user_count = user_count;
	}

	public String getLoginBanner() {
		return login_banner;
	}

	public void setLoginBanner(String login_banner) {
		this.login_banner = login_banner;
	}

	/**
	 * Writes all twelve fields in one editor batch; a null String passed to putString removes that
	 * key, so getConfig later returns null for it as well.
	 */
	public void saveConfig(Context context) {
		SharedPreferences sf = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = sf.edit();

		edit.putLong(PUBLISHER_ID, publisher_id);
		edit.putString(GCM_SENDER_ID, gcm_sender_id);
		edit.putString(SPLASH_IMAGE, splash_image);
		edit.putString(MAIN_COLOR, main_color);
		edit.putString(BUTTON_BG, button_bg);
		edit.putString(LOGIN_BANNER, login_banner);
		edit.putBoolean(USER_COUNT, user_count);
		edit.putString(PLACES_TEXT, places_text);
		edit.putString(ADD_PLACE_TEXT, add_place_text);
		edit.putString(MARKET_SHARE_STRING, market_share_string);
		edit.putString(SUGGETSTIONS_TEXT, suggestions_text);
		edit.putString(CATEGORIES_TEXT, categories_text);

		// commit() writes synchronously on the calling thread, so the values are on disk when this
		// method returns.
		edit.commit();
	}

	/**
	 * Rebuilds a Config from preferences; keys never saved yield their defaults: publisher id 0,
	 * every String null and user_count true.
	 */
	public static Config getConfig(Context context) {
		SharedPreferences sf = PreferenceManager
				.getDefaultSharedPreferences(context);

		long publisher_id = sf.getLong(PUBLISHER_ID, 0);
		String gcm_sender_id = sf.getString(GCM_SENDER_ID, null);
		String splash_image = sf.getString(SPLASH_IMAGE, null);
		String main_color = sf.getString(MAIN_COLOR, null);
		String button_bg = sf.getString(BUTTON_BG, null);
		String login_banner = sf.getString(LOGIN_BANNER, null);
		// Defaults to true, unlike the other fields, so a missing key reads as the flag being on.
		boolean user_count = sf.getBoolean(USER_COUNT, true);
		String market_share_string = sf.getString(MARKET_SHARE_STRING, null);
		
		String places_text = sf.getString(PLACES_TEXT, null);
		String add_place_text = sf.getString(ADD_PLACE_TEXT, null);
		String suggestions_text = sf.getString(SUGGETSTIONS_TEXT, null);
		String categories_text = sf.getString(CATEGORIES_TEXT, null);

		return new Config(publisher_id, splash_image, gcm_sender_id,
				main_color, button_bg, login_banner, user_count, market_share_string,
				places_text, add_place_text, suggestions_text, categories_text);
	}
}

/*
 * Constants naming the HTTP verbs, request types, API paths, the auth header and the parameter
 * names used when talking to the server. WebServiceNew compares the METHOD_ values with equals,
 * checks paths against PATH_LOGIN and uses HEADER_AUTH_KEY for authentication. The PARAM_ values
 * serve as Bundle keys, and HttpUtilsNew turns them into query or form field names.
 */
package com.cylatra.android.basenotifierapp.http;

public class Request {

	/**
	 * Verb values are lowercase and are matched exactly by WebServiceNew, where a verb other than
	 * get, post or put sends nothing.
	 */
	public static final String METHOD = "method";
	public static final String METHOD_GET = "get";
	public static final String METHOD_POST = "post";
	public static final String METHOD_PUT = "put";
	public static final String METHOD_DELETE = "delete";
	
	public static final String TYPE = "requestType";
	public static final String TYPE_LOGIN = "login";
	public static final String TYPE_UPDATE_PROFILE = "update_profile";
	public static final String TYPE_CHANGE_PASSWORD = "change_password";
	public static final String TYPE_FORGOT_PASSWORD = "forgot_password";
	public static final String TYPE_GET_PROFILE = "get_profile";
	public static final String TYPE_GET_MESSAGES = "get_messages";
	public static final String TYPE_SEND_COMMENT = "send_comments";
	public static final String TYPE_GET_COMMENTS = "get_comments";
	public static final String TYPE_GET_COMMENT_COUNT = "get_comment_count";
	public static final String TYPE_ABOUT = "about";
	public static final String TYPE_SEND_SUGGESTIONS = "send_suggestions";
	public static final String TYPE_REGISTER = "login";
	public static final String TYPE_OPENED = "opened";

	/**
	 * Paths are appended to the host chosen in HttpUtilsNew and must begin with '/', since
	 * java.net.URI rejects a relative path when a host is given.
	 */
	public static final String PATH_LOGIN = "/api/login";
	public static final String PATH_LOGOUT = "/api/logout";
	public static final String PATH_GET_PROFILE = "/api/profile";
	public static final String PATH_UPDATE_PROFILE = "/api/profile";
	public static final String PATH_GET_MESSAGES = "/api/notifications";
	/**
	 * Templates with %d need an integral id when filled with String.format, e.g. 42 gives
	 * "/api/notification/42/comment"; a String argument there throws
	 * IllegalFormatConversionException.
	 */
	public static final String PATH_SEND_COMMENT = "/api/notification/%d/comment";
	public static final String PATH_GET_COMMENTS = "/api/notification/%d/comments";
	public static final String PATH_GET_COMMENT_COUNT = "/api/notification/%d/comment/count";
	public static final String PATH_ABOUT = "/api/about";
	public static final String PATH_GET_PRIVACY_POLICY = "/api/policy";
	public static final String PATH_CHANGE_PASSWORD = "/api/change_passwd";
	public static final String PATH_FORGOT_PASSWORD = "/api/forgot_passwd";
	public static final String PATH_SEND_SUGGESTIONS = "/api/feedback";
	public static final String PATH_REGISTER = "/api/register";
	/**
	 * %s accepts any value, e.g. 7 gives "/api/user/7/profile".
	 */
	public static final String PATH_DISPLAY_PROFILE = "/api/user/%s/profile";
	public static final String PATH_OPENED = "/api/opened/%s";
	
	public static final String PATH_GET_PLACES = "/api/places";
	public static final String PATH_NEW_PLACE = "/api/place";
	/**
	 * Same %d rule as the notification templates, e.g. 5 gives "/api/place/5/review".
	 */
	public static final String PATH_SEND_PLACE_COMMENT = "/api/place/%d/review";
	public static final String PATH_GET_PLACE_COMMENTS = "/api/place/%d/reviews";
	public static final String PATH_GET_PLACE_COMMENT_COUNT = "/api/place/%d/review/count";
	public static final String PATH_PLACE_VIEWED = "/api/place/%d/viewed";
	public static final String PATH_GET_CATEGORIES = "/api/categories";
	public static final String PATH_UPDATE_REGISTRATION_TOKEN = "/api/registration_token";
	
	/**
	 * Used both as the HTTP header name and as the SharedPreferences key under which WebServiceNew
	 * looks up the stored key value.
	 */
	public static final String HEADER_AUTH_KEY = "X-AUTH-KEY";

	/**
	 * Some names share a wire value (PARAM_TEXT and PARAM_NEW_SUGGESTION are both "text",
	 * PARAM_CATEGORY_IDS and PARAM_CATEGORIES are both "categories"), so putting both of a pair
	 * into one Bundle keeps only the later value.
	 */
	public static final String PARAM_TOKEN = "token";
	public static final String PARAM_PUBLISHER_ID = "publisher_id";
	public static final String PARAM_EMAIL = "email";
	public static final String PARAM_PASSWD = "passwd";
	public static final String PARAM_NAME = "name";
	public static final String PARAM_MOBILE = "phone";
	public static final String PARAM_CITY = "city";
	public static final String PARAM_DESCRIPTION = "description";
	public static final String PARAM_OCCUPATION = "occupation";
	public static final String PARAM_CONTACT = "contact";
	public static String PARAM_PROFILE_PIC = "profile_pic";
	public static final String PARAM_OLD_PASSWORD = "current_passwd";
	public static final String PARAM_NEW_PASSWORD = "new_passwd";
	public static final String PARAM_NEW_PASSWORD_REPEAT = "new_passwd_repeat";
	public static final String PARAM_TEXT = "text";
	public static final String PARAM_LAST_UDPATED_AT = "last_updated_at";
	public static final String PARAM_NEW_SUGGESTION = "text";
	public static final String PARAM_NE_LAT = "ne_lat";
	public static final String PARAM_NE_LNG = "ne_lng";
	public static final String PARAM_SW_LAT = "sw_lat";
	public static final String PARAM_SW_LNG = "sw_lng";
	public static final String PARAM_EXCLUDE_IDS = "exclude_ids";
	public static final String PARAM_LAT = "lat";
	public static final String PARAM_LNG = "lng";
	public static final String PARAM_LOC_NAME = "address";
	public static final String PARAM_CATEGORY_IDS = "categories";
	public static final String PARAM_CATEGORIES = "categories";
	public static final String USER_ID = "user_id";
	
	
}

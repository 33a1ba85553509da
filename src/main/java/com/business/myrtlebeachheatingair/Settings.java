/*
 * Holds the site and web-service addresses as constants. The two endpoint URLs are built by
 * appending script names to the private server base, so changing that base moves both.
 */
package com.business.myrtlebeachheatingair;

public final class Settings {
	public static final String WEBSITE_URL = "http://www.hvac-service.example/";
	public static final String ARTIST_PICT = "http://hvac-service.example/ws/artist_images/";
	public static final String COUNTRY_PICT = "http://hvac-service.example/ws/country_images/";
	public static final String SAVING_COUPON_WEB_URL = "http://www.hvac-service.example/savings/";
	private static final String ServerName = "http://hvac-service.example/ws/";
	public static final String GET_SAVING_COUPONS_URL = ServerName + "get_saving_coupons.php";
	public static final String GET_ALL_POSTS_URL = ServerName + "get_all_post.php";
	
}

/*
 * Holds two static string settings: a Facebook placement key and a name used for the more-apps
 * link.
 */
package com.welsatra.brickgame.breakbrick;

public class Config {
    public static String keyFacebook = "YOUR_FACEBOOK_PLACEMENT_ID";


    //link more app
    public static final String LINK_MOREAPP = "AmazingApplication";


}

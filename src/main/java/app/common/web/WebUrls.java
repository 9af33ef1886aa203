/*
 * Builds page addresses by appending paths to the configured server URL, so they follow
 * setServerUrl. For example, getWebUrl(true) ends in h5/idiom?inTab=1.
 */
package app.common.web;

import app.base.AppConfig;

/**
 * The app's web pages, served by its backend.
 */
public class WebUrls {

    /** The idiom game page; inTab asks for the page's tab layout. */
    public static String getWebUrl(boolean inTab) {
        return AppConfig.getServerUrl() + "h5/idiom?inTab=" + (inTab ? 1 : 0);
    }

    /** The home page, which also holds the withdrawal history. */
    public static String getHomeUrl() {
        return AppConfig.getServerUrl() + "h5/home";
    }
}

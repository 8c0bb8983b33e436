package com.alvoro.sixedu.event;

/**
 * Posted when a clicked push message stored a page to open (prefs uri and title).
 */
public class WebViewEvent {
}

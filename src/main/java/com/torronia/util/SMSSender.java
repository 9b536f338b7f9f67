/*
 * One shared instance sends one form-encoded POST per message and returns the gateway's reply body
 * as text. Every failure becomes null instead of an exception, so callers must check the result.
 */
package com.torronia.util;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ResourceBundle;

/**
 * Posts text messages to the SMS gateway named by sms.url in the bundle sms-config.
 */
public class SMSSender {
	private static SMSSender senderIns = null;

	public static SMSSender getInstance() {
		if(senderIns==null)
		{
			synchronized (SMSSender.class) {
				senderIns = new SMSSender();
			}
		}
		return senderIns;
	}

	/**
	 * Returns the gateway's reply, or null when the post fails; the exception is only printed.
	 */
	public String sendSMSMessage(String mobile, String message) {
		try {
			// The bundle is read on each call, so a missing bundle or sms.url key throws
			// MissingResourceException, which the catch turns into null.
			String url = ResourceBundle.getBundle("sms-config").getString("sms.url");
			// Both fields are URL-encoded as UTF-8, so spaces and symbols in the text survive the
			// form body.
			String body = "mobile=" + URLEncoder.encode(mobile, "UTF-8") + "&message=" + URLEncoder.encode(message, "UTF-8");
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
			System.out.println("SMS to " + mobile + ", gateway status " + conn.getResponseCode());
			// For a status of 400 or above, getInputStream throws an IOException, so those replies
			// also come back as null, after the status has been printed.
			return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}

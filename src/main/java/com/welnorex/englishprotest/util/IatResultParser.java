package com.welnorex.englishprotest.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the text out of a dictation result of the speech recognizer.
 */
public class IatResultParser {

	/**
	 * Joins, in order, the first candidate word ("cw"[0]."w") of each "ws" entry. A string that is
	 * not such JSON gives "".
	 */
	public static String parseResult(String json) {
		StringBuilder text = new StringBuilder();
		try {
			JSONArray words = new JSONObject(json).getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
				text.append(candidates.getJSONObject(0).getString("w"));
			}
		} catch (JSONException e) {
			return "";
		}
		return text.toString();
	}
}

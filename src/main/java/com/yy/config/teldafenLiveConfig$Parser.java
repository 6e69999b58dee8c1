/*
 * Reads the teldafenLiveConfig entry of a raw config map and hands its actconfig string to
 * TeldaFenTypeData for parsing.
 */
package com.yy.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class teldafenLiveConfig$Parser implements DataParser<TeldaFenTypeData> {

	@Override
	public TeldaFenTypeData parse(Map<String, String> rawData) {
		Publess.gson();
		TeldaFenTypeData data = new TeldaFenTypeData();
		String json = rawData.get("teldafenLiveConfig");
		if (json != null) {
			try {
				JSONObject jobj = new JSONObject(json);
				// Only JSONException is caught, so a missing actconfig key is logged. Any other
				// runtime exception from data.parser reaches the caller.
				data.parser(jobj.getString("actconfig"));
			} catch (JSONException e) {
				Publess.logger().e(e);
			}
		}
		return data;
	}
}

/*
 * Turns the LivePhoneTypeConfig entry of a raw config map into LivePhoneTypeData, returning a
 * default object when the entry is absent or unreadable.
 */
package com.yy.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LivePhoneTypeConfig$Parser implements DataParser<LivePhoneTypeData> {

    @Override
    public LivePhoneTypeData parse(Map<String, String> rawData) {
        Publess.gson();
        LivePhoneTypeData data = new LivePhoneTypeData();
        String json = rawData.get("LivePhoneTypeConfig");
        if (json != null) {
            try {
                JSONObject jobj = new JSONObject(json);
                // getString takes the value as text. For example, {"phoneType":"3"} yields 3 and
                // calls data.parse(3). A non-numeric value throws NumberFormatException, which is
                // logged, and parse is skipped.
                Integer phoneType = Integer.valueOf(jobj.getString("phoneType"));
                data.parse(phoneType);
            } catch (JSONException | NumberFormatException e) {
                Publess.logger().e(e);
            }
        }
        return data;
    }
}

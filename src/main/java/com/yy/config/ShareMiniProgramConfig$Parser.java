/*
 * Reads the shareWeChatMiniProgramSwitch entry of a raw config map into
 * ShareMiniProgramConfigData, keeping the object's defaults if the entry is missing or malformed.
 */
package com.yy.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareMiniProgramConfig$Parser implements DataParser<ShareMiniProgramConfigData> {

    @Override
    public ShareMiniProgramConfigData parse(Map<String, String> rawData) {
        Publess.gson();
        ShareMiniProgramConfigData data = new ShareMiniProgramConfigData();
        String json = rawData.get("shareWeChatMiniProgramSwitch");
        if (json != null) {
            try {
                JSONObject jobj = new JSONObject(json);
                // For {"switch":"1"}, mSwitch becomes 1. A missing key or non-integer text is
                // logged, and mSwitch keeps the value the constructor gave it.
                data.mSwitch = Integer.valueOf(jobj.getString("switch"));
            } catch (JSONException | NumberFormatException e) {
                Publess.logger().e(e);
            }
        }
        return data;
    }
}

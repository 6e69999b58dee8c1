/*
 * Tests the config-centre parsers: each $Parser reads its own key from a name-to-JSON map and
 * returns a filled data object. Missing keys give defaults with no log. Malformed JSON or
 * non-numeric values also give defaults, but each problem adds a log line under the tag "Publess".
 * LivePhoneTypeConfig's parser also writes phoneType into the BasicConfig singleton, which is why
 * @Before resets it.
 */
package com.yy.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.yy.android.sniper.apt.darts.HostRule;
import com.yy.mobile.config.BasicConfig;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConfigParsersTest {
    @Rule
    public final HostRule host = new HostRule();

    /**
     * Empty at the start of every test, since JUnit builds a new instance per test.
     */
    private final Map<String, String> raw = new HashMap<>();

    @Before
    public void reset() {
        // BasicConfig is a process-wide singleton that HostRule does not touch, so a phoneType
        // written by one test would otherwise leak into the next.
        BasicConfig.getInstance().phoneType = 0;
    }

    @Test
    public void configCentreMapGivesEachParserItsData() {
        // The switch arrives as the string "1" and must come out as the int 1.
        raw.put("shareWeChatMiniProgramSwitch", "{\"switch\":\"1\"}");
        // actconfig's value is itself a JSON string. After one level of unescaping it must be kept
        // as the raw text {"act":7}, not parsed further.
        raw.put("teldafenLiveConfig", "{\"actconfig\":\"{\\\"act\\\":7}\"}");
        raw.put("LivePhoneTypeConfig", "{\"phoneType\":\"2\"}");

        assertEquals(1, new ShareMiniProgramConfig$Parser().parse(raw).mSwitch);
        assertEquals("{\"act\":7}", new teldafenLiveConfig$Parser().parse(raw).actConfig);
        assertEquals(2, new LivePhoneTypeConfig$Parser().parse(raw).phoneType);
        // Parsing LivePhoneTypeConfig also stores its phoneType in BasicConfig.
        assertEquals(2, BasicConfig.getInstance().phoneType);
    }

    @Test
    public void badJsonReachesTheLoggerAndDataStillComesBack() {
        // With no key in the map the parser returns 0 and logs nothing.
        assertEquals(0, new LivePhoneTypeConfig$Parser().parse(raw).phoneType);
        assertEquals(0, ShadowLog.getLogsForTag("Publess").size());

        // Three different failures: text that is not JSON, an object without the expected field,
        // and a truncated array.
        raw.put("shareWeChatMiniProgramSwitch", "not json");
        raw.put("teldafenLiveConfig", "{}");
        raw.put("LivePhoneTypeConfig", "[1");

        assertEquals(0, new ShareMiniProgramConfig$Parser().parse(raw).mSwitch);
        assertNull(new teldafenLiveConfig$Parser().parse(raw).actConfig);
        assertEquals(0, new LivePhoneTypeConfig$Parser().parse(raw).phoneType);
        // Together the three parses above add three log lines under "Publess".
        assertEquals(3, ShadowLog.getLogsForTag("Publess").size());
        // A failed parse does not write to BasicConfig, so phoneType stays at its reset value 0.
        assertEquals(0, BasicConfig.getInstance().phoneType);

        // Well-formed JSON whose values are not integers ("on", empty) still falls back to 0 and
        // adds two more log lines, five in all.
        raw.put("shareWeChatMiniProgramSwitch", "{\"switch\":\"on\"}");
        raw.put("LivePhoneTypeConfig", "{\"phoneType\":\"\"}");
        assertEquals(0, new ShareMiniProgramConfig$Parser().parse(raw).mSwitch);
        assertEquals(0, new LivePhoneTypeConfig$Parser().parse(raw).phoneType);
        assertEquals(5, ShadowLog.getLogsForTag("Publess").size());
    }
}

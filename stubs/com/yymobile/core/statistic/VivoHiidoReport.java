package com.yymobile.core.statistic;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host's VIVO statistics: each report is recorded. */
public class VivoHiidoReport {
    public static final String BROADCAST_EVENT = "broadcast";
    public static final String BROADCAST_CLICK_LABLE = "click";
    public static final String BROADCAST_SHOW_LABLE = "show";
    private static final List<String> REPORTS = new ArrayList<>();

    public static void hiidoReport(String eventId, String label) {
        synchronized (REPORTS) {
            REPORTS.add(eventId + "/" + label);
        }
    }

    public static List<String> getReports() {
        synchronized (REPORTS) {
            return new ArrayList<>(REPORTS);
        }
    }
}

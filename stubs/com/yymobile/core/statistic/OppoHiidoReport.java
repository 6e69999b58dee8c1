package com.yymobile.core.statistic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for the host's OPPO statistics (a Kotlin object there): each report is recorded. */
public final class OppoHiidoReport {
    public static final OppoHiidoReport INSTANCE = new OppoHiidoReport();
    private final List<String> reports = new ArrayList<>();

    public synchronized void hiidoReport(String eventId, String label, Map<String, String> properties) {
        reports.add(eventId + "/" + label + properties);
    }

    public synchronized List<String> getReports() {
        return new ArrayList<>(reports);
    }
}

package com.yy.entlivedata;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host's live-data recorder: keeps the recorded keys in order. */
public class EntLiveDataRecorder {
    private static final EntLiveDataRecorder INSTANCE = new EntLiveDataRecorder();
    private final List<String> records = new ArrayList<>();

    public static EntLiveDataRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void record(String key) {
        records.add(key);
    }

    public synchronized List<String> getRecords() {
        return new ArrayList<>(records);
    }
}

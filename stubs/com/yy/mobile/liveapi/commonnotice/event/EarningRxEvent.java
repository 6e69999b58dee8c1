package com.yy.mobile.liveapi.commonnotice.event;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.HashMap;

/** Stand-in for the host's earning-module notice: where the module sits and the margins it asks of others. */
public class EarningRxEvent {
    private final Point point;
    private final Rect rect;
    private final HashMap<String, String> extendInfo;

    public EarningRxEvent(Point point, Rect rect, HashMap<String, String> extendInfo) {
        this.point = point;
        this.rect = rect;
        this.extendInfo = extendInfo;
    }

    public Point getPoint() {
        return point;
    }

    public Rect getRect() {
        return rect;
    }

    public HashMap<String, String> getExtendInfo() {
        return extendInfo;
    }
}

package com.yymobile.core.messagequeue;

import android.os.Handler;
import android.os.Looper;

import com.duowan.mobile.entlive.events.IMessageQueueClient_onBroadCastNotify_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Stand-in for the host's broadcast queue: a FIFO on the main thread. It posts each entity as
 * IMessageQueueClient_onBroadCastNotify on the plug-in's bus (where the plug-in's handlers listen) once the one
 * before has been shown for its time, and an entity with end set once the queue ran dry.
 */
public class BroadCastMessageMananer {
    private static final BroadCastMessageMananer INSTANCE = new BroadCastMessageMananer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinkedList<BroadCastEntity> queue = new LinkedList<>();
    private final List<BroadCastEntity> added = new ArrayList<>();
    private boolean showing;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            BroadCastEntity entity;
            synchronized (BroadCastMessageMananer.this) {
                entity = queue.poll();
                showing = entity != null;
                if (showing) {
                    handler.postDelayed(this, entity.time);
                }
            }
            if (entity == null) {
                entity = new BroadCastEntity();
                entity.end = true;
            }
            PluginBus.INSTANCE.get().post(new IMessageQueueClient_onBroadCastNotify_EventArgs(entity));
        }
    };

    public static BroadCastMessageMananer newInstance() {
        return INSTANCE;
    }

    public synchronized void addBroadCastEntity(BroadCastEntity entity) {
        added.add(entity);
        queue.add(entity);
        if (!showing) {
            showing = true;
            handler.post(next);
        }
    }

    /** Drops what is queued and stops the show. */
    public synchronized void onDisponse() {
        queue.clear();
        handler.removeCallbacks(next);
        showing = false;
    }

    /** Every entity added so far, oldest first. */
    public synchronized List<BroadCastEntity> getAddedEntities() {
        return new ArrayList<>(added);
    }
}

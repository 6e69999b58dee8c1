/*
 * Shows at most one report dialog at a time: showReport first destroys any earlier one, then
 * builds the dialog from the snapshot file and the fixed reason list. The play time is read when a
 * reason is tapped, so setCurrentPlayTime calls made while the dialog is open decide what gets
 * reported. destroy() and every other way of closing post the finish event through the dismiss
 * listener.
 */
package com.yy.mobile.ui.basicfunction.report;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.Toast;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_replayReportFinish_EventArgs;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.mobilelive.IMobileLiveCore;

/**
 * Report (举报) of a replay: the snapshot of the moment and the reasons to choose; the chosen one goes to the
 * host with the replay, anchor and play time. Closing it posts IMobileLiveClient_replayReportFinish.
 */
public class ReplayReportModule {
    /**
     * Order matters: the tapped row's index picks the reason text sent in the report, e.g. row 4
     * sends the last entry.
     */
    private static final String[] REASONS = {"色情低俗", "政治敏感", "违法犯罪", "辱骂攻击", "其他"};
    private final Activity mActivity;
    private final String mTitle;
    private final long mUid;
    private final String mReplayId;
    /**
     * Not final, because setCurrentPlayTime updates it while playback goes on.
     */
    private int mCurrentPlayTime;
    private AlertDialog mDialog;

    public ReplayReportModule(Activity activity, String title, int currentPlayTime, long uid, String replayId) {
        mActivity = activity;
        mTitle = title;
        mCurrentPlayTime = currentPlayTime;
        mUid = uid;
        mReplayId = replayId;
    }

    public void setCurrentPlayTime(int currentPlayTime) {
        mCurrentPlayTime = currentPlayTime;
    }

    public void showReport(final String snapshotPath) {
        destroy();
        ImageView snapshot = new ImageView(mActivity);
        snapshot.setAdjustViewBounds(true);
        // decodeFile yields null for a missing or unreadable file, which leaves the image view
        // empty instead of failing.
        snapshot.setImageBitmap(BitmapFactory.decodeFile(snapshotPath));
        mDialog = new AlertDialog.Builder(mActivity)
                .setTitle("举报 " + mTitle)
                .setView(snapshot)
                .setItems(REASONS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs when a reason is tapped; the list dialog then closes itself, which
                        // fires the dismiss listener.
                        ICoreManagerBase.getCore(IMobileLiveCore.class)
                                .reportReplay(mReplayId, mUid, mCurrentPlayTime, REASONS[which], snapshotPath);
                        // Shown right after the call, without checking any result from
                        // reportReplay.
                        Toast.makeText(mActivity, "举报成功", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("取消", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Fires on any dismissal: a reason tap, the cancel button, back, or
                        // destroy().
                        RxBus.getDefault().post(new IMobileLiveClient_replayReportFinish_EventArgs());
                    }
                })
                .create();
        mDialog.show();
    }

    public void destroy() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a later destroy() does nothing.
        mDialog = null;
    }
}

/*
 * Carries what a mobile live's leave screen starts with through a Parcel: writeToParcel flattens
 * the six fields, and CREATOR rebuilds them through the Parcel constructor, which must read them
 * back in the same order and with the same types.
 */
package com.yy.mobile.ui.mobilelive.replay;

import android.os.Parcel;
import android.os.Parcelable;

/** What the leave screen of a mobile live is started with: the program, its anchor, cover, replay URL and title. */
public class ReplayLeaveInfo implements Parcelable {
    public String mProgamId;
    public long mAnchorUid;
    public String mBgImgUrl;
    public String mPlayUrl;
    public String mMobileLiveTitle;
    public int mReplayTypeFrom;

    public ReplayLeaveInfo() {
    }

    /**
     * Reads string, long, string, string, string, int; any change here needs the same change in
     * writeToParcel, or the values shift into the wrong fields.
     */
    protected ReplayLeaveInfo(Parcel in) {
        mProgamId = in.readString();
        mAnchorUid = in.readLong();
        mBgImgUrl = in.readString();
        mPlayUrl = in.readString();
        mMobileLiveTitle = in.readString();
        mReplayTypeFrom = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mProgamId);
        dest.writeLong(mAnchorUid);
        dest.writeString(mBgImgUrl);
        dest.writeString(mPlayUrl);
        dest.writeString(mMobileLiveTitle);
        dest.writeInt(mReplayTypeFrom);
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors are written into the Parcel.
        return 0;
    }

    public static final Creator<ReplayLeaveInfo> CREATOR = new Creator<ReplayLeaveInfo>() {
        @Override
        public ReplayLeaveInfo createFromParcel(Parcel in) {
            return new ReplayLeaveInfo(in);
        }

        @Override
        public ReplayLeaveInfo[] newArray(int size) {
            return new ReplayLeaveInfo[size];
        }
    };
}

/*
 * Keeps its own list of replay items plus an anchor name and a replay type, and rebuilds every
 * page whenever any of the three changes. Each page is inflated on demand, filled from its item,
 * and handles its own taps against the ClipViewPager passed to the constructor.
 */
package com.yy.mobile.ui.mobilelive.replay;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.LiveNavigationUtils;
import com.yy.mobile.ui.mobilelive.clipviewpager.ClipViewPager;
import com.yymobile.core.mobilelive.LeaveReplayInfo;
import com.yymobile.core.mobilelive.MobileLiveConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per replay offered on the leave screen: cover, title and anchor (type 1: the replays of the anchor
 * who just left, named by setReplayAnchorName). A tap on the current page opens that replay, on another selects it.
 */
public class LeaveReplayAdapter extends PagerAdapter {
    private final Activity mActivity;
    private final ClipViewPager mViewPager;
    /**
     * This is the adapter's own copy of the caller's list. setData fills it, and getCount and
     * instantiateItem read it; a null list simply empties it.
     */
    private final List<LeaveReplayInfo.ReplayItem> mData = new ArrayList<>();
    private String mReplayAnchorName;
    /**
     * Chooses the anchor text on each page and is passed on when a replay is opened.
     */
    private int mReplayType;

    public LeaveReplayAdapter(Activity activity, ClipViewPager viewPager) {
        mActivity = activity;
        mViewPager = viewPager;
    }

    public void setReplayAnchorName(String name) {
        mReplayAnchorName = name;
        notifyDataSetChanged();
    }

    public void setData(List<LeaveReplayInfo.ReplayItem> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setReplayType(int type) {
        mReplayType = type;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager discard and re-create each page after
        // notifyDataSetChanged. A new name, type or list therefore shows at once, and each click
        // listener's captured position matches the current data.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final LeaveReplayInfo.ReplayItem item = mData.get(position);
        View page = LayoutInflater.from(mActivity).inflate(R.layout.item_leave_replay, container, false);
        // The cover falls back to the leave background drawable. With replay type 1, the anchor
        // line shows the name from setReplayAnchorName instead of the item's own anchor name.
        ImageLoader.loadImage((ImageView) page.findViewById(R.id.leave_replay_cover), item.coverUrl, R.drawable.mobile_live_leave_bg);
        ((TextView) page.findViewById(R.id.leave_replay_title)).setText(item.title);
        ((TextView) page.findViewById(R.id.leave_replay_anchor)).setText(mReplayType == 1 ? mReplayAnchorName : item.anchorName);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a side page only scrolls it to the centre; a second tap on the now
                // current page opens it.
                if (mViewPager.getCurrentItem() != position) {
                    mViewPager.setCurrentItem(position);
                    return;
                }
                // The leave screen is finished before navigating, and the replay is opened with
                // the leave path constant and the current replay type.
                mActivity.finish();
                LiveNavigationUtils.toMobileLiveReplayWithType(mActivity, item.programId, item.anchorUid, item.playUrl,
                        item.coverUrl, item.title, MobileLiveConstant.TO_MOBILE_LIVE_REPLAY_PATH_BY_LEAVE, mReplayType);
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

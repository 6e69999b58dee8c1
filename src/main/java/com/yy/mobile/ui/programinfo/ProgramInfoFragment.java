/*
 * Shows an anchor's head block and lets a presenter fill it in. The uid comes from the arguments
 * in onCreate. The presenter, which is the default one unless another is set, is started once the
 * view exists and asked for the anchor's info and subscribe state. It calls back setAnchorName,
 * setAnchorHead, onUpdateOnlineCount and onSubscribeState, and taps on the subscribe button go
 * back to it. Each of those four setters ignores calls made while its view is missing.
 */
package com.yy.mobile.ui.programinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.programinfo.mvp.IProgramInfoPresenter;
import com.yy.mobile.ui.programinfo.mvp.ProgramInfoPresenter;
import com.yy.mobile.util.log.MLog;

/** Anchor head block: head, name, auth-V badge, online count and a subscribe button, fed by its presenter. */
public class ProgramInfoFragment extends Component {
    private static final String TAG = "ProgramInfoFragment";
    /**
     * Argument key under which newInstance stores the anchor uid.
     */
    private static final String KEY_UID = "program_info_uid";

    protected long mUid;
    protected ImageView mAnchorImg;
    protected View mAuthVImg;
    private TextView mAnchorName;
    private TextView mOnlineCount;
    private View mSubscribeBtn;
    private IProgramInfoPresenter mPresenter;

    public static ProgramInfoFragment newInstance(long uid) {
        ProgramInfoFragment fragment = new ProgramInfoFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_UID, uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no uid in the arguments, the current mUid is kept (0 on a fresh fragment).
            mUid = getArguments().getLong(KEY_UID, mUid);
        }
        onCreateAbstract(savedInstanceState);
    }

    /** Start-up: without a presenter given, the anchor of mUid is shown by the default one. */
    protected void onCreateAbstract(Bundle savedInstanceState) {
        // A presenter set before onCreate is kept; the default one is made only when none is set.
        if (mPresenter == null) {
            setProgramInfoPresenter(new ProgramInfoPresenter(this));
        }
    }

    public void setProgramInfoPresenter(IProgramInfoPresenter presenter) {
        // With a view, the old presenter's onDestroyView runs and the new one starts at once.
        // Without a view, the new presenter is only stored, and onViewCreated starts it later.
        boolean hasView = getView() != null;
        if (hasView && mPresenter != null) {
            mPresenter.onDestroyView();
        }
        mPresenter = presenter;
        if (hasView) {
            presenter.onViewCreated();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_program_info, container, false);
        mAnchorImg = root.findViewById(R.id.program_info_anchor_head);
        mAnchorName = root.findViewById(R.id.program_info_anchor_name);
        mAuthVImg = root.findViewById(R.id.program_info_auth_v);
        mOnlineCount = root.findViewById(R.id.program_info_online_count);
        mSubscribeBtn = root.findViewById(R.id.program_info_subscribe);
        // The uid is read at tap time, so it follows the latest refreshAnchorInfo.
        mSubscribeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.subscribe(mUid);
                }
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter starts listening before the requests below go out, so their answers are
        // not missed.
        if (mPresenter != null) {
            mPresenter.onViewCreated();
        }
        // A uid of 0 or below makes no requests.
        if (mUid > 0) {
            // Not forced: the default presenter skips an unforced request for the uid it asked for
            // last, so a view recreated for the same anchor with the same presenter asks nothing
            // new here.
            refreshAnchorInfo(false, mUid, TAG + "#onViewCreated");
            requestSubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.onDestroyView();
        }
        super.onDestroyView();
    }

    public void refreshAnchorInfo(boolean force, long uid, String from) {
        MLog.info(TAG, "refreshAnchorInfo force=" + force + " uid=" + uid + " from=" + from);
        // mUid changes even when no presenter is set, so later subscribe taps and requestSubscribe
        // use the new anchor.
        mUid = uid;
        if (mPresenter != null) {
            mPresenter.requestAnchorInfo(uid, force);
        }
    }

    public void requestSubscribe() {
        if (mPresenter != null) {
            mPresenter.requestSubscribe(mUid);
        }
    }

    public void setAnchorName(String name) {
        if (mAnchorName != null) {
            mAnchorName.setText(name);
        }
    }

    public void setAnchorHead(String url) {
        if (mAnchorImg != null) {
            ImageLoader.loadImage(mAnchorImg, url, R.drawable.default_portrait);
        }
    }

    /** Shows the online-count text; null hides it. */
    public void onUpdateOnlineCount(String count) {
        if (mOnlineCount != null) {
            // Null hides the count; any string, even an empty one, shows the view.
            mOnlineCount.setVisibility(count == null ? View.GONE : View.VISIBLE);
            mOnlineCount.setText(count);
        }
    }

    /** The subscribe button shows only while the anchor is not subscribed. */
    public void onSubscribeState(boolean subscribed) {
        if (mSubscribeBtn != null) {
            mSubscribeBtn.setVisibility(subscribed ? View.GONE : View.VISIBLE);
        }
    }
}

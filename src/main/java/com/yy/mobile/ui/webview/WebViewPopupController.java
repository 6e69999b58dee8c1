/*
 * Keeps a stack of web-view popups that are opened and closed through bus events. openActWindow
 * parses a JSON payload and reports through the JS callback whether its actKey is already open. It
 * shows and pushes a new popup only when that key is new. closeActWindow removes either the popup
 * matching a given key or, with no key, the most recently pushed one. Popups that dismiss
 * themselves report back through mOperationReporter so the list drops them. init must run first to
 * supply the context and fragment manager and to register for events, and onDestroy unregisters.
 */
package com.yy.mobile.ui.webview;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.IWebViewClient_closeActWindow_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_openActWindow_EventArgs;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.media.IMediaCore;
import com.yymobile.event.keyboard.KayBoardStateChangeEventArgs;
import com.yyproto.utils.FP;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewPopupController implements EventCompat {

    private static final String TAG = "WebViewPopupController";

    /**
     * Taken from the activity passed to init and set to null in onDestroy.
     */
    private FragmentManager fm;
    /**
     * Must be a FragmentActivity, because both init and checkActivityValid cast it.
     */
    private Context mContext;

    /**
     * 用来维护webView显示的栈--使用链表实现
     */
    private final List<WebViewStruct> mPopupWindowStack = new LinkedList<>();

    /**
     * Removes only the first matching entry and returns right after the removal, so iteration
     * never continues over the modified list.
     */
    private OperationReporter mOperationReporter = new OperationReporter() {
        @Override
        public void dismissedSelf(@NonNull WebViewPopupComponent component) {
            for (WebViewStruct struct : mPopupWindowStack) {
                if (struct.getPopup() == component) {//通过引用判断是否为同一个popup
                    mPopupWindowStack.remove(struct);
                    return;
                }
            }
        }
    };


    public void init(Context context) {
        mContext = context;
        fm = ((FragmentActivity) context).getSupportFragmentManager();
        // Registers this controller as a client so its bus event methods get bound.
        ICoreManagerBase.addClient(this);
    }

    public void onDestroy() {
        ICoreManagerBase.removeClient(this);
        fm = null;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onOrientationChange(boolean isLanscape) {

    }

    protected boolean checkActivityValid() {
        if (null == mContext) {
            return false;
        }
        FragmentActivity activity = (FragmentActivity) mContext;
        if (activity.isFinishing()) {
            return false;
        }
        // On API 17 and above, a destroyed activity also counts as invalid; below that, only the
        // finishing state is checked.
        return !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    public interface OperationReporter {
        void dismissedSelf(@NonNull WebViewPopupComponent component);
    }


    /**
     * 打开Webview
     */
    @BusEvent
    public void openActWindow(IWebViewClient_openActWindow_EventArgs busEventArgs) {
        String json = busEventArgs.getJson();
        JSONObject jo = null;
        try {
            // Null or malformed JSON ends the call silently, without invoking the callback.
            jo = new JSONObject(json);
        } catch (Exception e) {
            return;
        }
        // optString yields "" when actKey is absent, so every keyless popup shares the id "". For
        // example, a second keyless open with a callback is refused as already existing.
        final String popupWindowKey = jo.optString(WebViewStruct.KEY);
        boolean isKeyExist = false;
        // The duplicate check runs only when a callback is supplied; without one, isKeyExist stays
        // false and a popup is shown even if its key is already listed.
        if(busEventArgs.getCallback()!=null) {
            for(WebViewStruct struct:mPopupWindowStack){
                if(struct.getId().equals(popupWindowKey)){
                    isKeyExist = true;
                    break;
                }
            }
            ResultData resultData = new ResultData();
            resultData.code = isKeyExist?1:0;
            // Code 1 means the key is already open and nothing is shown, 0 means a popup is being
            // opened; the JSON result is wrapped in single quotes.
            busEventArgs.getCallback().invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        }
        if (isKeyExist) return;

        WebViewPopupComponent component = WebViewPopupComponent.newInstance(jo);
        component.setComponent(mOperationReporter);
        component.show(fm, "WebViewPopupComponent");
        // New popups are appended at the tail, so the last element is always the top of the stack.
        mPopupWindowStack.add(new WebViewStruct(jo.optString(WebViewStruct.KEY), component));
    }

    @BusEvent
    public void closeActWindow(IWebViewClient_closeActWindow_EventArgs busEventArgs) {
        closeActWindow(busEventArgs.getCallback(), busEventArgs.getParams());
    }

    /**
     * 关闭Webview
     */
    public void closeActWindow(IApiModule.IJSCallback callback, final String param) {
        MLog.info(TAG, " closeActWindow -> " + param);
        String popupWindowKey = "";
        // An empty param leaves the key empty, which selects the top-popup path below.
        if(!FP.empty(param)) {
            JSONObject jo = null;
            try {
                jo = new JSONObject(param);
            } catch (JSONException e) {
                MLog.error(TAG, "->closeActWindow error" + e);
                return;
            }
            // A payload carrying a "from" field is ignored completely: nothing is closed, no
            // callback is invoked, and voice is not switched.
            if (jo.has("from")) {
                return;
            }
            popupWindowKey = jo.optString(WebViewStruct.KEY);
        }

        // This brace-less if covers the whole if/else below; with an empty list both paths are
        // skipped, but the voice switch still runs.
        if(!mPopupWindowStack.isEmpty())
            if (!TextUtils.isEmpty(popupWindowKey)) {
                boolean isPopupWindowExist = false;
                for (WebViewStruct struct : mPopupWindowStack) {
                    if (struct.getId().equals(popupWindowKey)) {
                        // The entry is removed before dismissal, and break stops the loop after
                        // the list change; the popup's own dismissedSelf report then finds nothing
                        // to remove.
                        mPopupWindowStack.remove(struct);
                        struct.getPopup().dismissAllowingStateLoss();
                        isPopupWindowExist = true;
                        break;
                    }
                }
                if (callback != null) {
                    ResultData resultData = new ResultData();
                    // These codes are the reverse of openActWindow's: 0 means found and dismissed,
                    // 1 means no popup had that key.
                    resultData.code = isPopupWindowExist ? 0 : 1;
                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                }
            } else if (checkActivityValid()) {
                MLog.info(TAG, " try remove  mPopupWindow");
                // Pops the tail entry even if its popup can no longer be dismissed below.
                WebViewPopupComponent popup = mPopupWindowStack.remove(mPopupWindowStack.size() - 1).getPopup();
                if (popup.getFragmentManager() != null) {
                    MLog.info(TAG, " try remove  popup isVisible " + popup.isVisible());
                    popup.dismissAllowingStateLoss();
                }
            }
        // Every close that does not return early re-enables voice through the media core, but only
        // when the context is a resumed LiveTemplateActivity.
        if (mContext != null && mContext instanceof LiveTemplateActivity) {
            LiveTemplateActivity aty = (LiveTemplateActivity) mContext;
            if (aty.isResume() && ICoreManagerBase.getCore(IMediaCore.class) != null) {
                ICoreManagerBase.getCore(IMediaCore.class).switchVoice(true);
            }
        }
    }

    @BusEvent
    public void onChatInputSwitch(KayBoardStateChangeEventArgs busEventArgs) {
        boolean chatInputSwitch = busEventArgs.getOpenSwitch();
        // Only the top popup receives the keyboard state, embedded as a literal such as
        // dealKeyboardEvent(true).
        if (!mPopupWindowStack.isEmpty()) {
            WebViewPopupComponent component = mPopupWindowStack.get(mPopupWindowStack.size() - 1).getPopup();
            BaseLinkFragment mWVFragment = component.getRootFragment();
            if (mWVFragment != null && mWVFragment instanceof IWebViewFragmentInterface) {
                ((IWebViewFragmentInterface) mWVFragment).loadJavaScript("javascript:dealKeyboardEvent(" + chatInputSwitch + ")");
            }
        }
    }

    /**
     * Pairs an actKey with its popup; a null key is stored as "", so getId comparisons never
     * dereference null.
     */
    private static class WebViewStruct {
        static final String KEY = "actKey";

        @NonNull private String id;
        @NonNull private WebViewPopupComponent popup;

        WebViewStruct(@Nullable String id, @NonNull WebViewPopupComponent popup) {
            this.id = id == null ? "" : id;
            this.popup = popup;
        }

        @NonNull
        public String getId() {
            return id;
        }

        @NonNull
        public WebViewPopupComponent getPopup() {
            return popup;
        }
    }


    private EventBinder mWebViewPopupControllerSniperEventBinder;

    @Override
    public void onEventBind() {
        // The generated binder is created on the first bind and reused afterwards.
        if (mWebViewPopupControllerSniperEventBinder == null)
            mWebViewPopupControllerSniperEventBinder = new WebViewPopupController$$EventBinder();
        mWebViewPopupControllerSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Unbinding does nothing if onEventBind never ran.
        if (mWebViewPopupControllerSniperEventBinder != null)
            mWebViewPopupControllerSniperEventBinder.unBindEvent();
    }

}

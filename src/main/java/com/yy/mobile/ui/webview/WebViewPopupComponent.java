/*
 * Shows a live-room web popup as a dialog fragment. newInstance keeps the JSON in the arguments;
 * onViewCreated reads its url and adds a PageFragment into the dialog's own frame, and that page
 * loads the url into a JavaScript-enabled WebView. getRootFragment gives the controller the page
 * to run scripts in, and onDismiss reports the dismissal through the reporter set by setComponent.
 */
package com.yy.mobile.ui.webview;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A web activity window of the live room: a dialog holding the page of its JSON ("actKey", "url").
 * It tells its controller when it is dismissed.
 */
public class WebViewPopupComponent extends DialogFragment {
    private static final String KEY_JSON = "json";
    /**
     * "url" is both the JSON field the popup reads and the argument key of the page.
     */
    private static final String KEY_URL = "url";
    private static final String PAGE_TAG = "WebViewPopupPage";

    private WebViewPopupController.OperationReporter reporter;

    public static WebViewPopupComponent newInstance(JSONObject json) {
        WebViewPopupComponent component = new WebViewPopupComponent();
        Bundle args = new Bundle();
        // The JSON is kept as a string in the arguments, which the fragment framework restores
        // when it recreates the fragment.
        args.putString(KEY_JSON, json.toString());
        component.setArguments(args);
        return component;
    }

    public void setComponent(WebViewPopupController.OperationReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The frame gets the id that the child transaction adds the page into.
        FrameLayout root = new FrameLayout(getContext());
        root.setId(R.id.webview_popup_page);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a recreation the child manager already holds the restored page under PAGE_TAG, so
        // a page is added only when none is found; adding again would stack a second WebView.
        if (getRootFragment() == null) {
            // With no parsable url the page gets an empty one and loads nothing.
            String url = "";
            try {
                url = new JSONObject(getArguments().getString(KEY_JSON)).optString(KEY_URL);
            } catch (JSONException e) {
                // newInstance stored a JSONObject: it parses
            }
            getChildFragmentManager().beginTransaction()
                    .add(R.id.webview_popup_page, PageFragment.newInstance(url), PAGE_TAG).commit();
        }
    }

    /** The page fragment, once the popup shows it. */
    @Nullable
    public BaseLinkFragment getRootFragment() {
        // Before the popup is added this gives null. The cast holds because only a PageFragment is
        // added under PAGE_TAG.
        return isAdded() ? (BaseLinkFragment) getChildFragmentManager().findFragmentByTag(PAGE_TAG) : null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (reporter != null) {
            reporter.dismissedSelf(this);
        }
    }

    /** The web page of a popup; JavaScript from the controller runs in it. */
    public static class PageFragment extends BaseLinkFragment implements IWebViewFragmentInterface {
        private WebView webView;

        static PageFragment newInstance(String url) {
            PageFragment fragment = new PageFragment();
            Bundle args = new Bundle();
            args.putString(KEY_URL, url);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            webView = new WebView(getContext());
            webView.getSettings().setJavaScriptEnabled(true);
            String url = getArguments().getString(KEY_URL);
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
            return webView;
        }

        @Override
        public void onDestroyView() {
            // Clearing the reference makes loadJavaScript do nothing once the view is gone.
            webView = null;
            super.onDestroyView();
        }

        @Override
        public void loadJavaScript(String script) {
            // The script goes through loadUrl, so it must come in a form loadUrl runs, such as a
            // javascript: URL.
            if (webView != null) {
                webView.loadUrl(script);
            }
        }
    }
}

package com.yy.mobile.ui;

import android.support.v4.app.Fragment;

/** Stand-in for the host's base fragment of its live pages. */
public class BaseLinkFragment extends Fragment {
}

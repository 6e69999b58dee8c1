/*
 * Empty Component subclass despite its name; all behaviour comes from Component.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class AudienceVideoViewFragment extends Component {
}

/*
 * Empty Component subclass; all its behaviour comes from Component.
 */
package com.yy.mobile.ui.mobilelive.danmumvp;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class ReplayDanMuComponent extends Component {
}

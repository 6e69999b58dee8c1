/*
 * Empty Component subclass; it overrides nothing from Component.
 */
package com.yy.mobile.ui.basicgunview;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class BaseChannelDanMuComponent extends Component {
}

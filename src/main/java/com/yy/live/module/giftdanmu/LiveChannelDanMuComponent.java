/*
 * Empty Component subclass; everything it does is inherited from Component.
 */
package com.yy.live.module.giftdanmu;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class LiveChannelDanMuComponent extends Component {
}

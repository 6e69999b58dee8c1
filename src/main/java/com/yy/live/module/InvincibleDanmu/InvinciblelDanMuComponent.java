/*
 * Empty Component subclass; it adds nothing to what Component does.
 */
package com.yy.live.module.InvincibleDanmu;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class InvinciblelDanMuComponent extends Component {
}

/*
 * Empty Component subclass; it adds nothing to Component.
 */
package com.yy.mobile.ui.mobilelive;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class MobileLiveReplayChatComponent extends Component {
}

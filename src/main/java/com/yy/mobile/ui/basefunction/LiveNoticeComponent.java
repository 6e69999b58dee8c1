/*
 * Empty Component subclass; it adds nothing to Component.
 */
package com.yy.mobile.ui.basefunction;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class LiveNoticeComponent extends Component {
}

/*
 * Empty Component subclass; all its behaviour comes from Component.
 */
package com.yy.mobile.ui.audience;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class OnlineAudienceComponent extends Component {
}

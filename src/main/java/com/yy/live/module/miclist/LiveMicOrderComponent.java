/*
 * Empty Component subclass; it overrides nothing from Component.
 */
package com.yy.live.module.miclist;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class LiveMicOrderComponent extends Component {
}

/*
 * Empty Component subclass; all its behaviour comes from Component.
 */
package com.yy.mobile.ui.mic;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class MicOrderComponent extends Component {
}

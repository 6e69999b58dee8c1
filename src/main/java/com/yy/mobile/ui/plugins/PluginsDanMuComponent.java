/*
 * Declares a Component subclass that adds no members of its own.
 */
package com.yy.mobile.ui.plugins;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class PluginsDanMuComponent extends Component {
}

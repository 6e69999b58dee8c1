/*
 * An empty Component subclass that inherits all behavior from Component.
 */
package com.yy.mobile.ui.streamlight;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class GameStreamLightComponent extends Component {
}

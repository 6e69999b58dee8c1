/*
 * A Component subclass with no fields or methods of its own.
 */
package com.yy.mobile.ui.touch;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class TouchComponent extends Component {
}

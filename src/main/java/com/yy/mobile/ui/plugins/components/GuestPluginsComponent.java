/*
 * A Component subclass with no fields or methods beyond Component's.
 */
package com.yy.mobile.ui.plugins.components;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class GuestPluginsComponent extends Component {
}

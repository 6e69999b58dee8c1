/*
 * Declares an empty Component subclass that adds no behavior of its own.
 */
package com.yy.mobile.ui.profile;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class CustomFunctionComponent extends Component {
}

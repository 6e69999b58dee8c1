/*
 * Declares a Component subclass whose body adds no fields or methods.
 */
package com.yy.mobile.ui.programinfo;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class SocialProgramInfoFragment extends Component {
}

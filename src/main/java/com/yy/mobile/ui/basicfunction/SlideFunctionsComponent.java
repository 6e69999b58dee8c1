/*
 * Empty Component subclass; all its behaviour comes from Component.
 */
package com.yy.mobile.ui.basicfunction;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class SlideFunctionsComponent extends Component {
}

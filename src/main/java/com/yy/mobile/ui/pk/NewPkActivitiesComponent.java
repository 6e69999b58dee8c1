/*
 * Declares a Component subclass that adds no fields or methods.
 */
package com.yy.mobile.ui.pk;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class NewPkActivitiesComponent extends Component {
}

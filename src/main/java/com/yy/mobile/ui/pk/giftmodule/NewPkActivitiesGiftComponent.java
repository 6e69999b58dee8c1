/*
 * A Component subclass with an empty body, inheriting everything from Component.
 */
package com.yy.mobile.ui.pk.giftmodule;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class NewPkActivitiesGiftComponent extends Component {
}

/*
 * Declares an empty Component subclass with no added members.
 */
package com.yy.mobile.ui.treasurechest;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class TreasureChestComponent extends Component {
}

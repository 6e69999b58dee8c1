/*
 * Empty Component subclass; everything it does is inherited from Component.
 */
package com.yy.mobile.ui.chatemotion;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class ChatEmotionComponent extends Component {
}

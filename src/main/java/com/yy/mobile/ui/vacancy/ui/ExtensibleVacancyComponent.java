/*
 * A Component subclass whose body declares no fields or methods.
 */
package com.yy.mobile.ui.vacancy.ui;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class ExtensibleVacancyComponent extends Component {
}

package com.yymobile.core.combo;

import android.view.View;

/** Stand-in for the host's combo UI core: keeps the extension bar shown beside the combo button. */
public class ComboUICoreImpl implements IComboUICore {
    private View comboExtensionBar;

    public void setComboExtensionBar(View bar) {
        comboExtensionBar = bar;
    }

    public View getComboExtensionBar() {
        return comboExtensionBar;
    }
}

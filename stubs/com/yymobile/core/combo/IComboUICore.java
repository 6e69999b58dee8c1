package com.yymobile.core.combo;

/** Stand-in for the host's combo UI core key (its implementation is ComboUICoreImpl). */
public interface IComboUICore {
}

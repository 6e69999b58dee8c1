package com.yymobile.core.statistic;

/** Stand-in for the host's data report core (a flavour's statistics). */
public interface IDataReportCore {
    void reportDefaulMenuShow();

    void reportDefaulMenuOnclick();

    void reportMenuBeadShow();

    void reportMenuBeadOnClick();

    void reportSpecialGiftShow();
}

package com.yymobile.core.sensitivewords;

/** Stand-in for the host's sensitive-words core. */
public interface ISensitiveWordsCore {
    boolean containFinanceSensitiveWord(String text);
}

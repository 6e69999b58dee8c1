package com.yy.mobile.util.javascript;

/** Stand-in for the host's answer to a web page's JS call (code 0 = done). */
public class ResultData {
    public int code;
}

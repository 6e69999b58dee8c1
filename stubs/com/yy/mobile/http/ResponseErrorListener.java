package com.yy.mobile.http;

/** Stand-in for the host's HTTP client: receives a failed request. */
public interface ResponseErrorListener {
    void onErrorResponse(RequestError error);
}

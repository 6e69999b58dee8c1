package com.yy.mobile.http;

/** Stand-in for the host's HTTP client: receives a successful response. */
public interface ResponseListener<T> {
    void onResponse(T response);
}

package com.yy.mobile.http;

/** Stand-in for the host's HTTP client: why a request failed. */
public class RequestError extends Exception {
    public RequestError(String message, Throwable cause) {
        super(message, cause);
    }
}

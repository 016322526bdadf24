package com.valvivio.gsdk.api;

/**
 * Hears the server's answer to one BasicAPI call, on the main thread.
 */
public interface IAPICallListener {
    void onSuccess(APIResponse response);

    /**
     * code is the server's non-zero code, or negative for a network or parse error.
     */
    void onFail(int code, String msg);
}

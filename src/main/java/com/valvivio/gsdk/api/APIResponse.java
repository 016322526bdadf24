package com.valvivio.gsdk.api;

import org.json.JSONObject;

/**
 * The server's answer {"code":..., "msg":..., "data":{...}}; data is null when the answer has
 * none.
 */
public class APIResponse {
    public int code;
    public String msg;
    public JSONObject data;
}

/*
 * Three public calls each build a JSON body. post() adds the shared device and attribution fields
 * and sends the body from a new background thread. send() does one blocking HTTP exchange, and
 * deliver() passes the outcome to the main looper. Every method is static and holds no state of
 * its own. Each report reads APIInfo and DeviceInfo when it is made, and each one opens its own
 * connection.
 */
package com.valvivio.gsdk.api;

import android.os.Handler;
import android.os.Looper;

import com.valvivio.gsdk.DeviceInfo;
import com.valvivio.gsdk.utils.Dispatcher;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports to the SDK's server at APIInfo's server URL. Each call POSTs one JSON object off the
 * main thread and hands the answer to the listener on the main thread: code 0 to onSuccess,
 * another code to onFail(code, msg), a network error to onFail(-1, ...) and an answer that is not
 * JSON to onFail(-2, ...).
 */
public class BasicAPI {
    /**
     * Also covers a non-2xx HTTP status, because send throws an IOException for it.
     */
    public static final int ERROR_NETWORK = -1;
    public static final int ERROR_PARSE = -2;

    /**
     * Adds apply_time to the shared ad fields and posts the body to /ad/apply_result.
     */
    public static void reportApplyResult(String loc, String platform, String adId, String adType, int result, long applyTime, JSONObject extra, IAPICallListener listener) {
        JSONObject body = adReport(loc, platform, adId, adType, result, extra);
        try {
            body.put("apply_time", applyTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post("/ad/apply_result", body, listener);
    }

    /**
     * Adds the video timings, server_eid and the two reserved floats to the shared ad fields, and
     * posts the body to /ad/finish_video.
     */
    public static void reportFinishAdVideo(String loc, String platform, String adId, String adType, int result, float duration, float playDuration, String serverEid, JSONObject extra, float reserved1, float reserved2, IAPICallListener listener) {
        JSONObject body = adReport(loc, platform, adId, adType, result, extra);
        // The float arguments go through put(String, double), which throws for NaN or infinity. If
        // duration is NaN, the trace is printed and every later key is skipped, but the body is
        // still posted.
        try {
            body.put("duration", duration);
            body.put("play_duration", playDuration);
            body.put("server_eid", serverEid);
            body.put("reserved1", reserved1);
            body.put("reserved2", reserved2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post("/ad/finish_video", body, listener);
    }

    public static void userDeviceInfoUpdate(String gaid, IAPICallListener listener) {
        JSONObject body = new JSONObject();
        try {
            body.put("gaid", gaid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post("/user/device_info", body, listener);
    }

    /**
     * Builds the fields that both ad reports share. extra is sent as a nested object.
     */
    private static JSONObject adReport(String loc, String platform, String adId, String adType, int result, JSONObject extra) {
        JSONObject body = new JSONObject();
        try {
            body.put("loc", loc);
            body.put("platform", platform);
            body.put("ad_id", adId);
            body.put("ad_type", adType);
            body.put("result", result);
            body.put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Adds the common fields to the caller's own body object, then hands the send to a new
     * background thread and returns at once.
     */
    private static void post(String path, JSONObject body, IAPICallListener listener) {
        try {
            // A null value leaves its key out.
            body.put("device_id", DeviceInfo.getDeviceID());
            body.put("device_platform", DeviceInfo.getPlatform());
            body.put("app_ver", DeviceInfo.getAppVer());
            body.put("channel", DeviceInfo.getChannelClass());
            body.put("attribution_mode", APIInfo.getAttributionMode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String url = APIInfo.getServerUrl() + path;
        Dispatcher.runAsync(() -> {
            String answer;
            try {
                // Any failure here becomes ERROR_NETWORK: a refused connection, a ten-second
                // timeout, or the HTTP status exception from send.
                answer = send(url, body.toString());
            } catch (Exception e) {
                deliver(listener, null, ERROR_NETWORK, e.toString());
                return;
            }
            try {
                JSONObject json = new JSONObject(answer);
                APIResponse response = new APIResponse();
                // getInt throws if "code" is missing or not a number, and that gives ERROR_PARSE.
                // A missing "msg" becomes "", and "data" becomes null when it is absent or not an
                // object.
                response.code = json.getInt("code");
                response.msg = json.optString("msg");
                response.data = json.optJSONObject("data");
                // The server's own code decides the callback: 0 goes to onSuccess, any other value
                // goes to onFail with the server's msg.
                deliver(listener, response, response.code, response.msg);
            } catch (JSONException e) {
                deliver(listener, null, ERROR_PARSE, e.toString());
            }
        });
    }

    private static String send(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // The connect and read limits are ten seconds each, so a silent server fails a report
            // after about twenty seconds at most.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // Integer division checks the status class: 404 / 100 = 4, so it throws. A 204 passes,
            // but its empty body then fails the JSON parse and gives ERROR_PARSE.
            if (status / 100 != 2) {
                throw new java.io.IOException("HTTP " + status);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                // read gives -1 at end of stream. With a 4096-byte buffer it never returns 0, so
                // the > 0 test only stops at the end.
                while ((n = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
            }
            return bytes.toString("UTF-8");
        } finally {
            // Runs whether the exchange succeeds or throws, so the connection is released either
            // way.
            connection.disconnect();
        }
    }

    /**
     * A null listener makes the report fire-and-forget. With a listener, the result is posted to
     * the main looper, and onSuccess needs both a parsed response and code 0.
     */
    private static void deliver(IAPICallListener listener, APIResponse response, int code, String msg) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (response != null && code == 0) {
                listener.onSuccess(response);
            } else {
                listener.onFail(code, msg);
            }
        });
    }
}

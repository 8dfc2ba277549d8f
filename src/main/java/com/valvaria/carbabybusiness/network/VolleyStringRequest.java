/*
 * Wraps Volley's StringRequest as a POST whose form body is the given map, and forwards either the
 * reply text or a short failure message to one ResponseListener.
 */
package com.valvaria.carbabybusiness.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * 以表单POST参数的请求，结果交给ResponseListener（主线程）
 */
public class VolleyStringRequest extends StringRequest {
    private final Map<String, String> params;

    public VolleyStringRequest(String url, Map<String, String> params, final ResponseListener listener) {
        super(Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A reply with an error status gives, for example, HTTP 500; a failure with no
                // reply at all, such as a timeout, gives the error's own text.
                listener.onFailure(error.networkResponse != null
                        ? "HTTP " + error.networkResponse.statusCode : String.valueOf(error));
            }
        });
        this.params = params;
        // Turns off Volley's response cache, so each call reaches the server even though App gave
        // the queue a disk cache.
        setShouldCache(false);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}

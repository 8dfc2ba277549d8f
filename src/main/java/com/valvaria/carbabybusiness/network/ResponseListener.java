/*
 * Callback pair for one request: response text on success, message on failure.
 */
package com.valvaria.carbabybusiness.network;

public interface ResponseListener {
    void onSuccess(String response);
    void onFailure(String errorMsg);
}

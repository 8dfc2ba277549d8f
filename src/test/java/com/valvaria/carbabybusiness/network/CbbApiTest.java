/*
 * Checks that CbbApi reports transport failures to onFailure with a readable message. The server
 * root comes from the cbb.root_url property, which the test changes between the two calls, and the
 * @After method puts the original value back for later tests.
 */
package com.valvaria.carbabybusiness.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvaria.carbabybusiness.AppTestCase;

import org.junit.After;
import org.junit.Test;

public class CbbApiTest extends AppTestCase {
    private final String rootUrl = System.getProperty("cbb.root_url");
    /**
     * A one-slot holder that the anonymous listener can write to. A success is stored too,
     * prefixed, so an unexpected reply fails the assertions with the reply shown.
     */
    private final String[] failure = new String[1];

    private final ResponseListener listener = new ResponseListener() {
        @Override
        public void onSuccess(String response) {
            failure[0] = "success: " + response;
        }

        @Override
        public void onFailure(String errorMsg) {
            failure[0] = errorMsg;
        }
    };

    @After
    public void restoreUrl() {
        System.setProperty("cbb.root_url", rootUrl);
    }

    @Test
    public void unreachableServerAndHttpErrorReachOnFailureWithMessage() {
        // Port 1 on the local host has no server here, so the connection fails and the message is
        // expected to contain Connect.
        System.setProperty("cbb.root_url", "http://127.0.0.1:1/cbbpro/%s");
        CbbApi.login(PHONE, PASSWORD, listener);
        waitFor(() -> failure[0] != null);
        assertTrue(failure[0], failure[0].contains("Connect"));

        failure[0] = null;
        // The same server with a path it does not serve answers 404, which reaches onFailure as
        // the bare text HTTP 404.
        System.setProperty("cbb.root_url", rootUrl.replace("/cbbpro/", "/missing/"));
        CbbApi.getCode(PHONE, listener);
        waitFor(() -> failure[0] != null);
        assertEquals("HTTP 404", failure[0]);
    }
}

/*
 * Pins down, as fixed strings, what the request object is expected to produce when built with an
 * id, an operation name and data, and what it is expected to throw when the data is NaN.
 */
package com.alipay.android.phone.mrpc.core.a;

import com.alipay.android.phone.mrpc.core.RpcException;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class RpcRequestBodyTest {

    @Test
    public void bodyIsFormEncodedWithExtParamFirst() throws Exception {
        e request = new e(7, "alipay.pay", Collections.singletonMap("amount", 1));
        request.a(Collections.singletonMap("k", "v"));
        // The expected body has extParam first, then operationType, id and requestData, each JSON
        // value percent-encoded.
        assertEquals("extParam=%7B%22k%22%3A%22v%22%7D&operationType=alipay.pay&id=7&requestData=%7B%22amount%22%3A1%7D",
                new String(request.a(), "UTF-8"));
        // With null data the expected body has no extParam pair, and requestData is an encoded
        // empty JSON array.
        assertEquals("operationType=op&id=1&requestData=%5B%5D", new String(new e(1, "op", null).a(), "UTF-8"));
    }

    @Test
    public void unwritableDataFailsWithTheRequestInTheMessage() {
        try {
            new e(1, "op", Double.NaN).a();
            fail();
        } catch (RpcException ex) {
            assertEquals(9, ex.getCode());
            // The expected message joins the request text, a colon and the cause's message, and
            // the code must be 9.
            assertEquals("request  =NaN:" + ex.getCause().getMessage(), ex.getMessage());
        }
    }
}

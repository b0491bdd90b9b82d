/*
 * Field-less target for responses whose body is not read. Gson skips every JSON key it receives.
 */
package com.landevan.locpush.model.response;

public class EmptyResponse {
    public EmptyResponse() {
    }
}

package app.network.response;

import aws.smithy.kotlin.runtime.http.HttpStatusCode;

import k7.g_2;
import k7.j_2;

/**
 * A response exposing its status code.
 */
public interface HttpResponseHolder extends v6.b_2 {
    g_2 getRequestConfig();

    /**
     * Status is the Smithy runtime's HttpStatusCode type, not a raw int.
     */
    HttpStatusCode getStatus();

    j_2 getRetryConfig();
}

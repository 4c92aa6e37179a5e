/*
 * Fixes the HTTP method to PUT and forwards the url, reason, context and JSON body unchanged to
 * HttpRequest.
 */
package app.network.request;

import com.google.firebase.crashlytics.internal.network.HttpMethod;

import viewmodel.MoodCreateViewModel;

public class PutRequest extends HttpRequest {

    public PutRequest(String url, String reason, MoodCreateViewModel context, String jsonBody) {
        super(url, reason, context, HttpMethod.PUT, jsonBody);
    }
}

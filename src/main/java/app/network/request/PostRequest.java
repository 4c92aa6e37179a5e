/*
 * Fixes the HTTP method to POST and forwards the url, reason, context and JSON body unchanged to
 * HttpRequest.
 */
package app.network.request;

import com.google.firebase.crashlytics.internal.network.HttpMethod;

import viewmodel.MoodCreateViewModel;

public class PostRequest extends HttpRequest {

    public PostRequest(String url, String reason, MoodCreateViewModel context, String jsonBody) {
        super(url, reason, context, HttpMethod.POST, jsonBody);
    }
}

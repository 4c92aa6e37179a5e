/*
 * Declares one method that turns a CheckWebPurchaseUseCase into a JSONObject, taking a skipSource
 * flag.
 */
package app.network.request;

import usecase.CheckWebPurchaseUseCase;

import org.json.JSONObject;

public interface JsonSerializer {
    JSONObject toJson(CheckWebPurchaseUseCase data, boolean skipSource);
}

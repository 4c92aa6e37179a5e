/*
 * Declares the account HTTP endpoints as a Retrofit interface. Each method takes a Kotlin
 * Continuation, so Kotlin code calls it as a suspend function. Every call resolves to a Retrofit
 * Response wrapper, so a non-2xx status arrives as a value the caller must check rather than as a
 * thrown exception. Request bodies are string-to-string maps, and the three endpoints that take a
 * header map send whatever headers the caller supplies.
 */
package app.account.api;

import com.jalnenex.breeze.account.domain.entity.AccountResponse;
import com.jalnenex.breeze.account.domain.entity.AuthResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AccountApi {
    /**
     * Only this endpoint declares its Content-Type header statically.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/v1/users/update_token")
    Object updateToken(@Body Map<String, String> body, Continuation<? super Response<AuthResponse>> continuation);

    /**
     * The raw ResponseBody is returned unparsed, so the caller decides how to read or close it.
     */
    @POST("/api/v1/users/reset_password")
    Object resetPassword(@Body Map<String, String> body, Continuation<? super Response<ResponseBody>> continuation);

    @POST("/api/v1/users/update_password")
    Object updatePassword(@HeaderMap Map<String, String> headers, @Body Map<String, String> body, Continuation<? super Response<AccountResponse>> continuation);

    @POST("/api/v1/users")
    Object createAccount(@Body Map<String, String> body, Continuation<? super Response<AccountResponse>> continuation);

    @POST("/api/v1/users/login")
    Object login(@Body Map<String, String> body, Continuation<? super Response<AuthResponse>> continuation);

    /**
     * The id is substituted into the path segment, which Retrofit URL-encodes by default.
     */
    @DELETE("/api/v1/users/delete_user/{id}")
    Object deleteAccount(@Path("id") String id, @HeaderMap Map<String, String> headers, Continuation<? super Response<AuthResponse>> continuation);

    @GET("/api/v1/users/profile")
    Object getProfile(@HeaderMap Map<String, String> headers, Continuation<? super Response<AuthResponse>> continuation);
}

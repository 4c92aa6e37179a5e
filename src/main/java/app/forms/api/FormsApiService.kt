package app.forms.api

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The form service that keeps the mistakes reported in quiz questions: one form answer a report
 * (TestSubmissionRepository.saveTest), posted under the form's base URL (NetworkModule).
 */
interface FormsApiService {
    @FormUrlEncoded
    @POST("formResponse")
    suspend fun saveTest(
        @Field("test_id") testId: String,
        @Field("app_version") appVersion: String,
        @Field("question") question: String,
        @Field("subject") subject: String,
        @Field("message") message: String,
    )
}

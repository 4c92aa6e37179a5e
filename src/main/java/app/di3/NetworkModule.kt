/*
 * Builds the network objects by hand, where each provider feeds the next: a Retrofit instance from
 * a base URL, then a FormsApiService from that Retrofit, then a TestSubmissionRepository around
 * that service. getFormUrl reads the base URL from the string resources.
 */
package app.di3

import android.content.Context
import com.jalnenex.breeze.R
import app.forms.api.FormsApiService
import com.google.gson.GsonBuilder
import recommendation.data.TestSubmissionRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class NetworkModule {

    companion object {
        fun provideRetrofit(BASE_URL: String): Retrofit =
            Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .build()

        fun provideApiService(retrofit: Retrofit): FormsApiService =
            retrofit.create(FormsApiService::class.java)

        fun provideRemoteDataSource(mainService: FormsApiService): TestSubmissionRepository =
            TestSubmissionRepository(mainService)

        fun getFormUrl(context: Context): String =
            context.getString(R.string.forms_base_url)
    }
}

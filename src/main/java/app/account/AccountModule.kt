package app.account

import account.AccountRepository
import account.AccountRepositoryImp
import account.data.AccountDataSource
import account.data.AccountLocalDataSource
import account.data.PreferencesAuthStorage
import account.data.RemoteAccountDataSource
import android.app.Application
import android.util.Log
import app.account.api.AccountApi
import app.auth.SharedPrefsAuthStorage
import app.auth2.AuthSession
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The account part's providers (called through the AccountModule_*Factory classes). [baseUrl] is
 * the account server's address, the setting R.string.account_server_url.
 */
class AccountModule(private val baseUrl: String) {

    fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder().build()

    fun provideRetrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun provideAccountService(retrofit: Retrofit): AccountApi = retrofit.create(AccountApi::class.java)

    fun provideRemoteSource(api: AccountApi): AccountDataSource = RemoteAccountDataSource(api)

    /**
     * The session is loaded at once, so its auth data can be read before any sign-in runs.
     */
    fun provideAuthRepository(application: Application): AuthSession =
        SharedPrefsAuthStorage(application).apply { load({ tag, message -> Log.d(tag, message) }, Gson()) }

    fun provideLocalSource(store: AuthSession): AccountLocalDataSource = PreferencesAuthStorage(store)

    fun provideRepository(cache: AccountDataSource, source: AccountLocalDataSource): AccountRepository =
        AccountRepositoryImp(cache, source)
}

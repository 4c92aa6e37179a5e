// Stand-in for Amplify's Kotlin facade (com.amplifyframework:core-kotlin, not served): the suspending forms of
// the calls the app makes, over the served core library's categories (com.amplifyframework.core.Amplify).
package com.amplifyframework.kotlin.core

import com.amplifyframework.api.graphql.GraphQLRequest
import com.amplifyframework.api.graphql.GraphQLResponse
import com.amplifyframework.storage.result.StorageDownloadFileResult
import com.amplifyframework.storage.result.StorageRemoveResult
import com.amplifyframework.storage.result.StorageUploadFileResult
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableDeferred
import com.amplifyframework.core.Amplify as CoreAmplify

object Amplify {

    object API {
        suspend fun <R> query(request: GraphQLRequest<R>): GraphQLResponse<R> = suspendCoroutine { continuation ->
            CoreAmplify.API.query(request, { continuation.resume(it) }, { continuation.resumeWithException(it) })
        }

        suspend fun <R> mutate(request: GraphQLRequest<R>): GraphQLResponse<R> = suspendCoroutine { continuation ->
            CoreAmplify.API.mutate(request, { continuation.resume(it) }, { continuation.resumeWithException(it) })
        }
    }

    object DataStore {
        suspend fun clear(): Unit = suspendCoroutine { continuation ->
            CoreAmplify.DataStore.clear({ continuation.resume(Unit) }, { continuation.resumeWithException(it) })
        }
    }

    object Storage {
        fun uploadFile(key: String, local: File): InProgressStorageOperation<StorageUploadFileResult> =
            InProgressStorageOperation<StorageUploadFileResult>().apply {
                CoreAmplify.Storage.uploadFile(key, local, { result.complete(it) }, { result.completeExceptionally(it) })
            }

        fun downloadFile(key: String, local: File): InProgressStorageOperation<StorageDownloadFileResult> =
            InProgressStorageOperation<StorageDownloadFileResult>().apply {
                CoreAmplify.Storage.downloadFile(key, local, { result.complete(it) }, { result.completeExceptionally(it) })
            }

        suspend fun remove(key: String): StorageRemoveResult = suspendCoroutine { continuation ->
            CoreAmplify.Storage.remove(key, { continuation.resume(it) }, { continuation.resumeWithException(it) })
        }
    }
}

/**
 * A started storage transfer; [result] suspends until it ends and throws its StorageException on failure.
 */
class InProgressStorageOperation<T> {
    /**
     * Only the result is kept here: unlike the library's InProgressStorageOperation, this one
     * offers no progress flow and no pause, resume or cancel.
     */
    internal val result = CompletableDeferred<T>()

    suspend fun result(): T = result.await()
}

// Stand-in for Amplify's S3 storage plugin (com.amplifyframework:aws-storage-s3, not served): keeps the files it
// is sent under a folder of the app's files named by the plugin's configuration ("bucket" in
// amplifyconfiguration.json) and gives them back. Only keys (not StoragePath) are served.
@file:OptIn(InternalAmplifyApi::class)

package com.amplifyframework.storage.s3

import com.amplifyframework.annotations.InternalAmplifyApi

import android.content.Context
import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.StoragePath
import com.amplifyframework.storage.StoragePlugin
import com.amplifyframework.storage.TransferState
import com.amplifyframework.storage.operation.StorageDownloadFileOperation
import com.amplifyframework.storage.operation.StorageGetUrlOperation
import com.amplifyframework.storage.operation.StorageListOperation
import com.amplifyframework.storage.operation.StorageRemoveOperation
import com.amplifyframework.storage.operation.StorageTransferOperation
import com.amplifyframework.storage.operation.StorageUploadFileOperation
import com.amplifyframework.storage.operation.StorageUploadInputStreamOperation
import com.amplifyframework.storage.options.StorageDownloadFileOptions
import com.amplifyframework.storage.options.StorageGetUrlOptions
import com.amplifyframework.storage.options.StorageListOptions
import com.amplifyframework.storage.options.StoragePagedListOptions
import com.amplifyframework.storage.options.StorageRemoveOptions
import com.amplifyframework.storage.options.StorageUploadFileOptions
import com.amplifyframework.storage.options.StorageUploadInputStreamOptions
import com.amplifyframework.storage.result.StorageDownloadFileResult
import com.amplifyframework.storage.result.StorageGetUrlResult
import com.amplifyframework.storage.result.StorageListResult
import com.amplifyframework.storage.result.StorageRemoveResult
import com.amplifyframework.storage.result.StorageTransferProgress
import com.amplifyframework.storage.result.StorageTransferResult
import com.amplifyframework.storage.result.StorageUploadFileResult
import com.amplifyframework.storage.result.StorageUploadInputStreamResult
import com.amplifyframework.storage.s3.configuration.AWSS3StoragePluginConfiguration
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import org.json.JSONObject

class AWSS3StoragePlugin(
    private val configuration: AWSS3StoragePluginConfiguration = AWSS3StoragePluginConfiguration {}
) : StoragePlugin<File>() {

    private var folder: File? = null

    override fun getPluginKey() = "awsS3StoragePlugin"

    override fun configure(pluginConfiguration: JSONObject?, context: Context) {
        folder = File(context.filesDir, pluginConfiguration?.optString("bucket").orEmpty().ifEmpty { "storage" })
    }

    // Gives the storage folder where the library's plugin gives its S3 client, and throws until
    // configure has set that folder.
    override fun getEscapeHatch(): File = checkNotNull(folder) { "storage is not configured" }

    override fun getVersion() = "stand-in"

    private fun fileOf(key: String): File {
        var prefix = ""
        // Every key is filed as PUBLIC whatever the options say, and with no resolver the prefix
        // is empty, so key a/b.jpg lands at a/b.jpg inside the folder, whereas the library's
        // default resolver keeps public files under public/. Only a prefix handed over before
        // resolvePrefix returns is used.
        configuration.awsS3PluginPrefixResolver?.resolvePrefix(StorageAccessLevel.PUBLIC, null, { prefix = it }, null)
        return File(escapeHatch, prefix + key)
    }

    // Runs the work at once on the caller's thread, so onSuccess or onError has fired before the
    // operation object is returned, unlike the library, which transfers in the background; any
    // exception reaches onError as a StorageException with that exception as cause.
    private fun <T : Any> run(onError: Consumer<StorageException>, work: () -> T, onSuccess: Consumer<T>) {
        val result = try {
            work()
        } catch (e: Exception) {
            onError.accept(StorageException("Storage stand-in failed: ${e.message}", e, "See the cause."))
            return
        }
        onSuccess.accept(result)
    }

    private fun unsupported(onError: Consumer<StorageException>) =
        onError.accept(StorageException("Not served by the storage stand-in", "Use a key."))

    // These operations control nothing: they report COMPLETED, and pause, resume and cancel do
    // nothing, because the work is already done when they are made.
    private fun <R> upload(request: R) = object : StorageUploadFileOperation<R>(request) {
        override fun start() = Unit
        override fun pause() = Unit
        override fun resume() = Unit
        override fun cancel() = Unit
        override fun getTransferState() = TransferState.COMPLETED
    }

    private fun <R> uploadStream(request: R) = object : StorageUploadInputStreamOperation<R>(request) {
        override fun start() = Unit
        override fun pause() = Unit
        override fun resume() = Unit
        override fun cancel() = Unit
        override fun getTransferState() = TransferState.COMPLETED
    }

    private fun <R> download(request: R) = object : StorageDownloadFileOperation<R>(request) {
        override fun start() = Unit
        override fun pause() = Unit
        override fun resume() = Unit
        override fun cancel() = Unit
        override fun getTransferState() = TransferState.COMPLETED
    }

    private fun <R> removal(request: R) = object : StorageRemoveOperation<R>(request) {
        override fun start() = Unit
    }

    override fun uploadFile(key: String, local: File, options: StorageUploadFileOptions,
                            onProgress: Consumer<StorageTransferProgress>, onSuccess: Consumer<StorageUploadFileResult>,
                            onError: Consumer<StorageException>): StorageUploadFileOperation<*> {
        // onProgress is never called and the options are ignored; the file is copied over any
        // earlier one at that key, with its folders made first.
        run(onError, { local.copyTo(fileOf(key).apply { parentFile?.mkdirs() }, overwrite = true); StorageUploadFileResult(key, key) }, onSuccess)
        return upload(key)
    }

    override fun uploadFile(key: String, local: File, onSuccess: Consumer<StorageUploadFileResult>, onError: Consumer<StorageException>) =
        uploadFile(key, local, StorageUploadFileOptions.defaultInstance(), {}, onSuccess, onError)

    override fun uploadFile(key: String, local: File, options: StorageUploadFileOptions,
                            onSuccess: Consumer<StorageUploadFileResult>, onError: Consumer<StorageException>) =
        uploadFile(key, local, options, {}, onSuccess, onError)

    override fun uploadFile(path: StoragePath, local: File, onSuccess: Consumer<StorageUploadFileResult>,
                            onError: Consumer<StorageException>) = upload(path).also { unsupported(onError) }

    override fun uploadFile(path: StoragePath, local: File, options: StorageUploadFileOptions,
                            onSuccess: Consumer<StorageUploadFileResult>, onError: Consumer<StorageException>) =
        upload(path).also { unsupported(onError) }

    override fun uploadFile(path: StoragePath, local: File, options: StorageUploadFileOptions,
                            onProgress: Consumer<StorageTransferProgress>, onSuccess: Consumer<StorageUploadFileResult>,
                            onError: Consumer<StorageException>) = upload(path).also { unsupported(onError) }

    override fun uploadInputStream(key: String, local: InputStream, options: StorageUploadInputStreamOptions,
                                   onProgress: Consumer<StorageTransferProgress>,
                                   onSuccess: Consumer<StorageUploadInputStreamResult>,
                                   onError: Consumer<StorageException>): StorageUploadInputStreamOperation<*> {
        run(onError, {
            fileOf(key).apply { parentFile?.mkdirs() }.outputStream().use { local.copyTo(it) }
            StorageUploadInputStreamResult(key, key)
        }, onSuccess)
        return uploadStream(key)
    }

    override fun uploadInputStream(key: String, local: InputStream, onSuccess: Consumer<StorageUploadInputStreamResult>,
                                   onError: Consumer<StorageException>) =
        uploadInputStream(key, local, StorageUploadInputStreamOptions.defaultInstance(), {}, onSuccess, onError)

    override fun uploadInputStream(key: String, local: InputStream, options: StorageUploadInputStreamOptions,
                                   onSuccess: Consumer<StorageUploadInputStreamResult>, onError: Consumer<StorageException>) =
        uploadInputStream(key, local, options, {}, onSuccess, onError)

    override fun uploadInputStream(path: StoragePath, local: InputStream, onSuccess: Consumer<StorageUploadInputStreamResult>,
                                   onError: Consumer<StorageException>) = uploadStream(path).also { unsupported(onError) }

    override fun uploadInputStream(path: StoragePath, local: InputStream, options: StorageUploadInputStreamOptions,
                                   onSuccess: Consumer<StorageUploadInputStreamResult>, onError: Consumer<StorageException>) =
        uploadStream(path).also { unsupported(onError) }

    override fun uploadInputStream(path: StoragePath, local: InputStream, options: StorageUploadInputStreamOptions,
                                   onProgress: Consumer<StorageTransferProgress>,
                                   onSuccess: Consumer<StorageUploadInputStreamResult>, onError: Consumer<StorageException>) =
        uploadStream(path).also { unsupported(onError) }

    /**
     * A key that holds nothing fails as the S3 service does: the cause's message names NoSuchKey.
     */
    override fun downloadFile(key: String, local: File, options: StorageDownloadFileOptions,
                              onProgress: Consumer<StorageTransferProgress>, onSuccess: Consumer<StorageDownloadFileResult>,
                              onError: Consumer<StorageException>): StorageDownloadFileOperation<*> {
        val stored = fileOf(key)
        if (!stored.isFile) {
            onError.accept(StorageException("Download failed", FileNotFoundException("NoSuchKey: $key"), "Check the key."))
        } else {
            // The stored file is copied over the local file; as with upload, onProgress is never
            // called.
            run(onError, { StorageDownloadFileResult.fromFile(stored.copyTo(local, overwrite = true)) }, onSuccess)
        }
        return download(key)
    }

    override fun downloadFile(key: String, local: File, onSuccess: Consumer<StorageDownloadFileResult>, onError: Consumer<StorageException>) =
        downloadFile(key, local, StorageDownloadFileOptions.defaultInstance(), {}, onSuccess, onError)

    override fun downloadFile(key: String, local: File, options: StorageDownloadFileOptions,
                              onSuccess: Consumer<StorageDownloadFileResult>, onError: Consumer<StorageException>) =
        downloadFile(key, local, options, {}, onSuccess, onError)

    override fun downloadFile(path: StoragePath, local: File, onSuccess: Consumer<StorageDownloadFileResult>,
                              onError: Consumer<StorageException>) = download(path).also { unsupported(onError) }

    override fun downloadFile(path: StoragePath, local: File, options: StorageDownloadFileOptions,
                              onSuccess: Consumer<StorageDownloadFileResult>, onError: Consumer<StorageException>) =
        download(path).also { unsupported(onError) }

    override fun downloadFile(path: StoragePath, local: File, options: StorageDownloadFileOptions,
                              onProgress: Consumer<StorageTransferProgress>, onSuccess: Consumer<StorageDownloadFileResult>,
                              onError: Consumer<StorageException>) = download(path).also { unsupported(onError) }

    override fun remove(key: String, options: StorageRemoveOptions, onSuccess: Consumer<StorageRemoveResult>,
                        onError: Consumer<StorageException>): StorageRemoveOperation<*> {
        run(onError, { fileOf(key).delete(); StorageRemoveResult(key, key) }, onSuccess)
        return removal(key)
    }

    override fun remove(key: String, onSuccess: Consumer<StorageRemoveResult>, onError: Consumer<StorageException>) =
        remove(key, StorageRemoveOptions.defaultInstance(), onSuccess, onError)

    override fun remove(path: StoragePath, onSuccess: Consumer<StorageRemoveResult>, onError: Consumer<StorageException>) =
        removal(path).also { unsupported(onError) }

    override fun remove(path: StoragePath, options: StorageRemoveOptions, onSuccess: Consumer<StorageRemoveResult>,
                        onError: Consumer<StorageException>) = removal(path).also { unsupported(onError) }

    // Unlike the library, this plugin cannot fetch a transfer again by id, make a URL or list
    // files: each of these calls only reports the not-served error.
    override fun getTransfer(transferId: String, onReceived: Consumer<StorageTransferOperation<*, out StorageTransferResult>>,
                             onError: Consumer<StorageException>) = unsupported(onError)

    private fun <R> url(request: R) = object : StorageGetUrlOperation<R>(request) {
        override fun start() = Unit
    }

    override fun getUrl(key: String, onSuccess: Consumer<StorageGetUrlResult>, onError: Consumer<StorageException>) =
        url(key).also { unsupported(onError) }

    override fun getUrl(path: StoragePath, onSuccess: Consumer<StorageGetUrlResult>, onError: Consumer<StorageException>) =
        url(path).also { unsupported(onError) }

    override fun getUrl(key: String, options: StorageGetUrlOptions, onSuccess: Consumer<StorageGetUrlResult>,
                        onError: Consumer<StorageException>) = url(key).also { unsupported(onError) }

    override fun getUrl(path: StoragePath, options: StorageGetUrlOptions, onSuccess: Consumer<StorageGetUrlResult>,
                        onError: Consumer<StorageException>) = url(path).also { unsupported(onError) }

    private fun <R> listing(request: R) = object : StorageListOperation<R>(request) {
        override fun start() = Unit
    }

    override fun list(path: String, onSuccess: Consumer<StorageListResult>, onError: Consumer<StorageException>) =
        listing(path).also { unsupported(onError) }

    override fun list(path: String, options: StorageListOptions, onSuccess: Consumer<StorageListResult>,
                      onError: Consumer<StorageException>) = listing(path).also { unsupported(onError) }

    override fun list(path: String, options: StoragePagedListOptions, onSuccess: Consumer<StorageListResult>,
                      onError: Consumer<StorageException>) = listing(path).also { unsupported(onError) }

    override fun list(path: StoragePath, options: StoragePagedListOptions, onSuccess: Consumer<StorageListResult>,
                      onError: Consumer<StorageException>) = listing(path).also { unsupported(onError) }
}

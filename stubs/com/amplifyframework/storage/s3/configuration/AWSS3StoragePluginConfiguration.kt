// Stand-in for the configuration of Amplify's S3 storage plugin (com.amplifyframework:aws-storage-s3,
// not served): the builder form `AWSS3StoragePluginConfiguration { awsS3PluginPrefixResolver = ... }`.
package com.amplifyframework.storage.s3.configuration

import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.StorageException

/**
 * Gives the prefix under which the files of an access level are kept.
 */
interface AWSS3PluginPrefixResolver {
    fun resolvePrefix(
        accessLevel: StorageAccessLevel,
        targetIdentity: String?,
        onSuccess: Consumer<String>,
        onError: Consumer<StorageException>?
    )
}

class AWSS3StoragePluginConfiguration private constructor(val awsS3PluginPrefixResolver: AWSS3PluginPrefixResolver?) {

    class Builder {
        var awsS3PluginPrefixResolver: AWSS3PluginPrefixResolver? = null
    }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): AWSS3StoragePluginConfiguration =
            AWSS3StoragePluginConfiguration(Builder().apply(block).awsS3PluginPrefixResolver)
    }
}

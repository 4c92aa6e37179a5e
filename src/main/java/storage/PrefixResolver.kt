package storage

import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.s3.configuration.AWSS3PluginPrefixResolver

/**
 * Keeps every stored file under its own key: the profile images are stored by user id, with no
 * access-level prefix in front.
 */
class PrefixResolver : AWSS3PluginPrefixResolver {
    override fun resolvePrefix(
        accessLevel: StorageAccessLevel,
        targetIdentity: String?,
        onSuccess: Consumer<String>,
        onError: Consumer<StorageException>?
    ) {
        onSuccess.accept("")
    }
}

/*
 * Lets DataStore persist TasksPreferences as protobuf bytes, and supplies the proto's default
 * instance when nothing is stored yet.
 */
package app.preferences

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import com.jalnenex.breeze.TasksPreferences
import java.io.InputStream
import java.io.OutputStream

object TasksPreferencesSerializer : Serializer<TasksPreferences> {
    override val defaultValue: TasksPreferences = TasksPreferences.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): TasksPreferences =
        try {
            TasksPreferences.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            // Wrapping the parse failure in CorruptionException gives DataStore the exception type
            // its corruption handling expects, rather than a raw protobuf error.
            throw CorruptionException("Cannot read proto.", e)
        }

    override suspend fun writeTo(t: TasksPreferences, output: OutputStream) {
        t.writeTo(output)
    }
}

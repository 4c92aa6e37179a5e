/*
 * Reads the app's signing certificates, hashes each one with SHA-1, Base64-encodes the hash and
 * joins the entries with ':'. If the package lookup or the algorithm fails, it returns an empty
 * string.
 */
package app.security.signature

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SignatureHelper {
    // Base64 SHA-1 digests of the app's signing certificates, joined by ':'
    @JvmStatic
    fun getSignatureDigests(ctx: Context): String {
        return try {
            val signatures: Array<Signature> =
                ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES).signatures ?: emptyArray()
            val sb = StringBuilder()
            val md = MessageDigest.getInstance("SHA1")
            for (sig in signatures) {
                md.update(sig.toByteArray())
                // digest() resets md, so each certificate is hashed on its own. Base64.DEFAULT
                // ends each entry with a newline.
                sb.append(Base64.encodeToString(md.digest(), Base64.DEFAULT)).append(":")
            }
            // This strips the trailing ':'. With no signatures the builder stays empty and "" is
            // returned.
            if (sb.isNotEmpty())
                sb.setLength(sb.length - 1)

            sb.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
    }
}

/*
 * Ties one view's attach and detach events to the request delegate it holds, and records the job,
 * request id and listener for that view. setDelegate sets ignoreNextAttach, so the first attach
 * after it is skipped. A detach calls c() and clears the flag, so the next attach calls e() and
 * marks the listener restarted.
 */
package app.imagecache

import android.graphics.Bitmap
import android.view.View
import app.imagerequest.ImageRequest
import app.imageutil.RequestIdSupport
import coil.memory.ViewTargetRequestDelegate
import kotlinx.coroutines.Job
import java.util.UUID

/**
 * A view listener that ties a request's delegate to this [View]'s
 * attach/detach events.
 */
class ViewTargetListener : View.OnAttachStateChangeListener {

    private var delegate: ViewTargetRequestDelegate? = null
    @Volatile private var requestId: UUID? = null
    @Volatile private var job: Job? = null
    @Volatile private var listener: ImageRequest.Listener? = null

    @Volatile private var pendingJob: Job? = null
    private var restarted = false
    private var ignoreNextAttach = true
    private val bitmapCache = s.g_2<Any, Bitmap>()

    private fun newRequestId(): UUID {
        val result = requestId
        // The previous id is reused only after such a restart with RequestIdSupport enabled;
        // otherwise every tracked job gets a fresh random UUID.
        if (result != null && restarted && RequestIdSupport.isEnabled()) return result
        return UUID.randomUUID()
    }

    fun putBitmap(tag: Any, bitmap: Bitmap?): Bitmap? {
        // A null bitmap removes the tag's entry instead of storing it.
        return if (bitmap != null) bitmapCache.put(tag, bitmap) else bitmapCache.remove(tag)
    }

    fun setDelegate(delegate: ViewTargetRequestDelegate?) {
        // After a restart the flag is consumed and the pending job is kept; otherwise any pending
        // job is cancelled before the delegate is replaced.
        if (restarted) {
            restarted = false
        } else {
            pendingJob?.cancel()
            pendingJob = null
        }
        this.delegate?.c()
        this.delegate = delegate
        this.ignoreNextAttach = true
    }

    fun track(job: Job): UUID {
        return newRequestId().also {
            this.requestId = it
            this.job = job
        }
    }

    fun setListener(listener: ImageRequest.Listener?) {
        this.listener = listener
    }

    override fun onViewAttachedToWindow(v: View) {
        if (ignoreNextAttach) {
            ignoreNextAttach = false
        } else {
            delegate?.apply {
                restarted = true
                e()
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        ignoreNextAttach = false
        delegate?.c()
    }
}

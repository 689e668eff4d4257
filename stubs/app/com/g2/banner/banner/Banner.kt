// Stand-in for the com.g2.banner library's Banner (no served artifact): a page carousel over a
// ViewPager2 that advances on its own while it is started.
package com.g2.banner.banner

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dispatch.TaskRunnable
import app.ui.base.OnItemClickListener
import com.chad.library.adapter4.BaseQuickAdapter
import images.ImageListener

class Banner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    /** The pager that shows the pages. */
    val viewPager2: ViewPager2 = ViewPager2(context)

    /** Whether auto-advance is running (the loop task checks it before each step). */
    @JvmField var g = false

    /** The auto-advance step, reposted after each page change. */
    @JvmField val b: Runnable = TaskRunnable(this)

    /** Milliseconds between two pages. */
    @JvmField var h = 3000L

    /** Whether start() runs the auto-advance. */
    var autoPlay = true

    private var listener: OnItemClickListener? = null

    private var bannerListener: ImageListener? = null

    init {
        addView(viewPager2, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (listener == null && bannerListener == null) return false
                val position = viewPager2.currentItem
                val adapter = viewPager2.adapter
                val item = (adapter as? BaseQuickAdapter<*, *>)?.items?.getOrNull(position)
                listener?.onItemClick(position, item)
                bannerListener?.onItemClick(position, item)
                return true
            }
        })
        (viewPager2.getChildAt(0) as? RecyclerView)?.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                detector.onTouchEvent(e)
                return false
            }
        })
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        viewPager2.adapter = adapter
    }

    fun setListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /** The listener told of a tap on a banner image. */
    fun setOnBannerListener(listener: ImageListener?) {
        bannerListener = listener
    }

    fun getItemCount(): Int = viewPager2.adapter?.itemCount ?: 0

    fun getCurrentItem(): Int = viewPager2.currentItem

    /** Starts or stops the banner with [owner]'s lifecycle. */
    fun addLifecycleObserver(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    /** Same as [addLifecycleObserver]. */
    fun setLifecycleRegistry(owner: LifecycleOwner) = addLifecycleObserver(owner)

    /** Starts the auto-advance when [autoPlay] is on. */
    fun start() {
        if (autoPlay) {
            stop()
            g = true
            postDelayed(b, h)
        }
    }

    fun stop() {
        g = false
        removeCallbacks(b)
    }

    override fun onStart(owner: LifecycleOwner) = start()

    override fun onStop(owner: LifecycleOwner) = stop()

    override fun onDestroy(owner: LifecycleOwner) = stop()
}

package app.bannerpage

import app.dispatch.TaskRunnable
import com.g2.banner.banner.Banner

/** The banner's auto-advance step ([kind] 0): moves [banner] on by one page and reposts itself. */
class BannerTask(@JvmField val kind: Int, banner: Banner) : Runnable {
    private val step = TaskRunnable(banner)

    override fun run() {
        step.run()
    }
}

/*
 * Forwards each collected UserEntity to the activity's bindUserEntity.
 */
package video

import com.g2.app.ui.video.VideoActivity
import app.entity.UserEntity
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

/**
 * 视频数据流收集器。
 *
 * 协程仍活跃时把收到的 UserEntity 交给 activity.bindUserEntity。
 */
class VideoDataCollector(private val activity: VideoActivity) : suspend (UserEntity) -> Unit {
    override suspend fun invoke(p1: UserEntity) {
        // ensureActive throws CancellationException once the collecting coroutine is cancelled, so
        // no entity is bound after that.
        coroutineContext.ensureActive()
        activity.bindUserEntity(p1)
    }
}

/*
 * Decides once, on first access, whether this process session is sampled for monitoring. The
 * random session id is hashed into 0..99, and roughly five percent of sessions are sampled.
 */
package monitor.sampling

import logging.Logger
import java.util.UUID
import kotlin.math.absoluteValue

/**
 * 采样策略：基于 sessionId 哈希，保证同一会话内数据一致
 */
object MonitorSampler {

    val sessionId: String = UUID.randomUUID().toString()
    val sampled: Boolean

    init {
        // rem keeps the sign of the hash, so absoluteValue is needed. For example, a hash of -1234
        // gives -34, then 34, which is not sampled.
        val hash = sessionId.hashCode().rem(100).absoluteValue
        Logger.getInstance().e("MonitorSampling hash $hash")
        Logger.getInstance().e("MonitorSampling samplingPercent 5")
        sampled = hash < 5
    }

}

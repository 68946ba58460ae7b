// Stand-in for a missing part of the SDK: com.obsatro.sdk.tts.internal.MessageQueue.
package com.obsatro.sdk.tts.internal

import com.obsatro.sdk.common.Cancellable
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * The messages of a [com.obsatro.sdk.tts.TextToSpeech], played one at a time: the waiting message
 * of the highest priority, the earliest of equal ones, plays when the current one has ended.
 * Messages that waited past their duration are dropped.
 */
internal class MessageQueue {
    val lock = ReentrantLock()
    var currentAction: MessageItem? = null
    val queue = mutableListOf<MessageItem>()

    /** Adds [item] and plays it at once if nothing is playing; the result cancels only [item]. */
    fun enqueue(item: MessageItem): Cancellable {
        lock.withLock {
            val index = queue.indexOfFirst { it.config.priority < item.config.priority }
            queue.add(if (index < 0) queue.size else index, item)
            playNext()
        }
        return Cancellable {
            lock.withLock {
                if (currentAction === item) currentAction = null
                queue.remove(item)
                item.cancel()
                playNext()
            }
        }
    }

    private fun playNext(): Unit = lock.withLock {
        while (currentAction == null && queue.isNotEmpty()) {
            val next = queue.removeAt(0)
            if (next.isExpired) {
                next.expire()
                continue
            }
            currentAction = next
            next.play {
                lock.withLock {
                    if (currentAction === next) currentAction = null
                    playNext()
                }
            }
        }
    }
}

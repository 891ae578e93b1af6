/*
 * Frames outgoing WebSocket messages into an okio sink. Control frames are written and masked
 * directly in the sink's buffer, then flushed. Data messages are gathered in messageBuffer,
 * optionally deflated through a lazily created DeflateHelper, masked there, then moved to the sink
 * and emitted. Both paths set FIN and mask with a fresh random 4-byte key. They share maskKey and
 * maskCursor, so calls must not overlap.
 */
package app.zip

import java.io.Closeable
import java.io.IOException
import java.util.Random
import okio.Buffer
import okio.BufferedSink
import okio.ByteString

class WebSocketWriter(
    val sink: BufferedSink,
    val random: Random,
    val clientSide: Boolean,
    val noContextTakeover: Boolean,
    val minimumDeflateSize: Long
) : Closeable {
    var closed = false
    val messageBuffer = Buffer()
    val sinkBuffer: Buffer = sink.buffer
    /**
     * Refilled from random for every frame and written right after the length bytes, so the
     * receiver can unmask with it.
     */
    val maskKey: ByteArray = ByteArray(4)
    /**
     * Reused by both write paths; each use is closed before the next readAndWriteUnsafe attaches
     * it again.
     */
    val maskCursor: Buffer.UnsafeCursor = Buffer.UnsafeCursor()
    var deflater: DeflateHelper? = null

    fun writeControlFrame(data: ByteString, opcode: Int) {
        if (closed) throw IOException("closed")

        val length = data.size
        if (length > 125L) {
            throw IllegalArgumentException("Payload size must be less than or equal to 125")
        }

        sinkBuffer.writeByte(opcode or 0x80) // FIN bit set
        // Set or'd with MASK
        sinkBuffer.writeByte(0x80 or length.toInt())

        random.nextBytes(maskKey)
        sinkBuffer.write(maskKey)

        val cursor = maskCursor
        if (length > 0L) {
            val messageStart = sinkBuffer.size
            sinkBuffer.write(data)

            sinkBuffer.readAndWriteUnsafe(maskCursor)
            // Seeking to messageStart skips bytes already buffered ahead of this frame, such as
            // its header, mask key and earlier unsent frames, so only the payload is XORed.
            maskCursor.seek(messageStart)
            var i = 0
            val maskKeyLength = maskKey.size
            while (true) {
                val buffer = cursor.data
                var index = cursor.start
                val limit = cursor.end
                if (buffer != null) {
                    while (index < limit) {
                        // The key index runs across segment boundaries: with a 6-byte payload
                        // split 4+2, the fifth byte uses maskKey[0] and the sixth maskKey[1].
                        i %= maskKeyLength
                        buffer[index] = (buffer[index].toInt() xor maskKey[i].toInt()).toByte()
                        i++
                        index++
                    }
                }
                if (cursor.next() == -1) {
                    break
                }
            }
            cursor.close()
        }
        sink.flush()
    }

    fun writeMessageFrame(data: ByteString, opcode: Int) {
        if (closed) throw IOException("closed")

        // The raw payload lands here first; the deflate branch drains it into the deflater,
        // leaving only compressed bytes behind.
        messageBuffer.write(data)
        var b0 = 0x80 or opcode

        // The size test uses the uncompressed length, and compression is only attempted on the
        // client side.
        if (clientSide && data.size >= minimumDeflateSize) {
            val deflater = this.deflater ?: DeflateHelper(noContextTakeover).also {
                this.deflater = it
            }

            val compressedBuffer = deflater.buffer
            // Must be empty on entry; each message drains it fully into messageBuffer below.
            require(compressedBuffer.size == 0L)

            if (deflater.noWrap) {
                deflater.deflater.reset()
            }

            // Write the raw buffer, it will be read and deflated by the DeflaterSink.
            deflater.sink.write(messageBuffer, messageBuffer.size)
            deflater.sink.flush()

            val trailer = ZlibConstants.SYNC_FLUSH_TRAILER
            // A sync flush normally ends with this trailer; if it is absent, a single zero byte is
            // appended instead of trimming.
            if (compressedBuffer.rangeEquals(compressedBuffer.size - trailer.size, trailer)) {
                val newSize = compressedBuffer.size - 4 // Remove the 4-byte trailer.
                compressedBuffer.readAndWriteUnsafe().use { cursor ->
                    cursor.resizeBuffer(newSize)
                }
            } else {
                compressedBuffer.writeByte(0)
            }

            // Now, the message we want is in buffer, move it to messageBuffer.
            messageBuffer.write(compressedBuffer, compressedBuffer.size)

            b0 = b0 or 0x40 // RSV1: payload is compressed
        }

        val dataSize = messageBuffer.size
        sinkBuffer.writeByte(b0)

        var b1 = 0x80
        when {
            // Up to 125 fits in b1; up to 65535 uses 126 plus a 2-byte length; larger uses 127
            // plus an 8-byte length. Example: 300 bytes gives b1 = 0xFE, then 0x012C.
            dataSize <= 125L -> {
                b1 = b1 or dataSize.toInt()
                sinkBuffer.writeByte(b1)
            }
            dataSize <= 0xffffL -> {
                b1 = b1 or 126
                sinkBuffer.writeByte(b1)
                sinkBuffer.writeShort(dataSize.toInt())
            }
            else -> {
                b1 = b1 or 127
                sinkBuffer.writeByte(b1)
                sinkBuffer.writeLong(dataSize)
            }
        }

        random.nextBytes(maskKey)
        sinkBuffer.write(maskKey)

        if (dataSize > 0L) {
            messageBuffer.readAndWriteUnsafe(maskCursor)
            // Offset 0 is right here because messageBuffer holds only this message's payload.
            maskCursor.seek(0L)

            // XOR the payload with the mask key, segment by segment.
            val cursor = maskCursor
            var i = 0
            val maskKeyLength = maskKey.size
            while (true) {
                val buffer = cursor.data
                var index = cursor.start
                val limit = cursor.end
                if (buffer != null) {
                    while (index < limit) {
                        i %= maskKeyLength
                        buffer[index] = (buffer[index].toInt() xor maskKey[i].toInt()).toByte()
                        i++
                        index++
                    }
                }
                if (cursor.next() == -1) {
                    break
                }
            }
            cursor.close()
        }

        // Moving the bytes empties messageBuffer for the next message; emit pushes them on without
        // a full flush.
        sinkBuffer.write(messageBuffer, dataSize)
        sink.emit()
    }

    override fun close() {
        // Releases the deflate helper only when a compressed message created one.
        deflater?.close()
    }
}

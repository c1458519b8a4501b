/*
 * Encodes listener-drawn frames into an H.264 MP4 file. generateVideo blocks while it draws each
 * frame onto the encoder's input surface, drains encoded buffers and writes them into a
 * MediaMuxer. cancel can be called from another thread; it sets volatile flags that end the loop,
 * and the run then reports through onError. After either outcome the counters are reset, so the
 * same instance can be run again.
 */
package app.video

import android.graphics.Rect
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.os.Build
import com.base.module.tools.model_base.color.listener.IMediaVideoListener
import com.base.module.tools.model_base.tools.DebugLog
import java.io.File

class MediaVideoGenerator(
    val frameRate: Int,
    private val listener: IMediaVideoListener
) {
    /**
     * Truncated product of duration and fps; for example, 2.5 s at 30 fps gives 75.
     */
    private var totalFrames = 0

    private var frameIndex = 0
    @Volatile
    private var finished = false
    private var muxerStarted = false

    @Volatile
    private var cancelled = false

    companion object {
        private const val TAG = "MediaVideoGenerator"
    }

    /**
     * finished ends the loop at its next check, and cancelled makes generateVideo throw after
     * cleanup, so the run ends in onError rather than onSuccess.
     */
    fun cancel() {
        cancelled = true
        finished = true
    }

    /**
     * Integer microseconds; for example, frame 45 at 30 fps gives 1,500,000.
     */
    private fun frameTimeUs(frameIndex: Int, fps: Int): Long {
        return (frameIndex * 1_000_000L / fps)
    }

    fun generateVideo(
        durationSec: Float,
        width: Int,
        height: Int,
        mVideoPath: String
    ) {
        totalFrames = (durationSec * frameRate).toInt()

        runCatching {
            val file = File(mVideoPath)
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()

            val mediaMuxer =
                MediaMuxer(mVideoPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            val mediaFormat =
                MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height)
            val mediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
            // On API 30 and above the bit rate scales with pixels and fps: 1080x1920 at 30 fps
            // gives 9,331,200. Older versions use a flat 4,000,000.
            val bitRate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                (width * height * frameRate * 0.15).toInt()
            } else {
                4_000_000
            }
            mediaFormat.also {
                it.setInteger(MediaFormat.KEY_BIT_RATE, bitRate)
                it.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate)
                // Surface color format is needed because frames arrive through createInputSurface
                // rather than through input byte buffers.
                it.setInteger(
                    MediaFormat.KEY_COLOR_FORMAT,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
                )
                // One key frame per second.
                it.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
            }

            val rect = Rect(0, 0, width, height)

            mediaCodec.apply {
                configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            }

            // MediaCodec requires the input surface to be created after configure and before
            // start.
            val surface = mediaCodec.createInputSurface()
            mediaCodec.start()
            var trackIndex = -1
            val mediaBufferInfo = MediaCodec.BufferInfo()
            // Each pass draws one frame onto the encoder surface and drains at most one encoded
            // buffer; a pass with no buffer ready draws the same frame index again
            try {
            while (!finished) {
                val canvas = surface.lockCanvas(rect)
                listener.drawFrame(canvas, frameIndex)
                surface.unlockCanvasAndPost(canvas)

                // For example, frame 15 of 75 reports 20.
                listener.onProgress((frameIndex.toFloat() / totalFrames * 100).toInt())

                // Waits at most 10 ms: an encoder that holds several frames before its first output
                // only emits once more frames are drawn.
                val outIndex = mediaCodec.dequeueOutputBuffer(mediaBufferInfo, 10_000L)
                // Negative return codes, including format-changed, are ignored and do not advance
                // frameIndex.
                if (outIndex >= 0) {
                    // The track is added from the codec's actual output format when the first
                    // buffer arrives, because the muxer must have its track before start and can
                    // take samples only after start.
                    if (!muxerStarted) {
                        trackIndex = mediaMuxer.addTrack(mediaCodec.outputFormat)
                        mediaMuxer.start()
                        muxerStarted = true
                    }
                    val byteBuffer = mediaCodec.getOutputBuffer(outIndex)

                    if (byteBuffer != null && mediaBufferInfo.size != 0) {
                        // Replaces the encoder's timestamp with one derived from frameIndex, so
                        // output timing follows the count of drained buffers.
                        mediaBufferInfo.presentationTimeUs = frameTimeUs(frameIndex, frameRate)

                        mediaMuxer.writeSampleData(
                            trackIndex,
                            byteBuffer,
                            mediaBufferInfo
                        )
                    }
                    mediaCodec.releaseOutputBuffer(outIndex, false)
                    // The check runs before the increment, so indexes 0 through totalFrames are
                    // drained: 76 buffers when totalFrames is 75.
                    if (frameIndex == totalFrames) finished = true
                    frameIndex++
                }
            }
            } finally {
                // Cleanup runs even when drawing or encoding throws; stopping a muxer that never
                // started would throw, so stop is guarded.
                surface.release()
                mediaCodec.stop()
                mediaCodec.release()
                if (muxerStarted) mediaMuxer.stop()
                mediaMuxer.release()
            }

            // Thrown only after cleanup, so the onFailure path reports the cancellation.
            if (cancelled) {
                throw Throwable("cancel download")
            }
        }.onFailure {
            DebugLog.logDebug("tag_coloring", "ColorMediaVideoGenerator onFailure = ${it.message}")
            // Clears cancelled as well, so a later run is not seen as cancelled.
            cancelled = false
            finished = false
            frameIndex = 0
            muxerStarted = false
            listener.onError(it.message ?: "generateVideo fail")
        }.onSuccess {
            finished = false
            frameIndex = 0
            muxerStarted = false
            listener.onSuccess()
        }
    }
}

package com.pelmeria.natcorder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Encodes YUV420 frames given as byte buffers into H.264
 */
public class VideoEncoder extends Encoder {

    public VideoEncoder (int width, int height, int bitrate, int framerate, int keyframeInterval) throws IOException {
        // Byte-buffer input has no input surface to signal end of stream on
        super(false);
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, framerate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, keyframeInterval);
        encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        encoder.start();
        bufferInfo = new MediaCodec.BufferInfo();
    }

    /**
     * Presentation times are counted in microseconds from the first frame.
     */
    public void encodeFrame (byte[] pixels, long timestamp) {
        if (initialTimestamp < 0) initialTimestamp = timestamp;
        encodeData(ByteBuffer.wrap(pixels), pixels.length, (timestamp - initialTimestamp) / 1000);
        requestDrain(false);
    }

    /**
     * Queues the end-of-stream buffer and asks for the final drain.
     */
    public void finish () {
        encodeData(null, 0, 0);
        requestDrain(true);
    }
}

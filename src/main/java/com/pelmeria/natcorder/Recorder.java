/*
 * Wraps an MPEG-4 MediaMuxer and a VideoEncoder that it registers itself with. Frames passed to
 * encodeFrame go to the encoder, and the encoder's output comes back through the package-private
 * addTrack, writeSampleData and finishEncoder. stop asks the encoder to finish, then blocks on a
 * one-shot latch that finishEncoder releases once the muxer is closed.
 */
package com.pelmeria.natcorder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

/**
 * Records video frames into an MPEG-4 file through a VideoEncoder
 */
public class Recorder {

    /* PROPERTIES */
    private final MediaMuxer muxer;
    private final VideoEncoder videoEncoder;
    private final CountDownLatch finished = new CountDownLatch(1);

    public Recorder (String path, int width, int height, int bitrate, int framerate, int keyframeInterval) throws IOException {
        this.muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        this.videoEncoder = new VideoEncoder(width, height, bitrate, framerate, keyframeInterval);
        this.videoEncoder.setRecorder(this);
    }

    /**
     * Takes one frame of YUV420 pixel bytes; the timestamp is in nanoseconds.
     */
    public void encodeFrame (byte[] pixels, long timestamp) {
        videoEncoder.encodeFrame(pixels, timestamp);
    }

    /**
     * Returns once finishEncoder has closed the file.
     */
    public void stop () throws InterruptedException {
        videoEncoder.finish();
        // The latch is counted down only after the muxer is stopped and released, so stop returns
        // once the file is complete.
        finished.await();
    }

    int addTrack (MediaFormat format) {
        int track = muxer.addTrack(format);
        // The muxer starts right after the first track is added, so only one track can be added,
        // because MediaMuxer refuses new tracks once it has started.
        muxer.start();
        return track;
    }

    void writeSampleData (int trackIndex, ByteBuffer data, MediaCodec.BufferInfo bufferInfo) {
        muxer.writeSampleData(trackIndex, data, bufferInfo);
    }

    void finishEncoder (Encoder encoder) {
        muxer.stop();
        muxer.release();
        finished.countDown();
    }
}

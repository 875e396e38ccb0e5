/*
 * Base for MediaCodec encoders that drain their output on a dedicated thread started by the
 * constructor. Producers feed input through encodeData and then call requestDrain(false), which
 * counts a pending drain; the thread wakes on drainFence, consumes one request per pass and moves
 * ready output to the Recorder. requestDrain(true) interrupts the thread instead, which makes a
 * final drain, stops and releases the codec, and reports through finishEncoder. setRecorder,
 * encoder and bufferInfo must all be set before the first drain request.
 */
package com.pelmeria.natcorder;

import android.media.MediaCodec;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Base class for media encoders
 */
public abstract class Encoder implements Runnable {

    /* PROPERTIES */
    protected WeakReference<Recorder> recorder;
    protected long initialTimestamp = -1;
    /**
     * Set by recorder.addTrack when the output format arrives; used for every later sample write.
     */
    protected int trackIndex;
    /**
     * Guarded by drainFence; counts drain requests not yet served.
     */
    private int drainRequests;
    private final Object drainFence = new Object();
    /**
     * Decides whether the final drain calls signalEndOfInputStream.
     */
    protected final boolean finalDrainSignalsEOS;
    private final Thread drainThread;
    protected MediaCodec encoder;
    protected MediaCodec.BufferInfo bufferInfo;
    private final int TIMEOUT_USEC = 10000; // 10ms
    private final String encoderType;

    protected Encoder (boolean finalDrainSignalsEOS) {
        // Only VideoEncoder instances are labelled "Video"; every other subclass is logged as
        // "Audio".
        this.encoderType = this instanceof VideoEncoder ? "Video" : "Audio";
        this.finalDrainSignalsEOS = finalDrainSignalsEOS;
        this.drainThread = new Thread(this, "NatCorder "+encoderType+" Encoding Thread");
        this.drainThread.start();
    }

    public void setRecorder (Recorder recorder) {
        this.recorder = new WeakReference<>(recorder);
    }

    private void stop () {
        Log.d("Unity", "NatCorder: "+encoderType+" encoder stopping");
        if (encoder != null) {
            encoder.stop();
            encoder.release();
            encoder = null;
        }
    }

    protected void encodeData (ByteBuffer data, int length, long presentationTime) {
        ByteBuffer[] inputBuffers = encoder.getInputBuffers();
        int index = -1;
        do {
            index = encoder.dequeueInputBuffer(TIMEOUT_USEC);
            // Each dequeue blocks up to 10 ms, and a negative index retries, so this loops until
            // an input buffer frees up.
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER || index < 0) continue;
            ByteBuffer buffer = inputBuffers[index];
            ((Buffer) buffer).clear();
            if (data != null) buffer.put(data);
            // A length of zero or less queues an empty buffer flagged END_OF_STREAM, which ends
            // input for codecs fed by buffers.
            if (length > 0) encoder.queueInputBuffer(index, 0, length, presentationTime, 0);
            else encoder.queueInputBuffer(index, 0, 0, presentationTime, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            break;
        } while (true);
    }

    protected void requestDrain (boolean endOfStream) {
        if (!endOfStream) {
            synchronized (drainFence) {
                // Requests made before the thread wakes are each served, one drain per loop pass.
                drainRequests++;
                drainFence.notifyAll();
            }
        }
        else
            drainThread.interrupt();
    }

    private void drainEncoder (boolean endOfStream) {
        // Get encoded data
        if (endOfStream) encoder.signalEndOfInputStream();
        ByteBuffer[] encodedBuffers = encoder.getOutputBuffers();
        Recorder recorder = this.recorder.get();
        do {
            int index = encoder.dequeueOutputBuffer(bufferInfo, TIMEOUT_USEC);
            // For ordinary drains, 10 ms without output ends the call; at end of stream the loop
            // keeps polling until an EOS-flagged buffer appears.
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER && !endOfStream) return;
            if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
                encodedBuffers = encoder.getOutputBuffers();
            else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED)
                trackIndex = recorder.addTrack(encoder.getOutputFormat());
            else if (index >= 0) {
                ByteBuffer encodedData = encodedBuffers[index];
                if (encodedData == null) {
                    Log.e("Unity", "NatCorder Error: "+encoderType+" encoder received null output buffer");
                    break;
                }
                // Config buffers are not written as samples: a zero size skips the write below,
                // but the buffer is still released.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0)
                    bufferInfo.size = 0;
                if (bufferInfo.size != 0) {
                    ((Buffer) encodedData).position(bufferInfo.offset);
                    ((Buffer) encodedData).limit(bufferInfo.offset + bufferInfo.size);
                    recorder.writeSampleData(trackIndex, encodedData, bufferInfo);
                }
                encoder.releaseOutputBuffer(index, false);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) break;
            }
        } while (true);
    }

    @Override
    public void run () {
        do {
            boolean requestedDrain;
            synchronized (drainFence) {
                // Reads and consumes one request atomically, so concurrent requestDrain calls are
                // not lost.
                requestedDrain = drainRequests > 0;
                if (drainRequests > 0) drainRequests--;
            }
            // Thread.interrupted clears the flag, so the end-of-stream branch runs once.
            if (Thread.interrupted()) {
                Log.d("Unity", "NatCorder: "+encoderType+" encoder detected EOS marker");
                // When finalDrainSignalsEOS is false, an END_OF_STREAM buffer must already be
                // queued via encodeData, or this drain keeps polling.
                drainEncoder(finalDrainSignalsEOS);
                stop();
                recorder.get().finishEncoder(this);
                return;
            } else if (requestedDrain)
                drainEncoder(false);
            else
                synchronized (drainFence) {
                    try {
                        // No timeout: only notifyAll from requestDrain or an interrupt wakes it.
                        drainFence.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
        } while (true);
    }
}

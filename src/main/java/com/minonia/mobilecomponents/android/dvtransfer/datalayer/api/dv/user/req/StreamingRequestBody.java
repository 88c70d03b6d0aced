/*
 * Streams mChunkSize bytes of a file channel, starting at mPosition, as an OkHttp octet-stream
 * body. contentLength reports the chunk size, so the declared length matches what writeTo sends.
 * The file name is only stored for callers and is never sent.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class StreamingRequestBody extends RequestBody {
    private String mFileName;
    private int mChunkSize;
    private long mPosition;
    private FileChannel mFileChannel;
    private static final int BUFF_SIZE = 4096;

    public StreamingRequestBody(FileChannel fileChannel, long position, int chunkSize) {
        mFileChannel = fileChannel;
        mPosition = position;
        mChunkSize = chunkSize;
    }

    @Override
    public long contentLength() {
        return mChunkSize;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    public String getFilename() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (sink == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }
        // The channel is repositioned on every write, so a retried write starts again at the same
        // offset. This also moves the channel's position for anyone else sharing it.
        mFileChannel.position(mPosition);
        ByteBuffer byteBuffer = ByteBuffer.allocate(BUFF_SIZE);
        if (BUFF_SIZE > mChunkSize) {
            byteBuffer.limit(mChunkSize);
        }
        int pos = 0;
        int len;
        while ((len = mFileChannel.read(byteBuffer)) > 0) {
            pos = pos + len;
            sink.write(byteBuffer.array(), 0, len);
            byteBuffer.clear();
            if (mChunkSize == pos) {
                break;
            }
            // This trims the final read. For a 10000-byte chunk the reads are 4096, 4096 and then
            // 1808. The loop also stops early when the file ends.
            if (BUFF_SIZE >= (mChunkSize - pos)) {
                byteBuffer.limit(mChunkSize - pos);
            }
        }
        sink.flush();
    }
}

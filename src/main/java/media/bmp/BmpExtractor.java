package media.bmp;

import androidx.media3.extractor.SingleSampleExtractor;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * Extractor for BMP data that forwards every call to one SingleSampleExtractor, so all parsing state lives in
 * the reader.
 */
public final class BmpExtractor implements Extractor {

    public final SingleSampleExtractor reader;

    public BmpExtractor() {
        // 16973 is 0x424D, the "BM" file signature
        reader = new SingleSampleExtractor(16973, 2, "image/bmp");
    }

    /**
     * Callers check the input with this before read; the answer comes only from the reader.
     */
    @Override
    public boolean sniff(ExtractorInput input) throws EOFException, InterruptedIOException,
            IOException {
        return reader.sniff(input);
    }

    @Override
    public void init(ExtractorOutput output) {
        reader.init(output);
    }

    @Override
    public void seek(long position, long timeUs) {
        reader.seek(position, timeUs);
    }

    /**
     * Holds nothing of its own to free, and the reader is left as it is.
     */
    @Override
    public void release() {
        // do nothing
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws EOFException, InterruptedIOException,
            IOException {
        return reader.read(input, seekPosition);
    }
}

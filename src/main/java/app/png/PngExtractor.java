/*
 * A media3 Extractor for PNG input that forwards seek, init, read and sniff to a
 * SingleSampleExtractor set up for "image/png". sniff matches a 2-byte signature at the start of
 * the input, and read outputs the input as a single sample. The media3 contract applies: init must
 * be called before read.
 */
package app.png;

import androidx.media3.extractor.SingleSampleExtractor;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;

public final class PngExtractor implements Extractor {
    // 35152 is 0x8950, the first two bytes of a PNG file
    public final SingleSampleExtractor delegate = new SingleSampleExtractor(35152, 2, "image/png");

    /**
     * Empty: the delegate is not told about release.
     */
    @Override
    public void release() {
    }

    @Override
    public void seek(long position, long timeUs) {
        this.delegate.seek(position, timeUs);
    }

    @Override
    public void init(ExtractorOutput extractorOutput) {
        this.delegate.init(extractorOutput);
    }

    @Override
    public int read(ExtractorInput extractorInput, PositionHolder seekPosition) throws EOFException, InterruptedIOException,
            IOException {
        return this.delegate.read(extractorInput, seekPosition);
    }

    @Override
    public boolean sniff(ExtractorInput extractorInput) throws EOFException, InterruptedIOException,
            IOException {
        return this.delegate.sniff(extractorInput);
    }
}

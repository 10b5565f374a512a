package app.png;

import extractor.BmpReader;
import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.SeekPosition;

import java.io.EOFException;
import java.io.InterruptedIOException;

import media.MediaComponent;
import media.MediaLoader;
import media.MediaSink;
import media.MediaSource;
import media.MediaTrack;
import media.ParserException;

/**
 * Every call is forwarded to the single delegate, so seek, init, read and sniff share its state.
 * The delegate is built with the value 2 and the MIME type "image/png".
 */
public final class PngExtractor implements Extractor {
    // 35152 is 0x8950, the first two bytes of a PNG file
    public final BmpReader delegate = new BmpReader(35152, 2, "image/png");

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
    public int read(ExtractorInput extractorInput, SeekPosition seekPosition) throws EOFException, InterruptedIOException,
            MediaComponent.ComponentException, MediaSource.SourceException, MediaSink.SinkException, ParserException,
            MediaLoader.LoadException, MediaTrack.TrackException {
        return this.delegate.read(extractorInput, seekPosition);
    }

    @Override
    public boolean sniff(ExtractorInput extractorInput) throws EOFException, InterruptedIOException,
            MediaComponent.ComponentException, MediaSource.SourceException, MediaSink.SinkException, ParserException,
            MediaLoader.LoadException, MediaTrack.TrackException {
        return this.delegate.sniff(extractorInput);
    }
}

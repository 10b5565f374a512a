package media.bmp;

import media.extractor.BmpReader;
import media.extractor.Extractor;
import media.extractor.ExtractorInput;
import media.extractor.ExtractorOutput;
import media.extractor.SeekPosition;

import java.io.EOFException;
import java.io.InterruptedIOException;

import media.source.MalformedDataException;
import media.source.SourceChannel;
import media.source.SourceLoader;
import media.source.SourceOpener;
import media.source.SourceReader;
import media.source.SourceStream;

/**
 * Extractor for BMP data that forwards every call to one BmpReader, so all parsing state lives in
 * the reader.
 */
public final class BmpExtractor implements Extractor {

    public final BmpReader reader;

    public BmpExtractor() {
        // 16973 is 0x424D, the "BM" file signature
        reader = new BmpReader(16973, 2, "image/bmp");
    }

    /**
     * Callers check the input with this before read; the answer comes only from the reader.
     */
    @Override
    public boolean sniff(ExtractorInput input) throws EOFException, InterruptedIOException,
            SourceReader.ReadException, SourceLoader.LoadException, SourceOpener.OpenException,
            MalformedDataException, SourceChannel.ChannelException, SourceStream.StreamException {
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
    public int read(ExtractorInput input, SeekPosition seekPosition) throws EOFException, InterruptedIOException,
            SourceReader.ReadException, SourceLoader.LoadException, SourceOpener.OpenException,
            MalformedDataException, SourceChannel.ChannelException, SourceStream.StreamException {
        return reader.read(input, seekPosition);
    }
}

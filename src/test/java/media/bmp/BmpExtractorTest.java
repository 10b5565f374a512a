/*
 * Runs BmpExtractor through the media3 Extractor contract with hand-written inputs and an
 * ExtractorOutput that records what it receives. input wraps a byte array as an ExtractorInput.
 * extract calls init with an output that logs the track type, the format's MIME type and each
 * sample's flags and size, and copies the sample bytes into a stream. It then loops read until end
 * of input. The tests check sniffing by signature and that the whole file comes out as a single
 * image sample.
 */
package media.bmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import androidx.media3.common.C;
import androidx.media3.common.DataReader;
import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.datasource.ByteArrayDataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BmpExtractorTest {
  /**
   * 20 ASCII bytes beginning with "BM"; the 20 reappears as the sample size expected below.
   */
  static final byte[] BMP = "BM tiny bitmap bytes".getBytes();

  public static ExtractorInput input(byte[] bytes) throws IOException {
    ByteArrayDataSource source = new ByteArrayDataSource(bytes);
    source.open(new DataSpec(Uri.EMPTY));
    // Position 0 and the full length tell the extractor where the input starts and ends.
    return new DefaultExtractorInput(source, 0, bytes.length);
  }

  /** Runs init and the read loop; returns "trackType mime flags size" and the sample bytes. */
  public static String extract(Extractor extractor, byte[] bytes, ByteArrayOutputStream sample) throws IOException {
    StringBuilder log = new StringBuilder();
    extractor.init(new ExtractorOutput() {
      @Override public TrackOutput track(int id, int type) {
        log.append(type);
        return new TrackOutput() {
          @Override public void format(Format format) { log.append(' ').append(format.sampleMimeType); }
          // read can return C.RESULT_END_OF_INPUT, which is negative; it is passed back to the
          // extractor but nothing is written.
          @Override public int sampleData(DataReader reader, int length, boolean allowEnd, int part) throws IOException {
            byte[] buffer = new byte[length];
            int read = reader.read(buffer, 0, length);
            if (read > 0) sample.write(buffer, 0, read);
            return read;
          }
          // Only the DataReader form records bytes, so data handed over as a ParsableByteArray
          // would not appear in sample.
          @Override public void sampleData(ParsableByteArray data, int length, int part) {}
          @Override public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData crypto) {
            log.append(' ').append(flags).append(' ').append(size);
          }
        };
      }
      @Override public void endTracks() {}
      @Override public void seekMap(SeekMap seekMap) {}
    });
    ExtractorInput in = input(bytes);
    int result;
    // read is called until it stops returning RESULT_CONTINUE, and the assert below requires that
    // it stopped at end of input rather than asking for a seek.
    while ((result = extractor.read(in, new PositionHolder())) == Extractor.RESULT_CONTINUE) {}
    assertEquals(Extractor.RESULT_END_OF_INPUT, result);
    return log.toString();
  }

  @Test
  public void sniffsOnlyTheBmSignature() throws IOException {
    assertTrue(new BmpExtractor().sniff(input(BMP)));
    // Four bytes that do not start with "BM" are rejected; each sniff gets a fresh input because
    // sniffing reads from it.
    assertFalse(new BmpExtractor().sniff(input(new byte[] {(byte) 0x89, 'P', 'N', 'G'})));
  }

  @Test
  public void readsWholeFileAsOneKeyFrameImageSample() throws IOException {
    ByteArrayOutputStream sample = new ByteArrayOutputStream();
    // Expected log: the image track type, image/bmp, flags 1 (C.BUFFER_FLAG_KEY_FRAME) and size
    // 20, meaning the whole file as one key frame.
    assertEquals(C.TRACK_TYPE_IMAGE + " image/bmp 1 20", extract(new BmpExtractor(), BMP, sample));
    assertEquals(new String(BMP), sample.toString());
  }
}

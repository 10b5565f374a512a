/*
 * Tests PngExtractor with helpers from BmpExtractorTest: sniff accepts the 12-byte PNG array and
 * refuses input beginning with "BM", and extraction emits the whole file as a single image sample.
 */
package app.png;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.media3.common.C;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import media.bmp.BmpExtractorTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PngExtractorTest {
  static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 0};

  @Test
  public void sniffsOnlyThePngSignature() throws IOException {
    assertTrue(new PngExtractor().sniff(BmpExtractorTest.input(PNG)));
    assertFalse(new PngExtractor().sniff(BmpExtractorTest.input("BM..".getBytes())));
  }

  @Test
  public void readsWholeFileAsOneKeyFrameImageSample() throws IOException {
    ByteArrayOutputStream sample = new ByteArrayOutputStream();
    // The summary string comes from BmpExtractorTest.extract; its 12 matches PNG.length, and the
    // byte count of the copied sample is checked directly next.
    assertEquals(C.TRACK_TYPE_IMAGE + " image/png 1 12", BmpExtractorTest.extract(new PngExtractor(), PNG, sample));
    assertEquals(PNG.length, sample.size());
  }
}

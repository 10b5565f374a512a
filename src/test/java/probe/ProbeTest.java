package probe;
import static org.junit.Assert.assertEquals;
import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
  @Test public void appName() {
    Application app = ApplicationProvider.getApplicationContext();
    assertEquals("Price Translator", app.getString(com.nortator.galnonor.R.string.app_name));
  }
}

package priority;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.android.datatransport.Priority;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriorityMappingTest {
  @Test
  public void mapsEveryPriorityBothWays() {
    for (Priority priority : Priority.values()) {
      assertEquals(priority, PriorityMapping.fromValue(PriorityMapping.toValue(priority)));
    }
    assertEquals(1, PriorityMapping.toValue(Priority.VERY_LOW));
    assertEquals(Priority.HIGHEST, PriorityMapping.fromValue(2));
  }

  @Test
  public void unknownValueThrows() {
    IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> PriorityMapping.fromValue(5));
    assertEquals("Unknown Priority for value 5", e.getMessage());
  }
}

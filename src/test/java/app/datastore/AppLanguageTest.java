/*
 * Checks that getLanguageList returns every AppLanguage value in declaration order, and that
 * findByCode resolves an exact code to its language, whose serverLang is a separate tag.
 */
package app.datastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import org.junit.Test;

public class AppLanguageTest {
  @Test public void lookupsByExactCode() {
    assertEquals(Arrays.asList(AppLanguage.values()), AppLanguage.Companion.getLanguageList());
    assertEquals(AppLanguage.CHINESE_TRADITIONAL, AppLanguage.Companion.findByCode("zh-rTW"));
    assertEquals("zh-Hant", AppLanguage.CHINESE_TRADITIONAL.getServerLang());
    // serverLang is not a code, and codes are case-sensitive.
    assertNull(AppLanguage.Companion.findByCode("zh-Hant"));
    assertNull(AppLanguage.Companion.findByCode("EN"));
  }
}

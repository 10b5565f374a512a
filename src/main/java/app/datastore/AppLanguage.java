/*
 * Lists the languages the app offers. Each language has a code that lookups match on, a display
 * label with a flag, and a separate serverLang tag. Lookups go through the static Companion
 * instance: getByLanguage and fromCode both delegate to findByCode, which scans languageList, a
 * list copied once from the enum entries. An unknown code yields null rather than an exception.
 */
package app.datastore;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum AppLanguage {
  ENGLISH("en", "🇺🇸 English", "en"),
  CHINESE_SIMPLIFIED("zh", "🇨🇳 中文简体", "zh-Hans"),
  /**
   * Lookup matches code, not serverLang, so "zh-rTW" finds this entry while "zh-Hant" finds
   * nothing.
   */
  CHINESE_TRADITIONAL("zh-rTW", "🇭🇰 中文繁體", "zh-Hant"),
  SPANISH("es", "🇪🇸 Español", "es"),
  FRENCH("fr", "🇫🇷 Français", "fr"),
  PORTUGUESE("pt", "🇵🇹 Português", "pt-PT"),
  JAPANESE("ja", "🇯🇵 日本語", "ja"),
  KOREAN("ko", "🇰🇷 한국어", "ko");

  private static final EnumEntries<AppLanguage> ENTRIES = EnumEntriesKt.enumEntries(values());
  public static final LanguageLookup Companion = new LanguageLookup(null);

  public static AppLanguage getByLanguage(String code) {
    return Companion.findByCode(code);
  }
  /**
   * Must stay below ENTRIES, because static fields are initialised top to bottom and getEntries()
   * would still return null if this ran first.
   */
  private static final List<AppLanguage> languageList = CollectionsKt.toList(getEntries());
  private final String code;
  private final String language;
  private final String serverLang;

  AppLanguage(String code, String language, String serverLang) {
    this.code = code;
    this.language = language;
    this.serverLang = serverLang;
  }

  public static EnumEntries<AppLanguage> getEntries() {
    return ENTRIES;
  }

  public final String getCode() {
    return this.code;
  }

  public final String getLanguage() {
    return this.language;
  }

  public final String getServerLang() {
    return this.serverLang;
  }

  public static final class LanguageLookup {
    public LanguageLookup() {

    }

    public LanguageLookup(DefaultConstructorMarker $constructor_marker) {
      this();
    }

    public final List getLanguageList() {
      return AppLanguage.languageList;
    }

    /**
     * Compares with exact, case-sensitive equality and returns the first entry in declaration
     * order. "ja" gives JAPANESE, while "JA" or "pt-PT" give null. A null code fails the parameter
     * check.
     */
    public final AppLanguage findByCode(String code) {
      Intrinsics.checkNotNullParameter(code, "code");
      List $this$find$iv = getLanguageList();
      Iterator iterator$iv = $this$find$iv.iterator();
      while (iterator$iv.hasNext()) {
        Object element$iv = iterator$iv.next();
        AppLanguage it = (AppLanguage) element$iv;
        if (Intrinsics.areEqual(it.getCode(), code)) {
          return (AppLanguage) element$iv;
        }
      }
      return null;
    }

    public final AppLanguage fromCode(String code) {
      return findByCode(code);
    }
  }
}

/*
 * Holds string resource ids as public static ints. The numbered ids are mutable literals, while
 * the named ones are final constants read from the generated R.string class.
 */
package galnonor.config;

import com.nortator.galnonor.R;

// Android resource ids
public abstract class StringResIds {

    public static int stringId01 = 2131100407;
    public static int stringId02 = 2131100408;
    public static int stringId03 = 2131100409;
    public static int stringId04 = 2131100410;
    public static int stringId05 = 2131100411;
    public static int stringId06 = 2131100412;

    public static final int bottomTipsTitle = R.string.bottom_tips_title;
    public static final int bottomTipsDetail = R.string.bottom_tips_detail;

}

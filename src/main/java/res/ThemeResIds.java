/*
 * Holds the popup dialog style's id as a static int.
 */
package res;

import com.nortator.galnonor.R;

// Android resource id
public abstract class ThemeResIds {

    public static final int popupTheme = R.style.PopupDialogTheme;

}

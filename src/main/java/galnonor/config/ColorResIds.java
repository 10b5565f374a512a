/*
 * Static int copies of the app's color resource ids, read through this class instead of R.color.
 */
package galnonor.config;

import com.nortator.galnonor.R;

// Android resource ids
public abstract class ColorResIds {

    public static final int mainColor1 = R.color.main_color1;
    public static final int mainColor2 = R.color.main_color2;
    public static final int mainColor3 = R.color.main_color3;
    public static final int mainColor4 = R.color.main_color4;
    public static final int mainColor5 = R.color.main_color5;
    public static final int mainColor6 = R.color.main_color6;
    /**
     * core.ColorResIds.textColor reads this field.
     */
    public static final int textColor = R.color.text_color;

}

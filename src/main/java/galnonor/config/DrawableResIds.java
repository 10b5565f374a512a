/*
 * Holds drawable resource ids as public static ints for the rest of the app to read. The numbered
 * fields are non-final and set from literal numbers, so any code can reassign them and every later
 * reader sees the change. The named fields are final constants taken from the generated R.drawable
 * class, so they follow the resource build.
 */
package galnonor.config;

import com.nortator.galnonor.R;

// Android resource ids
public abstract class DrawableResIds {

    /**
     * These literals are not linked to any R name, so regenerated resource ids do not update them;
     * they stay as written until some code assigns them.
     */
    public static int drawableId01 = 2131230845;
    public static int drawableId02 = 2131230846;
    public static int drawableId03 = 2131230998;
    public static int drawableId04 = 2131231001;
    public static int drawableId05 = 2131231002;
    public static int drawableId06 = 2131231005;
    public static int drawableId07 = 2131231006;
    public static int drawableId08 = 2131231018;
    public static int drawableId09 = 2131231020;
    public static int drawableId10 = 2131231021;
    public static int drawableId11 = 2131231022;
    public static int drawableId12 = 2131231096;
    public static int drawableId13 = 2131231097;
    public static int drawableId14 = 2131231098;
    public static int drawableId15 = 2131231099;

    /**
     * The named constants read R.drawable at class initialisation and cannot be reassigned.
     */
    public static final int settingItemTrailingIcon = R.drawable.setting_item_trailing_icon;
    public static final int closeIcon = R.drawable.close_icon;
    public static final int imagePlaceholder = R.drawable.image_placeholder;
    public static final int vipIcon = R.drawable.vip_icon;
    public static final int starIcon = R.drawable.star_icon;
    public static final int checkedIcon = R.drawable.checked_icon;
    public static final int uncheckedIcon = R.drawable.unchecked_icon;
    public static final int keyBackground = R.drawable.key_background;
    public static final int keyRipple = R.drawable.key_ripple;
    public static final int widgetBackground = R.drawable.widget_background;
    public static final int resultBackground = R.drawable.result_background;
    
}

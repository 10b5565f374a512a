package galnonor.config;

// Android resource ids
public abstract class DrawableResIds {

    /**
     * Hard-coded values must match ids in the app's compiled resource table. The gaps between
     * numbers are expected, since only some drawables are listed here.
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
    
}

/*
 * Holds view id values as static ints, one per field. The fields are not final, so they are not
 * compile-time constants: callers read the current value at run time instead of having it inlined,
 * and any code can reassign them. Each field name is its own value written in hexadecimal, for
 * example id7f0a000f is 0x7f0a000f, which is 2131361807.
 */
package app.ids;

public abstract class ResIds {
    /**
     * First run of 33 values, each one more than the last, from 2131361807 up to 2131361839.
     */
    public static int id7f0a000f = 2131361807;
    public static int id7f0a0010 = 2131361808;
    public static int id7f0a0011 = 2131361809;
    public static int id7f0a0012 = 2131361810;
    public static int id7f0a0013 = 2131361811;
    public static int id7f0a0014 = 2131361812;
    public static int id7f0a0015 = 2131361813;
    public static int id7f0a0016 = 2131361814;
    public static int id7f0a0017 = 2131361815;
    public static int id7f0a0018 = 2131361816;
    public static int id7f0a0019 = 2131361817;
    public static int id7f0a001a = 2131361818;
    public static int id7f0a001b = 2131361819;
    public static int id7f0a001c = 2131361820;
    public static int id7f0a001d = 2131361821;
    public static int id7f0a001e = 2131361822;
    public static int id7f0a001f = 2131361823;
    public static int id7f0a0020 = 2131361824;
    public static int id7f0a0021 = 2131361825;
    public static int id7f0a0022 = 2131361826;
    public static int id7f0a0023 = 2131361827;
    public static int id7f0a0024 = 2131361828;
    public static int id7f0a0025 = 2131361829;
    public static int id7f0a0026 = 2131361830;
    public static int id7f0a0027 = 2131361831;
    public static int id7f0a0028 = 2131361832;
    public static int id7f0a0029 = 2131361833;
    public static int id7f0a002a = 2131361834;
    public static int id7f0a002b = 2131361835;
    public static int id7f0a002c = 2131361836;
    public static int id7f0a002d = 2131361837;
    public static int id7f0a002e = 2131361838;
    public static int id7f0a002f = 2131361839;
    /**
     * Second run of values, starting at 2131362357.
     */
    public static int id7f0a0235 = 2131362357;
    public static int id7f0a0236 = 2131362358;
    public static int id7f0a0237 = 2131362359;
    public static int id7f0a0238 = 2131362360;
    public static int id7f0a0239 = 2131362361;
    public static int id7f0a023a = 2131362362;
    public static int id7f0a023b = 2131362363;
    public static int id7f0a023c = 2131362364;
    public static int id7f0a023d = 2131362365;
    public static int id7f0a023f = 2131362367;
    public static int id7f0a0240 = 2131362368;
    public static int id7f0a0241 = 2131362369;
}

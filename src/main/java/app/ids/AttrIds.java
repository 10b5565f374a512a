/*
 * Holds three attribute id values as static, non-final ints.
 */
package app.ids;

public abstract class AttrIds {
    public static int attr7f04002e = 2130968622;
    public static int attr7f04025a = 2130969178;
    public static int attr7f040337 = 2130969399;
}

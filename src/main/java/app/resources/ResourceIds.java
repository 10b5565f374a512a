/*
 * Holds a fixed table of named int values in static fields that other code reads by name; it has
 * no methods and no logic. The fields fall into four ascending, non-overlapping runs: lowercase
 * letters, uppercase letters, lowercase with a 0 suffix, and uppercase with a 0 suffix. As a
 * result, no two fields share a value.
 */
package app.resources;

/**
 * Being abstract with only static members, the class is not instantiated for use, and its fields
 * are read as ResourceIds.resourceIdA and so on. Because none is final, each read happens at run
 * time, the values are not compile-time constants and cannot serve as switch case labels, and an
 * assignment anywhere changes what every later reader sees.
 */
public abstract class ResourceIds {
    /**
     * Uppercase fields without a suffix span 2131361927 to 2131361955, which is 29 numbers for 26
     * letters, so three values in the run are skipped, for example between resourceIdF
     * (2131361932) and resourceIdG (2131361934).
     */
    public static int resourceIdA = 2131361927;
    public static int resourceIdA0 = 2131361985;
    public static int resourceIdB = 2131361928;
    public static int resourceIdB0 = 2131361986;
    public static int resourceIdC = 2131361929;
    public static int resourceIdC0 = 2131362016;
    public static int resourceIdD = 2131361930;
    public static int resourceIdD0 = 2131362126;
    public static int resourceIdE = 2131361931;
    public static int resourceIdE0 = 2131362279;
    public static int resourceIdF = 2131361932;
    public static int resourceIdF0 = 2131362280;
    public static int resourceIdG = 2131361934;
    public static int resourceIdG0 = 2131362290;
    public static int resourceIdH = 2131361935;
    public static int resourceIdH0 = 2131362291;
    public static int resourceIdI = 2131361936;
    public static int resourceIdI0 = 2131362323;
    public static int resourceIdJ = 2131361937;
    public static int resourceIdK = 2131361938;
    public static int resourceIdL = 2131361939;
    public static int resourceIdM = 2131361940;
    public static int resourceIdN = 2131361941;
    public static int resourceIdO = 2131361943;
    public static int resourceIdP = 2131361944;
    public static int resourceIdQ = 2131361945;
    public static int resourceIdR = 2131361946;
    public static int resourceIdS = 2131361947;
    public static int resourceIdT = 2131361948;
    public static int resourceIdU = 2131361949;
    public static int resourceIdV = 2131361950;
    public static int resourceIdW = 2131361952;
    public static int resourceIdX = 2131361953;
    public static int resourceIdY = 2131361954;
    public static int resourceIdZ = 2131361955;

    /**
     * Lowercase fields sit below all uppercase ones: resourceIdLowerA is 2131361898, 29 less than
     * resourceIdA, and resourceIdLowerZ is 2131361926, one less than resourceIdA.
     */
    public static int resourceIdLowerA = 2131361898;
    /**
     * Every lowercase letter has a 0-suffixed partner, and those run from 2131361956 here to
     * 2131361984, directly after resourceIdZ at 2131361955.
     */
    public static int resourceIdLowerA0 = 2131361956;

    public static int resourceIdLowerB = 2131361899;
    public static int resourceIdLowerB0 = 2131361957;

    public static int resourceIdLowerC = 2131361900;
    public static int resourceIdLowerC0 = 2131361958;

    public static int resourceIdLowerD = 2131361901;
    public static int resourceIdLowerD0 = 2131361959;

    public static int resourceIdLowerE = 2131361902;
    public static int resourceIdLowerE0 = 2131361961;

    public static int resourceIdLowerF = 2131361903;
    public static int resourceIdLowerF0 = 2131361962;

    public static int resourceIdLowerG = 2131361904;
    public static int resourceIdLowerG0 = 2131361963;

    public static int resourceIdLowerH = 2131361905;
    public static int resourceIdLowerH0 = 2131361964;

    public static int resourceIdLowerI = 2131361907;
    public static int resourceIdLowerI0 = 2131361965;

    public static int resourceIdLowerJ = 2131361908;
    public static int resourceIdLowerJ0 = 2131361966;

    public static int resourceIdLowerK = 2131361909;
    public static int resourceIdLowerK0 = 2131361967;

    public static int resourceIdLowerL = 2131361910;
    public static int resourceIdLowerL0 = 2131361968;

    public static int resourceIdLowerM = 2131361911;
    public static int resourceIdLowerM0 = 2131361970;

    public static int resourceIdLowerN = 2131361912;
    public static int resourceIdLowerN0 = 2131361971;

    public static int resourceIdLowerO = 2131361913;
    public static int resourceIdLowerO0 = 2131361972;

    public static int resourceIdLowerP = 2131361914;
    public static int resourceIdLowerP0 = 2131361973;

    public static int resourceIdLowerQ = 2131361916;
    public static int resourceIdLowerQ0 = 2131361974;

    public static int resourceIdLowerR = 2131361917;
    public static int resourceIdLowerR0 = 2131361975;

    public static int resourceIdLowerS = 2131361918;
    public static int resourceIdLowerS0 = 2131361976;

    public static int resourceIdLowerT = 2131361919;
    public static int resourceIdLowerT0 = 2131361977;

    public static int resourceIdLowerU = 2131361920;
    public static int resourceIdLowerU0 = 2131361979;

    public static int resourceIdLowerV = 2131361921;
    public static int resourceIdLowerV0 = 2131361980;

    public static int resourceIdLowerW = 2131361922;
    public static int resourceIdLowerW0 = 2131361981;

    public static int resourceIdLowerX = 2131361923;
    public static int resourceIdLowerX0 = 2131361982;

    public static int resourceIdLowerY = 2131361925;
    public static int resourceIdLowerY0 = 2131361983;

    public static int resourceIdLowerZ = 2131361926;
    /**
     * This is the largest lowercase value; the next number, 2131361985, is resourceIdA0, so the
     * four runs meet without overlap.
     */
    public static int resourceIdLowerZ0 = 2131361984;
}

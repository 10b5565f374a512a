package galnonor.config;

// Android resource id
public abstract class LayoutResIds {

    /**
     * Hard-coded value must match the id in the compiled resource table.
     */
    public static int layoutId01 = 2131689472;

}

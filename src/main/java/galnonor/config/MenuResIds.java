package galnonor.config;

// Android resource id
public abstract class MenuResIds {

    /**
     * Hard-coded value must match the id in the compiled resource table.
     */
    public static int menuId01 = 2131820547;

}

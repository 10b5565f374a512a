package galnonor.config;

import com.nortator.galnonor.R;

// Android resource id (a style, despite the holder's name)
public abstract class LayoutRes {

    public static final int dialogTheme = R.style.PrivacyDialogTheme;

}

/*
 * Each field holds an id, not the text; the text is looked up from resources wherever the id is
 * passed.
 */
package galnonor.config;

import com.nortator.galnonor.R;

// Android resource ids of the privacy dialog's texts
public abstract class StringRes {

    public static final int privacyTitle = R.string.privacy_title;
    public static final int userAgreement = R.string.user_agreement;
    public static final int privacyPolicy = R.string.privacy_policy;
    public static final int privacyContent = R.string.privacy_content;
    public static final int disagree = R.string.disagree;
    public static final int agree = R.string.agree;

}

/*
 * Holds the default error message's string id as a static int.
 */
package galnonor.config;

import com.nortator.galnonor.R;

// Android resource ids
public abstract class StringResources {

    public static final int defaultError = R.string.default_error;

}

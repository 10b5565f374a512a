/*
 * Keeps the launcher icon id in one static constant for callers.
 */
package app;

import com.nortator.galnonor.R;

// Android resource id
public abstract class MipmapRes {

    public static final int launcher = R.mipmap.ic_launcher;

}

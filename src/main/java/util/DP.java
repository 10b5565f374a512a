/*
 * Converts a dp value to whole pixels through SizeUtils.dp2px.
 */
package util;

import com.blankj.utilcode.util.SizeUtils;

// dp to px
public abstract class DP {

    public static int getDpInt(int dp) {
        return SizeUtils.dp2px(dp);
    }

}

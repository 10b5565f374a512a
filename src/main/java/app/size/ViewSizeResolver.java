/*
 * A SizeResolver tied to a View, which getView returns.
 */
package app.size;

import android.view.View;

public interface ViewSizeResolver extends SizeResolver {
    View getView();
}

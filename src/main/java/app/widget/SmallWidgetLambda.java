/*
 * Renders the small widget content for Compose by calling PTSmallWidget.PTGlanceSmallContent,
 * bracketing the call with trace events while tracing is active.
 */
package app.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class SmallWidgetLambda implements Function2 {
    @NotNull
    public static final SmallWidgetLambda INSTANCE = new SmallWidgetLambda();

    public final void renderContent(@NotNull Composer composer, int changed) {
        // Recomposition is skipped only when (changed & 3) == 2 and the composer reports skipping;
        // for example, changed=3 always renders.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1806809217, changed, -1, "com.example.app.widget.ComposableSingletons$PTSmallWidgetKt.lambda-1.<anonymous> (PTSmallWidget.kt:65)");
            }
            PTSmallWidget.PTGlanceSmallContent(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The Function2 entry point unboxes the change mask from a Number and returns Unit.
        renderContent((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}

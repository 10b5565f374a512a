/*
 * Renders the large widget content as a Compose function of a Composer and a change mask. It
 * delegates to PTLargeWidgetKt.PTGlanceLargeContent and wraps that call in trace events while
 * tracing runs.
 */
package app.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class LargeWidgetLambda implements Function2 {
    @NotNull
    public static final LargeWidgetLambda INSTANCE = new LargeWidgetLambda();

    public final void renderContent(Composer composer, int changed) {
        // Rendering is skipped only when the low two bits of changed equal 2 and the composer
        // allows skipping; for example, changed=2 with skipping on jumps straight to the group
        // end.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(953791255, changed, -1, "com.example.app.widget.ComposableSingletons$PTLargeWidgetKt.lambda-1.<anonymous> (PTLargeWidget.kt:68)");
            }

            PTLargeWidgetKt.PTGlanceLargeContent(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

    }

    @Override
    public Object invoke(Object composer, Object changed) {
        renderContent((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}

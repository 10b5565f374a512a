/*
 * Holds one static composable lambda wrapping LargeWidgetLambda.INSTANCE, built once in the static
 * block so that every caller of getLargeWidgetContent shares the same instance.
 */
package app.widget;

import androidx.compose.runtime.internal.ComposableLambda;

import org.jetbrains.annotations.NotNull;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class LargeWidgetComposables {
    @NotNull
    public static final LargeWidgetComposables INSTANCE = new LargeWidgetComposables();
    @NotNull
    public static ComposableLambda largeWidgetContent;

    @NotNull
    public final ComposableLambda getLargeWidgetContent() {
        return largeWidgetContent;
    }

    static {
        // Uses the same key as the trace event in LargeWidgetLambda.
        largeWidgetContent  = ComposableLambdaKt.composableLambdaInstance(953791255, false, LargeWidgetLambda.INSTANCE);
    }
}

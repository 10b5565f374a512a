/*
 * Holds one static composable lambda wrapping SmallWidgetLambda.INSTANCE, created once in the
 * static block and shared through getSmallWidgetContent. The private constructor leaves INSTANCE
 * as the only object.
 */
package app.widget;

import androidx.compose.runtime.internal.ComposableLambda;

import org.jetbrains.annotations.NotNull;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class SmallWidgetComposables {
    @NotNull
    public static final SmallWidgetComposables INSTANCE = new SmallWidgetComposables();
    @NotNull
    public static ComposableLambda smallWidgetContent ;

    private SmallWidgetComposables() {
    }

    @NotNull
    public final ComposableLambda getSmallWidgetContent() {
        return smallWidgetContent;
    }

    static {
        // The key matches the trace key in SmallWidgetLambda.
        smallWidgetContent =
        ComposableLambdaKt.composableLambdaInstance(-1806809217, false, SmallWidgetLambda.INSTANCE);
    }
}

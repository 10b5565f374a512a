/*
 * Gives subclasses a call method that hands a suspending block to ApiRequestHelper.callApi
 * unchanged.
 */
package app.billing;

public abstract class ApiCallDelegate {
    public static final int $stable = 0;

    public final Object call(kotlin.jvm.functions.Function1 block, kotlin.coroutines.Continuation continuation) {
        return ApiRequestHelper.INSTANCE.callApi(block, continuation);
    }
}

package app.billing;

public abstract class ApiCallDelegate {
    public static final int $stable = 0;

    /**
     * All calls go through ApiRequestHelper.callApi; block and continuation pass through
     * unchanged.
     */
    public final Object call(z6.l_2 block, p6.e_2 continuation) {
        return ApiRequestHelper.INSTANCE.callApi(block, continuation);
    }
}

/*
 * Models the outcome of an API call as one of three nested result types, which callers tell apart
 * with instanceof checks; each carries a message string alongside its outcome-specific data.
 */
package app.billing;

public interface ApiResult {

    /**
     * Failure reported by the server as a numeric code plus message, with no payload.
     */
    public final class CodeError implements ApiResult {
        public static final int $stable = 0;
        public final int code;
        public final String message;

        public CodeError(int code, String msg) {
            this.code = code;
            this.message = msg;
        }

        public final String getMessage() {
            return this.message;
        }
    }

    public final class DataResult implements ApiResult {
        public static final int $stable = 0;
        public final Object data;
        public final String message;

        public DataResult(Object data, String msg) {
            this.data = data;
            this.message = msg;
        }

        public final Object getData() {
            return this.data;
        }

        public final String getMessage() {
            return this.message;
        }
    }

    /**
     * Failure raised locally, keeping the caught Throwable so callers can log or rethrow it.
     */
    public final class ThrowableError implements ApiResult {
        public static final int $stable = 8;
        public final Throwable throwable;
        public final String message;

        public ThrowableError(Throwable throwable, String msg) {
            this.throwable = throwable;
            this.message = msg;
        }

        public final String getMessage() {
            return this.message;
        }
    }
}

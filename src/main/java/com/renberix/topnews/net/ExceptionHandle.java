/*
 * Only a wrapper for the nested exception type; the outer class has no members of its own.
 */
package com.renberix.topnews.net;

/**
 * Holder of the error type handed to every HttpCallback2.failure.
 */
public class ExceptionHandle {

    /**
     * A failed request: the cause and an error code (1000 unknown, 1007 no network, see
     * ProgressSubscriber).
     */
    public static class ResponeThrowable extends Exception {
        public int code;
        public String message;

        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
            // getMessage returns the cause's own message rather than Exception's default of
            // cause.toString(), and null when there is no cause.
            this.message = throwable != null ? throwable.getMessage() : null;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }
}

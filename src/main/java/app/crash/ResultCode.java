/*
 * Holds an integer result code: 0 by default, 207 when built from a Throwable, and otherwise the
 * first int given. AnrReporter treats 0 as success.
 */
package app.crash;

public final class ResultCode {
    public final int code;

    public ResultCode() {
        this.code = 0;
    }

    public ResultCode(Throwable error) {
        this.code = 207;
        error.getMessage();
    }

    public ResultCode(int code) {
        this.code = code;
    }

    public ResultCode(int code, int extra) {
        this.code = code;
    }
}

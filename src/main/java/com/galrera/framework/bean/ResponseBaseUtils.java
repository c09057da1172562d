package com.galrera.framework.bean;

/**
 * Unwraps a raw answer of the request layer.
 */
public class ResponseBaseUtils {

    /**
     * The answer body is plain JSON, so it is handed on as it is; null becomes "".
     */
    public static String getRealResponse(String response) {
        return response == null ? "" : response;
    }
}

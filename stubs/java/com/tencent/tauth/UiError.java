/*
 * Stand-in (not the real SDK): replaces com.tencent.tauth.UiError of the QQ (Tencent Connect) SDK,
 * which no registry serves. Written from the app's calls: it reads errorCode and errorMessage.
 */
package com.tencent.tauth;

public class UiError {

    public final int errorCode;
    public final String errorMessage;

    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "UiError{errorCode=" + errorCode + ", errorMessage='" + errorMessage + "'}";
    }
}

/*
 * Stand-in (not the real SDK): replaces com.tencent.tauth.IUiListener of the QQ (Tencent Connect) SDK,
 * which no registry serves. Written from the app's calls: the listener of Tencent.login, shareToQQ and
 * onActivityResultData.
 */
package com.tencent.tauth;

public interface IUiListener {

    /** The QQ app finished the request; the response is the JSON object it returned. */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

/*
 * Stand-in (not the real library): replaces wendu.webviewjavascriptbridge.WVJBWebView, a WebView with a
 * JavaScript bridge, which no registry serves. Written from the app's calls (common/MyWebViewActivity,
 * ui/h5/*, ui/home/HomeActivity, utils/WvUtils): registerHandler(name, WVJBHandler),
 * callHandler(name, data) and the nested WVJBHandler / WVJBResponseCallback.
 *
 * Page protocol of this stand-in:
 *  - page to app: window.WVJBInterface.call(handlerName, dataString, callbackId) runs the handler
 *    registered under handlerName with dataString (normally JSON) on the main thread; callbackId may be
 *    null or empty when the page wants no answer;
 *  - app answers a call: window.WVJBBridge.onResponse(callbackId, data) when the handler calls
 *    WVJBResponseCallback.onResult(data);
 *  - app to page: window.WVJBBridge.onCall(handlerName, data).
 *  Data sent to the page is passed as a JavaScript string (or null).
 */
package wendu.webviewjavascriptbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WVJBWebView extends WebView {

    private static final String TAG = "WVJBWebView";
    /** Name of the bridge object in the page (window.WVJBInterface). */
    public static final String INTERFACE_NAME = "WVJBInterface";
    /** Page object that receives answers and calls from the app (window.WVJBBridge). */
    public static final String PAGE_BRIDGE = "window.WVJBBridge";

    /** Called with the data the page sent; answers through the callback if the page wants one. */
    public interface WVJBHandler {
        void handler(Object data, WVJBResponseCallback callback);
    }

    /** Sends a handler's answer back to the page. */
    public interface WVJBResponseCallback {
        void onResult(Object data);
    }

    private final Map<String, WVJBHandler> handlers = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WVJBWebView(Context context) {
        super(context);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new BridgeInterface(), INTERFACE_NAME);
    }

    /** Registers (or replaces) the handler the page reaches under this name. */
    public void registerHandler(String handlerName, WVJBHandler handler) {
        if (TextUtils.isEmpty(handlerName)) {
            return;
        }
        if (handler == null) {
            handlers.remove(handlerName);
        } else {
            handlers.put(handlerName, handler);
        }
    }

    /** Calls the page's handler with the data (sent as a string). */
    public void callHandler(String handlerName, Object data) {
        evaluateOnMain(PAGE_BRIDGE + " && " + PAGE_BRIDGE + ".onCall("
                + JSONObject.quote(handlerName) + ", " + toJsString(data) + ");");
    }

    private static String toJsString(Object data) {
        return data == null ? "null" : JSONObject.quote(String.valueOf(data));
    }

    private void evaluateOnMain(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    /** The object the page calls; its methods run on the WebView's JavaBridge thread. */
    public class BridgeInterface {

        @JavascriptInterface
        public void call(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(() -> {
                WVJBHandler handler = handlerName == null ? null : handlers.get(handlerName);
                if (handler == null) {
                    Log.w(TAG, "no handler registered for " + handlerName);
                    return;
                }
                handler.handler(data, result -> {
                    if (!TextUtils.isEmpty(callbackId)) {
                        evaluateOnMain(PAGE_BRIDGE + " && " + PAGE_BRIDGE + ".onResponse("
                                + JSONObject.quote(callbackId) + ", " + toJsString(result) + ");");
                    }
                });
            });
        }
    }
}

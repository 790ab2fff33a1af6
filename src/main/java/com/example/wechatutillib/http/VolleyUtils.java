/*
 * Runs HTTP GET requests through one shared Volley queue and turns JSON replies into objects. A
 * caller builds a request with createGETRequest and then passes it to getInstance().init(context,
 * request) to enqueue it. The response body is parsed by Gson into the given class and handed to
 * the listener's onSuccess. Both parse failures and Volley errors reach onError as a string.
 */
package com.example.wechatutillib.http;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

public class VolleyUtils {
    private RequestQueue requestQueue;

    /**
     * Holder-class idiom: the single instance is created when Holder is first loaded on the first
     * getInstance call, and JVM class initialization makes that thread-safe.
     */
    private static class Holder{
        private static VolleyUtils utils=new VolleyUtils();
    }
    public static VolleyUtils getInstance(){
        return Holder.utils;
    }
    public void init(Context context,StringRequest stringRequest){
        WeakReference<Context> reference=new WeakReference<>(context);
        Context mContext=reference.get();
        // The queue is built only from the first caller's context, and later calls reuse it
        // whatever context they pass.
        if(requestQueue==null){
            requestQueue= Volley.newRequestQueue(mContext);
        }
        requestQueue.add(stringRequest);
        requestQueue.start();
    }
    public static StringRequest createGETRequest(String url,final Class clzz,final OnRequestListener onRequestListener){
        return new StringRequest(StringRequest.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    // A malformed body makes Gson throw, and the catch below turns that into
                    // onError instead of a crash. With a null listener the result is silently
                    // dropped.
                    Object data=new Gson().fromJson(response,clzz);
                    if(onRequestListener!=null){
                        onRequestListener.onSuccess(data);
                    }
                }catch (Exception ex){
                    if(onRequestListener!=null){
                        onRequestListener.onError(ex.toString());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(onRequestListener!=null){
                    onRequestListener.onError(error.toString());
                }
            }
        });
    }
    public interface OnRequestListener{
        void onError(String message);
        void onSuccess(Object data);
    }
}

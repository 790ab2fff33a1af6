/*
 * Static helpers for the app: an application-wide Context set once through init, network checks,
 * stream-to-text reading, number, phone and date formatting, HTML wrapping for web views, JSON
 * validation, and a first-launch flag kept in Hawk storage. init must run before getContext or
 * isNetworkAvailable, which read the shared context field.
 */
package com.chen.heifeng.ewuyou.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Utils {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(@NonNull Context context) {
        // Keeps only the application context, so no Activity is held by the static field.
        Utils.context = context.getApplicationContext();
    }

    /**
     * 获取ApplicationContext
     */
    public static Context getContext() {
        if (context != null) return context;
        throw new NullPointerException("should be initialized in application");
    }

    /**
     * 判断是否有网络连接
     */
    public static boolean isNetworkAvailable() {
        // Reads the static field directly, so calling this before init throws
        // NullPointerException.
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info.length > 0) {
                // Returns true as soon as any network reports CONNECTED.
                for (NetworkInfo aInfo : info) {
                    if (aInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static List<Integer> getTestData(){
        List<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(1);
        list.add(1);
        list.add(1);
        return list;
    }


    //    获取json文件的方法
    public static String jsonFile2String(InputStream is) {
        // Decodes as UTF-8 and closes the stream; each line, including the last, ends with "\n".
        return toString(is, "utf-8");
    }

    public static String toString(InputStream is, String charsetName) {
        StringBuilder builder = new StringBuilder();
        BufferedReader bufferedReader;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(is,
                    charsetName));
            for (String line = bufferedReader.readLine(); line != null; line = bufferedReader
                    .readLine()) {
                builder.append(line);
                builder.append("\n");
            }
            bufferedReader.close();
            is.close();
        } catch (IOException e) {

        }
        // On an IOException, the text read before the failure is returned and the close calls
        // after the loop are skipped.
        return builder.toString();
    }
    public static List<String> getTestImages(int tag) {
        List<String> images = new ArrayList<>();
        // Returns tag copies of the same address; a zero or negative tag gives an empty list.
        for (int j = 0; j < tag; j++) {
            images.add("https://files.example/test-image.png");
        }
        return images;
    }

    public static String setPhoneFormart(String phone){
        // Only numbers that begin with "+" and exceed 11 characters are cut to their last 11, so
        // "+8612345678901" becomes "12345678901". Everything else, including null, is returned
        // unchanged.
        if(!TextUtils.isEmpty(phone)&&phone.startsWith("+")){
            if(phone.length()>11){
                return phone.substring(phone.length()-11);

            }
        }
        return phone;
    }
    /**
     * double保留2位小数
     *
     * @param d
     * @return String
     */
    public static String doubleSave2(double d) {
        // Both 0.0 and -0.0 compare equal to 0, so either returns "0.00" without formatting.
        if (0==d){
            return  "0.00";
        }
        // Rounds to two decimals with DecimalFormat's HALF_EVEN default, so 3.14159 gives "3.14".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(d);
    }
    /**
     * content is trimmed and inserted as is, so null throws NullPointerException; the style makes
     * images fit the width and removes all margins.
     */
    public static String setWebViewContent(String content){
        String WEBVIEWCONTENT = "<html>\n" +
                "    <head>\n" +
                "        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                "        <style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style>\n" +
                "    </head>\n" +
                "    <body>" + content.trim() +//这里是动态添加的文字内容
                " </body>" +
                "</html>";
        return WEBVIEWCONTENT;
    }
    public static boolean validate(final String json) {
        JsonElement el;
        try {
            // Any parse failure, including null input, is caught and reported as false.
            el = new JsonParser().parse(json);
        } catch (Exception e) {
            return false;
        }
        if (el == null) {
            return false;
        }

        // Arrays and primitives are valid JSON but still return false; only an object passes.
        if (!el.isJsonObject()) {
            return false;
        }

        return true;
    }

    public static String setDateFormat(long stamp, String format){
        // Builds a new formatter on each call, using the default locale and time zone.
        return new SimpleDateFormat(format).format(new Date(stamp));
    }

    public static boolean isFirstOpenApp(){
        // The first call writes the key and returns true; every later call, even in the same
        // session, returns false, so read it once and keep the result.
        if (Hawk.contains("is_first_open_app")){
            return false;
        }
        Hawk.put("is_first_open_app",0);
        return true;
    }
}

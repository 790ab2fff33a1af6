/*
 * Wraps a BroadcastReceiver so a caller can listen for a set of actions with one callback, with
 * one receiver per Context kept in a static map. Listen creates and registers a receiver for a
 * Context unless that Context already has one. onReceive passes each matching intent's action to
 * the CallBack, and UnListen unregisters the receiver and drops it from the map. The SendBroadCast
 * methods build an intent with String extras and broadcast it.
 */
package com.chen.heifeng.ewuyou.ui.other.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;

/**
 * 用于快速创建全局的广播接收器的
 */
public class BroadCastTool extends BroadcastReceiver{
    /**
     * Holds one receiver per Context, so a second Listen for the same Context is ignored even if
     * it brings another callback or other actions.
     */
    private static HashMap<Context,BroadCastTool> dic=new HashMap<>();

    /**
     * 当广播发出时的接收方法
     */

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction(); // 获取发出广播的指令

        // call stays null until register runs, so an intent that arrives before then is dropped.
        if (call!=null)
            call.Broad(action ,context,intent);
    }

    private Context context;
    private boolean isregistered=false;
    private CallBack call;

    public void register(Context context,CallBack call,String... actions) {
        // The flag turns repeat register calls into no-ops and stops unRegister from unregistering
        // a receiver that was never registered, which unregisterReceiver would reject with an
        // exception.
        if (!isregistered){
            this.context=context;
            this.call=call;
            IntentFilter filter = new IntentFilter();
            for (String action:actions) {
                filter.addAction(action);
            }

            context.registerReceiver(this,filter);
            isregistered=true;
        }
    }
    public void unRegister(){
        if (isregistered){
            context.unregisterReceiver(this);
            isregistered=false;
        }
    }

    public static void Listen(Context context,CallBack callback,String... actions){
        if (!dic.containsKey(context)){
            BroadCastTool broad=new BroadCastTool();
            broad.register(context,callback,actions);
            dic.put(context,broad);
        }
    }
    public static void UnListen(Context context){
        if (dic.containsKey(context)){
            dic.get(context).unRegister();
            dic.remove(context);
        }
    }

    public static void SendBroadCast(Context context,String action,String key,String value){
        Intent intent=new Intent();
        intent.setAction(action);
        intent.putExtra(key,value);
        context.sendBroadcast(intent);
    }
    public static void SendBroadCast(Context context,String action,HashMap<String,String> hash){
        Intent intent=new Intent();
        intent.setAction(action);
        // Each map entry becomes one String extra, so an empty map sends the action with no
        // extras.
        for (String key :hash.keySet()) {
            intent.putExtra(key,hash.get(key));
        }
        context.sendBroadcast(intent);
    }




    /**
     * Callers subclass this to handle intents; Broad gets the action string along with the context
     * and intent given to onReceive.
     */
    abstract public static class CallBack{
        abstract public  void Broad(String action,Context context,Intent intent);
    }
}

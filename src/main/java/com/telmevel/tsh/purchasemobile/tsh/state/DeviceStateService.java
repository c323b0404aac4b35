/*
 * Runs a timer that, every five minutes, records whether the app is in the foreground (status 2)
 * or not (status 1) as a JSON object. The objects are collected and uploaded in pairs through
 * DeviceHttp.sendHeartbeats. onStartCommand creates the helper and the timer only when they are
 * still null, so repeated starts do not add timers, and onDestroy cancels the timer.
 */
package com.telmevel.tsh.purchasemobile.tsh.state;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceStateService extends Service {

    private DeviceHttp mHttpUtils;
    private Timer mTimer;
    /**
     * 5 × 60 × 1000 = 300000 ms, which matches the "300" seconds that getJson reports as
     * intervalSeconds.
     */
    private final long TIME = 5 * (60 * 1000);//发送心跳的间隔
    //需要发送的json的集合
    private JSONArray array = new JSONArray();

    private int status = 1;//1封闭态 2开放态

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mHttpUtils == null)
            mHttpUtils = new DeviceHttp(this);
        if (mTimer == null){
            mTimer = new Timer();
            mTimer.schedule(new DeviceTask(), 0, TIME);
        }
        return super.onStartCommand(intent, flags, startId);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        mTimer.cancel();
    }
    private JSONObject getJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("machineNo", mHttpUtils.getPhoneSerialNumber());
        json.put("collectTime", mHttpUtils.getCurrentTime());
        json.put("intervalSeconds", "300");
        json.put("status",status);
        return json;
    }
    /**
     * 发送心跳的Task
     * 每TIME时间检测一次应用是在前台(开放态)还是后台(封闭态)，
     * 并将本次状态保存在array对象中，
     * 保存在array对象中的个数达到2时，就将所有的数据都上传到服务器中
     */
    private class DeviceTask extends TimerTask{
        @Override
        public void run() {
            try {
                if (mHttpUtils.isRunningForeground(getApplicationContext()))//true开放态
                    status = 2;
                else
                    status = 1;

                array.put(getJson());
                // The first tick runs at delay 0, so the first pair is uploaded at the second
                // tick, five minutes after start, and every ten minutes after that. The array is
                // replaced before sending, so the next tick starts an empty batch.
                if (array.length() == 2){
                    String content = array.toString();
                    array = new JSONArray();
                    mHttpUtils.sendHeartbeats(content);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}

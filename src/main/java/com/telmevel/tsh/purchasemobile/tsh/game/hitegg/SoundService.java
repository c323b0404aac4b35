/*
 * Plays the egg game's sound effects in response to broadcasts. onCreate builds a SoundPool, loads
 * four raw clips and registers a receiver for the four action constants. Any component triggers a
 * sound by sending a broadcast with one of those actions. onDestroy unregisters the receiver
 * before releasing the pool. Binding throws, so the service must be started rather than bound.
 */
package com.telmevel.tsh.purchasemobile.tsh.game.hitegg;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.IBinder;

import com.telmevel.tsh.purchasemobile.R;

import java.util.HashMap;
import java.util.Map;

public class SoundService extends Service {
    public static final String SOUND_DOWN = "sound_down";
    public static final String SOUND_HIT = "sound_hit";
    public static final String SOUND_WIN = "sound_win";
    public static final String SOUND_MOVE = "sound_move";
    private SoundPool soundPool = null;

    /**
     * Maps fixed indices 0 to 3 to the sound IDs returned by SoundPool.load; each play method
     * looks up its own index.
     */
    private Map<Integer, Integer> map = new HashMap<>();

    public SoundService() {
    }

    BroadcastReceiver soundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter registered in onCreate admits only these four actions.
            if (action.equals(SOUND_DOWN)) {
                soundDown();
            } else if (action.equals(SOUND_HIT)) {
                soundHit();
            } else if (action.equals(SOUND_WIN)) {
                soundWin();
            } else if (action.equals(SOUND_MOVE)) {
                soundMove();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // At most two streams play at once; a further play while two are active stops one of them.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);
        initSound();
        IntentFilter filter = new IntentFilter();
        filter.addAction(SOUND_DOWN);
        filter.addAction(SOUND_HIT);
        filter.addAction(SOUND_WIN);
        filter.addAction(SOUND_MOVE);
        registerReceiver(soundReceiver, filter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(soundReceiver);
        soundPool.release();
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private void initSound() {
        map.put(0, soundPool.load(this, R.raw.luoxia, 1));
        map.put(1, soundPool.load(this, R.raw.hit, 1));
        map.put(2, soundPool.load(this, R.raw.zhongjiang, 1));
        map.put(3, soundPool.load(this, R.raw.xd, 1));
    }

    private void soundDown() {
        // Loop count 4 plays the clip five times in total, at rate 2 (double speed), with full
        // volume on both channels.
        soundPool.play(map.get(0), 1, 1, 0, 4, 2);
    }

    private void soundHit() {
        // The Handler uses the looper of the thread running onReceive, the main thread, and plays
        // the hit clip 500 ms after the broadcast.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                soundPool.play(map.get(1), 1, 1, 0, 0, 1);
            }
        }, 500L);

    }

    private void soundWin() {
        soundPool.play(map.get(2), 1, 1, 0, 0, 1);
    }

    private void soundMove() {
        soundPool.play(map.get(3), 1, 1, 0, 0, 1);
    }
}

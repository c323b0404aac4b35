/*
 * Shuffles the items of a RecyclerView for a short while by swapping two random positions on a
 * timer. startMove schedules a Timer task that posts message 11 from a background thread to a
 * Handler built in the constructor. The Handler does each swap with notifyItemMoved on its own
 * thread. Past the move limit the Handler calls cancleMove, which tears down the timer, drops
 * queued ticks, sets moveOver and notifies animationListener. Only the displayed order changes; no
 * data list is reordered here. Subclasses read moveOver as the flag that the board is idle.
 */
package com.telmevel.tsh.purchasemobile.tsh.game.hitegg.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public abstract class MoveReclerViewWrapper<T> extends
		HeaderReclerViewWrapper<RecyclerView.ViewHolder> {

	/**
	 * Milliseconds between ticks, after the first delay of 500 ms set in startMove.
	 */
	public final static int TIME_INTERVAL = 130;  //自定义随机移动的刷新时间
	private final int MOVE_COUNT = 20;	// 自定义RecyclerView手动移动 20次
	protected Handler handler;	//处理移动消息
	private Timer timer = new Timer();	//定时器
	private TimerTask mTimerTask1 = null;
	private int count = 0;
	protected boolean moveOver = false; //移动是否结束

	
	public MoveReclerViewWrapper() {
		super();
		// 获取Handler对象
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 11:
					// Checked before moving. With MOVE_COUNT 20, the message that sees count 21
					// cancels without moving, 21 moves in all.
					if (count > MOVE_COUNT) {
						cancleMove();
						break;
					}
					int[] num = getRandom(2);
					// Example: with 10 items, getRandom may return 3 and 7, and the item at 3 is
					// animated to position 7.
					notifyItemMoved(num[0], num[1]);
					count++;
					break;
				}
			}
		};
	}

    /**
     * 开始移动,
     */
	protected void startMove() {
		try {
			moveOver = false;
			// cancleMove nulls both the timer and the task because a cancelled Timer or TimerTask
			// cannot be scheduled again; these checks rebuild them for the next round.
			if (timer == null) {
				timer = new Timer();
			}
			if (mTimerTask1 == null) {
				mTimerTask1 = new TimerTask() {
					@Override
					public void run() {
						handler.sendEmptyMessage(11);
					}
				};
			}
			// If startMove is called again while the task is still scheduled, schedule throws
			// IllegalStateException and the catch prints it. onStartMove is then not called,
			// although moveOver has already been cleared.
			timer.schedule(mTimerTask1, 500, TIME_INTERVAL);
			if (animationListener != null) {
				animationListener.onStartMove();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 取消移动动画
	 */
	protected void cancleMove() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (mTimerTask1 != null) {
			mTimerTask1.cancel();
			mTimerTask1 = null;
		}
		// Drops ticks the timer thread has already posted, so no extra swap runs after the end.
		handler.removeMessages(11);
		count = 0;
		moveOver = true;
		if (animationListener != null) {
			animationListener.onAnimationEnd();
		}
    }
	
	/**
	 * 获取 maxCount 个互不相同的随机位置(不含 0)
	 * @param maxCount 需要的位置个数
	 */
	protected int[] getRandom(int maxCount) {
		Random random = new Random();
		int[] num = new int[maxCount];
		for (int i = 0; i < maxCount; i++) {
			// -1 marks an empty slot; candidates are at least 1, so it never matches one.
			num[i] = -1;
		}
		int index = 0;
		while (index < maxCount) {
			// nextInt gives 0 to itemCount-2, and the increment shifts that to 1 to itemCount-1,
			// so position 0 is never picked. Example: 5 items give 1 to 4. This needs at least 2
			// items, or nextInt throws, and at least maxCount+1 items, or the loop never ends.
			int n = random.nextInt(getItemCount() - 1);
			n++;
			boolean hasNum = true;
			for (int i = 0; i < maxCount; i++) {
				if(n == num[i]){
					hasNum = false;
					break;
				}
			}
			if (hasNum) {
				num[index] = n;
				index++;
			}
		}
		return num;
	}
	
	protected int[] getRandom2(int current) {
		int[] num = new int[] { 0, 1, 2, 3 };
		int length = 4;
		// Up to 4, the fixed positions 0 to 3 are returned. Above 4, four distinct values from 0
		// to current-1 are drawn; for example, current 6 may give 5, 0, 3, 2.
		if (current > 4) {
			Random random = new Random();
			for (int i = 0; i < length; i++) {
				num[i] = -1;
			}
			int index = 0;
			while (index < length) {
				int n = random.nextInt(current);
				boolean hasNum = true;
				for (int i = 0; i < length; i++) {
					if (n == num[i]) {
						hasNum = false;
						break;
					}
				}
				if (hasNum) {
					num[index] = n;
					index++;
				}
			}
		}
		return num;
	}
}

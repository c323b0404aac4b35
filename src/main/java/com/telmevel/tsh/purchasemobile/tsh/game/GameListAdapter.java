/*
 * Binds each draw activity to a grid card showing its name, top prize, period, type and image,
 * with a status-dependent button. Tapping a card asks the server for the activity's current status
 * through EggHttp. When the answer allows it, the card opens HitGoldEggActivity for egg-type
 * activities. The list is the same ArrayList the activity filtered, and showLoading and
 * dismissLoading are called on the owning GameListActivity around each status request.
 */
package com.telmevel.tsh.purchasemobile.tsh.game;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.utils.ImageLoaderUtil;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.EggHttp;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.HitGoldEggActivity;
import com.telmevel.tsh.purchasemobile.tsh.vo.GameVo;

import java.util.ArrayList;

import okhttp3.Call;

public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.MyViewHolder> {
    private GameListActivity context;
    /**
     * The initializer is replaced by the constructor argument, which may be null; getItemCount
     * treats null as zero items.
     */
    private ArrayList<GameVo> mList = new ArrayList<>();

    public GameListAdapter(GameListActivity context, ArrayList<GameVo> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.ui_game_list_item, parent, false);
        return  new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.initView(position);
    }

    @Override
    public int getItemCount() {
        return mList==null?0:mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView tv_game_name;
        private TextView tv_maxPrizeGrade;
        private TextView tv_type;
        private TextView tv_time;
        private TextView btn;
        public MyViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.img);
            tv_game_name = (TextView) view.findViewById(R.id.tv_game_name);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_maxPrizeGrade = (TextView) view.findViewById(R.id.tv_maxPrizeGrade);
            btn = (TextView) view.findViewById(R.id.btn_in);
        }

        public void initView(int position) {
            final GameVo game =  mList.get(position);
            // Status 4 shows an ended label on a black background, and any status other than 1, 4
            // or 5 shows a join label on orange. For 1 or 5 neither branch runs, so the button
            // keeps whatever text and background it already had.
            if(game.getStatus() == 4){
                btn.setText("活动已结束");
                btn.setBackgroundResource(R.drawable.black_corners_bg);
            }else if(game.getStatus() != 1 && game.getStatus() != 5){
                btn.setText("立即参加");
                btn.setBackgroundResource(R.drawable.game_orange_corners_bg);
            }
            tv_game_name.setText(game.getActivityName());
            // An empty or null maxPrizeGrade falls back to the first-prize label.
            tv_maxPrizeGrade.setText(TextUtils.isEmpty(game.getMaxPrizeGrade())?"一等奖":game.getMaxPrizeGrade());
            tv_time.setText("活动时间："+ game.getActivitysTime(game.getBeginTime(),game.getEndTime()));
            // Types other than 1 and 2 leave tv_type unchanged.
            if(game.getActivityType() == 1){//金蛋
                tv_type.setText("活动类型：砸金蛋");
            }else if(game.getActivityType() == 2){//转盘
                tv_type.setText("活动类型：大转盘");
            }
            // SIZE494 is appended straight onto the image URL string.
            ImageLoaderUtil.displayImage(game.getShowImgUrl()+ImageLoaderUtil.SIZE494, img);
            // A new listener is set on every bind, so a tap refers to the game now bound at this
            // position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivityStatus(game);
                }
            });
        }
    }


    /**
     * Navigation is decided by the server's status, not the list's cached one. activityStatus 4 is
     * written back into the GameVo before opening, 3 opens as is, and any other value only shows
     * an ended toast.
     */
    private void getActivityStatus(final GameVo game) {
        context.showLoading();
        new EggHttp(context).getActivityStatus(game.getId(), new ReturnCallback(context, "getActivityStatus") {
            @Override
            public void onResponse(ReturnVo rv) {
                context.dismissLoading();
                int activityStatus = JSONObject.parseObject(rv.getData()).getInteger("activityStatus");
                if (activityStatus == 4) {
                    game.setStatus(4);
                    startHitEggActivity(game);
                } else if (activityStatus == 3){
                    startHitEggActivity(game);
                } else {
                    MyToast.showLongToast(context, "活动已结束");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Same rule as the list screen: the exact messages Canceled and Socket closed skip
                // dismissLoading here.
                if (!"Canceled".equals(e.getMessage()) && !"Socket closed".equals(e.getMessage()))
                    context.dismissLoading();
            }
        });
    }

    /**
     * Only activityType 1 launches the egg screen, with no_game false and the GameVo as gamevo;
     * for any other type nothing more happens. Unlike the list screen's single-item path, the
     * current screen is not finished.
     */
    private void startHitEggActivity(GameVo game) {
        if (game.getActivityType()==1){
            Intent intent = new Intent(context, HitGoldEggActivity.class);
            intent.putExtra("gamevo", game);
            intent.putExtra("no_game", false);
            context.startActivity(intent);
        }

    }
}

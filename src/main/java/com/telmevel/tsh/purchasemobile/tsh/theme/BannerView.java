/*
 * Shows a theme page's banner carousel and sends each tap to the matching screen. The constructor
 * parses a JSON array of banners into bannerList. initView inflates the layout, collects one image
 * URL per banner in list order and gives them to GoodImgShowView with a click listener. On a tap,
 * the carousel's currentItem is used as an index into bannerList. This works only because adList
 * was filled in the same order, and bannerType then chooses the destination.
 */
package com.telmevel.tsh.purchasemobile.tsh.theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.base.BaseView;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.view.GoodImgShowView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsDetailActivity;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsHttp;
import com.telmevel.tsh.purchasemobile.tsh.store.StoreActivity;
import com.telmevel.tsh.purchasemobile.tsh.utils.TshWebActivity;
import com.telmevel.tsh.purchasemobile.tsh.vo.BannerInfoAppVo;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends BaseView {
    /**
     * Starts as an empty list, so initView's loop runs safely when no banner text is given.
     */
    List<BannerInfoAppVo> bannerList = new ArrayList<>();
    GoodImgShowView banner_gisv;
    List<String> adList;
    public BannerView(Context context,String bannerStr) {
        super(context);
        // A null or empty string leaves bannerList empty, and the carousel is never made visible.
        if(!TextUtils.isEmpty(bannerStr)){
            bannerList = JSON.parseArray(bannerStr,BannerInfoAppVo.class);
        }
    }

    @Override
    public void initView() {
        mainView =inflater.inflate(R.layout.banner_fragment, null);
        banner_gisv = (GoodImgShowView) mainView.findViewById(R.id.banner_gisv);
        adList= new ArrayList<>();
        // One URL per banner in list order, so carousel position i matches bannerList.get(i).
        for(BannerInfoAppVo vo :bannerList){
            adList.add(vo.getBannerImgUrl());
        }
        // Visibility is only set when there are images; with none, the view keeps its layout
        // default.
        if(adList.size()>0){
            banner_gisv.setVisibility(View.VISIBLE);
            banner_gisv.setData(adList);
            banner_gisv.setOnClick(slideOnClick);
            banner_gisv.initShow();
        }
    }
    private View.OnClickListener slideOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            BannerInfoAppVo bannerInfoAppVo = bannerList.get(banner_gisv.currentItem);
            Intent intent  = new Intent();
            // Type 1 opens the content as a web URL, and a tap on a banner with empty content is
            // ignored. Type 2 opens goods detail, type 3 a supplier store and type 4 a web page by
            // banner id.
            switch (bannerInfoAppVo.getBannerType()){
                case 1:
                    if(!TextUtils.isEmpty(bannerInfoAppVo.getContent())){
                        intent = new Intent(context, TshWebActivity.class);
                        intent.putExtra("url",bannerInfoAppVo.getContent());
                    }else{
                        return;
                    }
                    break;

                case 2:
                    // bizIds must parse as a long, or a NumberFormatException is thrown. The
                    // detail screen opens only after getGoodsInfoVo answers successfully.
                    new GoodsHttp((Activity) context).getGoodsInfoVo(Long.parseLong(bannerInfoAppVo.getBizIds()),"", new ReturnCallback("getGoodsInfoVo") {
                        @Override
                        public void onResponse(ReturnVo rv) {
                            Intent intent = new Intent(BannerView.this.context, GoodsDetailActivity.class);
                            intent.putExtra("goodsId",Long.parseLong(bannerInfoAppVo.getBizIds()));
                            intent.putExtra("umengPage", "主题详情-广告-商品详情");
                            BannerView.this.context.startActivity(intent);
                        }
                    });
                    // Returns here because the activity is started later, in the callback; falling
                    // through would start the empty Intent right away.
                    return;

                case 4:
                    // Passes the banner's title and id rather than a URL.
                    intent = new Intent(context, TshWebActivity.class);
                    intent.putExtra("title",bannerInfoAppVo.getBannerName());
                    intent.putExtra("bannerId",bannerInfoAppVo.getId());
                    break;
                case 3:
                    intent = new Intent(context, StoreActivity.class);
                    // supplyId is passed as the raw bizIds string, with no numeric parsing here.
                    intent.putExtra("supplyId",bannerInfoAppVo.getBizIds());
                    intent.putExtra("umengPage", "主题详情-广告-供应商详情");
                    break;
            }
            // Only types 1, 3 and 4 reach this line with a targeted intent.
            context.startActivity(intent);
        }
    };
}

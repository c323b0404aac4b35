/*
 * Shows the detail sections of a goods item: a tag grid of properties, caveats text, notes text
 * and a column of images. onCreate reads the goods id and code from the arguments. onCreateView
 * inflates and binds the layout, then starts one request, and the response callback fills or hides
 * each section. If the data parses to null, or all four sections turn out empty, initEmpty shows a
 * fixed message instead. onDestroyView unbinds the views, and the callback checks for that before
 * touching them.
 */
package com.telmevel.tsh.purchasemobile.tsh.goods;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.base.BaseFragment;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.utils.ImageLoaderUtil;
import com.telmevel.common.utils.MyImageGetter;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoDetailsVo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DetailFragment extends BaseFragment {
    @Bind(R.id.id_flowlayout)
    TagFlowLayout attrs_fl;
    @Bind(R.id.attrs_lly)
    LinearLayout attrs_lly;
    @Bind(R.id.caveats_tv)
    TextView caveats_tv;
    @Bind(R.id.caveats_lly)
    LinearLayout caveats_lly;
    @Bind(R.id.notes_tv)
    TextView notes_tv;
    @Bind(R.id.notes_lly)
    LinearLayout notes_lly;
    @Bind(R.id.lly_goods_text)
    LinearLayout llyGoodsText;
    @Bind(R.id.tv_goods_text)
    TextView tvGoodsText;
    @Bind(R.id.line_view)
    View line_view;
    @Bind(R.id.goods_img_ll)
    LinearLayout goods_img_ll;
    private long goodsId;
    private String goodsCode;
    LayoutInflater inflater;
    private GoodsInfoDetailsVo goodsInfoDetailsVo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The creator must have set arguments, or getArguments returns null and this throws. A
        // missing goodsId reads as 0 and a missing goodsCode as null.
        goodsId = getArguments().getLong("goodsId");
        goodsCode = getArguments().getString("goodsCode");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so the tag adapter can inflate one item per property later, after onCreateView has
        // returned.
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.detail_fragment, container, false);
        // Binding has to come before the request starts, because the response callback writes into
        // the bound fields.
        ButterKnife.bind(this, view);
        getGoodsInfoGetails();
        return view;
    }

    /**
     * Receives the image addresses pulled out of the HTML on each response. It is cleared before
     * every parse, so a repeated request does not add the images twice.
     */
    List<String> imgs = new ArrayList<>();

    public void getGoodsInfoGetails() {
        new GoodsHttp(getActivity()).getGoodsInfoGetails(goodsId, goodsCode, new ReturnCallback(getContext(), "getGoodsInfoGetails") {
            @Override
            public void onResponse(ReturnVo rv) {
                // The response may arrive after onDestroyView has unbound the views. In that case
                // attrs_fl is null and the whole response is dropped.
                if (attrs_fl == null) {
                    return;
                }
                // counts the sections that have no content; all four empty shows the empty state
                int temp = 0;
                goodsInfoDetailsVo = JSON.parseObject(rv.getData(), GoodsInfoDetailsVo.class);
                if (goodsInfoDetailsVo == null) {
                    initEmpty();
                } else {
                    if (goodsInfoDetailsVo.getPropertyList() != null && goodsInfoDetailsVo.getPropertyList().size() > 0) {
                        // Each property entry is cast to a map: its id key gives the label and its
                        // val key gives the value. An entry of any other type fails the cast when
                        // its tag is drawn.
                        attrs_fl.setAdapter(new TagAdapter(goodsInfoDetailsVo.getPropertyList()) {
                            @Override
                            public View getView(FlowLayout parent, int position, Object o) {
                                Map<String, String> map = (Map<String, String>) o;
                                View view = inflater.inflate(R.layout.matters_item, attrs_fl, false);
                                TextView name = (TextView) view.findViewById(R.id.txt_name);
                                TextView val = (TextView) view.findViewById(R.id.txt_val);
                                name.setText(map.get("id"));
                                val.setText(map.get("val"));
                                return view;
                            }
                        });
                    } else {
                        temp++;
                        attrs_lly.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(goodsInfoDetailsVo.getCaveats())) {
                        caveats_tv.setText(goodsInfoDetailsVo.getCaveats());
                    } else {
                        temp++;
                        caveats_lly.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(goodsInfoDetailsVo.getGoodsNH())) {
                        notes_tv.setText(goodsInfoDetailsVo.getGoodsNH());
                    } else {
                        temp++;
                        notes_lly.setVisibility(View.GONE);
                    }
                    imgs.clear();
                    if (!TextUtils.isEmpty(goodsInfoDetailsVo.getGoodsImgList())) {
                        // collects the image sources of the HTML into imgs
                        Html.fromHtml(goodsInfoDetailsVo.getGoodsImgList(), new MyImageGetter(imgs), null);
                    }
                    // imgs is never reassigned, so it is never null here. An empty list counts as
                    // the fourth empty section. Each address gets ImageLoaderUtil.SIZE494 appended
                    // before it is loaded.
                    if (imgs != null && imgs.size() > 0) {
                        goods_img_ll.removeAllViews();
                        for (int i = 0; i < imgs.size(); i++) {
                            ImageView iv = new ImageView(getContext());
                            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            iv.setAdjustViewBounds(true);
                            ImageLoaderUtil.displayImage(imgs.get(i) + ImageLoaderUtil.SIZE494, iv);
                            goods_img_ll.addView(iv);
                        }
                    } else {
                        temp++;
                    }
                    // Example: no properties, no caveats, notes present and no images gives temp
                    // 3. The notes stay visible and the empty state is skipped, because only temp
                    // 4 triggers it.
                    if (temp == 4) {
                        initEmpty();
                    }
                }
            }
        });
    }


    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }

    /**
     * Hides llyGoodsText and line_view, then puts a fixed message in tvGoodsText on the bg_color
     * background. On the null-data path the individual sections are not hidden first.
     */
    private void initEmpty() {
        llyGoodsText.setVisibility(View.GONE);
        line_view.setVisibility(View.GONE);
        tvGoodsText.setText("暂无图文详情");
        tvGoodsText.setBackgroundColor(getResources().getColor(R.color.bg_color));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}

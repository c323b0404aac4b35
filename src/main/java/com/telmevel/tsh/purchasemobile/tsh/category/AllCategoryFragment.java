/*
 * Category tab page of the main screen, with two header tabs that swap what fl_fenlei shows. One
 * tab shows the AllCategoryView1 category list and the other shows AllCategoryView2. The category
 * data comes from the public categoryList field of the host MainPageActivity, so the fragment must
 * be attached to that activity. Both views are built once in onCreateView and reused on every tab
 * switch. A tapped category opens CategoryGoodsActivity and leaves this page in place.
 */
package com.telmevel.tsh.purchasemobile.tsh.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmevel.common.base.BaseFragment;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;
import com.telmevel.tsh.purchasemobile.tsh.vo.GuideCategoryInfoAppVo;

import java.util.List;

public class AllCategoryFragment extends BaseFragment {
    /*********************************
     * bind
     **********************************/
    public AllCategoryView1 acv;
    AllCategoryView2 acb;
    TextView top_fenglei;
    TextView top_gongingshang;
    RelativeLayout fl_fenlei;
    /**
     * Kept from onCreateView; nothing else in this class reads it.
     */
    LayoutInflater inflater;
    /*********************************
     * data
     **********************************/
    public List<GuideCategoryInfoAppVo> categoryList;

    /**
     * Set from the host intent in onCreateView but not read again in this class.
     */
    private boolean isAll;
    private int index;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.category_fragment, container, false);
        top_fenglei = (TextView) view.findViewById(R.id.top_fenglei);
        top_gongingshang = (TextView) view.findViewById(R.id.top_gongingshang);
        fl_fenlei = (RelativeLayout) view.findViewById(R.id.fl_fenlei);
        // Extras are read from the hosting activity's intent, with a default start index of 0.
        index = getActivity().getIntent().getIntExtra("index", 0);
        isAll = getActivity().getIntent().getBooleanExtra("isAll", true);
        // The returned JSON is discarded; the list comes from MainPageActivity on the next lines.
        getActivity().getIntent().getStringExtra("categoryList");
        acv = new AllCategoryView1(getActivity(), index);
        acb = new AllCategoryView2(getActivity());
        // The cast throws ClassCastException if the host activity is not a MainPageActivity.
        categoryList = ((MainPageActivity) getActivity()).categoryList;
        acv.setCategoryList(categoryList);
        // This first addView is undone by selectPurchase below, which clears the container and
        // adds the view again.
        fl_fenlei.addView(acv.getMainView());
        acv.category_list.setOnItemClickListener(itemClick);
        initEvent();
        // Selects the category tab, so the page always opens with the list shown.
        selectPurchase();
        return view;
    }

    private void initEvent() {
      top_fenglei.setOnClickListener( new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              selectPurchase();
                                          }
                                      }
      );
        top_gongingshang.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    selecttLocalMerchant();
                                                }
                                            }
        );
    }


    /**
     * acv is null until onCreateView has run, so calling this earlier throws NullPointerException.
     */
    public void setIndex(int index) {
        acv.setIndex(index);
    }


    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }

    AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            Intent intent = new Intent(getActivity(), CategoryGoodsActivity.class);
            acv.putCategory(intent, position);
            // Unlike AllCategoryActivity, nothing is finished here, so Back returns to this tab.
            startActivity(intent);
        }
    };

    /**
     * Highlights the category tab and dims the other, using the matching click and unclick
     * backgrounds.
     */
    public void selectPurchase() {
        top_fenglei.setTextColor(getContext().getResources().getColor(R.color.new_color));
        top_gongingshang.setTextColor(getContext().getResources().getColor(R.color.white));
        top_fenglei.setBackgroundResource(R.drawable.fenlei_click);
        top_gongingshang.setBackgroundResource(R.drawable.shangjia_unclick);
        // Applies categoryList again on each switch, so a list assigned to the public field after
        // creation appears here.
        acv.setCategoryList(categoryList);
        // Clearing first matters because a view can have only one parent: adding acv's view while
        // it is still attached throws IllegalStateException.
        fl_fenlei.removeAllViews();
        fl_fenlei.addView(acv.getMainView());
    }

    /**
     * Mirror of selectPurchase: the colours and backgrounds are swapped and the container gets the
     * AllCategoryView2 view.
     */
    public void selecttLocalMerchant() {
        top_fenglei.setTextColor(getContext().getResources().getColor(R.color.white));
        top_gongingshang.setTextColor(getContext().getResources().getColor(R.color.new_color));
        top_fenglei.setBackgroundResource(R.drawable.fenlei_unclick);
        top_gongingshang.setBackgroundResource(R.drawable.shangjia_click);
        fl_fenlei.removeAllViews();
        // acb is the instance created in onCreateView, so its state lasts across tab switches.
        fl_fenlei.addView(acb.getMainView());
    }
}

/*
 * Opens the full category list from intent extras. It reads a start index, an isAll flag and the
 * categories as a JSON array, then parses them into GuideCategoryInfoAppVo objects. An
 * AllCategoryView1 built from them becomes the content view. When isAll is false, the list is
 * skipped: the activity opens CategoryGoodsActivity for the category at index and closes itself. A
 * tapped row also leads to CategoryGoodsActivity and closes this activity.
 */
package com.telmevel.tsh.purchasemobile.tsh.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.base.BaseActivity;
import com.telmevel.tsh.purchasemobile.tsh.vo.GuideCategoryInfoAppVo;

import java.util.List;

public class AllCategoryActivity extends BaseActivity {

    /*********************************
     * bind
     **********************************/
    AllCategoryView1 acv;
    /*********************************
     * data
     **********************************/
    public List<GuideCategoryInfoAppVo> categoryList;
    /**
     * Read once in setLayoutView; nothing else in this class changes it.
     */
    private boolean isAll;
    private int index;

    @Override
    protected int setLayout() {
        // Returns 0; the content is supplied by setLayoutView instead.
        return 0;
    }

    @Override
    protected View setLayoutView() {

        // Missing extras default to index 0 and isAll true, which shows the full list.
        index = getIntent().getIntExtra("index", 0);
        isAll = getIntent().getBooleanExtra("isAll", true);
        String categoryListJson = getIntent().getStringExtra("categoryList");
        acv = new AllCategoryView1(context, index);
        categoryList = JSON.parseArray(categoryListJson, GuideCategoryInfoAppVo.class);
        acv.setCategoryList(categoryList);
        // Before this branch, index must be a valid position in the parsed list, or get throws.
        if (!isAll) {
            Intent intent = new Intent(context, CategoryGoodsActivity.class);
            intent.putExtra("category", categoryList.get(index));
            // Second- and third-level positions start at 0, so the first subcategory is chosen.
            intent.putExtra("secondIndex", 0);
            intent.putExtra("thirdIndex", 0);
            context.startActivity(intent);
            // Finishing keeps this list off the back stack; the view is still returned for the
            // finishing activity.
            finish();
        }
        return acv.getMainView();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // acv must already exist, so this depends on setLayoutView having run first.
        acv.category_list.setOnItemClickListener(itemClick);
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
            Intent intent = new Intent(AllCategoryActivity.this, CategoryGoodsActivity.class);
            // acv.putCategory fills the intent for the tapped row.
            acv.putCategory(intent, position);
            startActivity(intent);
            // Finishing means Back returns past this list instead of to it.
            finish();
        }
    };

}

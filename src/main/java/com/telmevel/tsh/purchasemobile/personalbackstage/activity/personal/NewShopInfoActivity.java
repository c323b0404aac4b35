/*
 * Shows the shop's profile: the contact name, the formatted contact phone and the shop image.
 * These are fetched from the server on creation, and fetched again whenever a RefreshPhone event
 * arrives on the main thread. Tapping the phone row or the data row opens the phone-change screen
 * or the profile-edit screen. A picture dialog can start the camera or the gallery.
 * onActivityResult then shows the chosen picture in the round icon and replaces the first entry of
 * thumbnailList with the new path.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.applyreturn.BeforeDelivergoodsActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.SpinnerAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.OfferProofDialog;
import com.telmevel.tsh.purchasemobile.personalbackstage.event.RefreshPhone;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.PersonalHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ImageLoaderUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.CircleImageView;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.phoneview.Bimp;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ImageItemVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ShopInfoVo;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

public class NewShopInfoActivity extends BaseActivity {
    @Bind(R.id.new_shop_topview)
    TopView new_shop_topview;
    @Bind(R.id.new_shop_icon)
    CircleImageView new_shop_icon;
    @Bind(R.id.tv_new_shop_name)
    TextView tv_new_shop_name;
    @Bind(R.id.rl_new_data_manage)
    RelativeLayout rl_new_data_manage;
    @Bind(R.id.ll_new_shop_phone)
    RelativeLayout ll_new_shop_phone;
    @Bind(R.id.tv_new_shop_phone)
    TextView tv_new_shop_phone;
    /**
     * The activity itself, passed to the HTTP helper, to toasts and to intents.
     */
    private Context mContext;
    /**
     * Last shop detail parsed from a "200" response. It is null until the first successful load
     * and is replaced on each refresh.
     */
    private ShopInfoVo shopInfo;

    /**
     * Request codes given to startActivityForResult and matched again in onActivityResult. Camera
     * and gallery must keep different values.
     */
    private static final int TAKE_PICTURE = 1;
    private static final int GRALLY_PIC = 2;
    /**
     * Image paths for the shop. Each initText call appends the server image. Each picked picture
     * removes the first entry and appends two forms of the new path.
     */
    private List<String> thumbnailList = new ArrayList<>();
    /**
     * Notified after a camera picture is added to Bimp.tempSelectBitmap.
     */
    private BeforeDelivergoodsActivity.GridAdapter adapter;
    /**
     * Labels of the picture dialog. They are rebuilt each time the dialog opens and read by
     * position in its click handler.
     */
    ArrayList<String> mStyleDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_new_shop_info);
        // Binding must come before initView and the fetch, because both write into the bound
        // fields.
        ButterKnife.bind(this);
        // Registered here so that onEventMainThread receives RefreshPhone. It is paired with
        // unregister in onDestroy, so no event reaches a destroyed screen.
        EventBus.getDefault().register(this);
        initView();
        initEvent();
        getAreaDetail();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread when a RefreshPhone is posted. It reloads the shop
     * detail so the latest values are shown.
     */
    public void onEventMainThread(RefreshPhone event) {
        getAreaDetail();
    }

    /**
     * The progress dialog stays up until either callback dismisses it. Status "200" parses the
     * data into ShopInfoVo and fills the views. Status "403" shows a notice and opens the login
     * screen. Any other status only closes the dialog. An exception while parsing is printed and
     * leaves the previous values on screen.
     */
    private void getAreaDetail() {
        progressDialog.show();
        new PersonalHttp(mContext).getShopDetail(new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                progressDialog.dismiss();
                try {
                    if ("200".equals(rv.getStatus())) {
                        shopInfo = JSON.parseObject(rv.getData(), ShopInfoVo.class);
                        // A null parse result leaves the views as they were.
                        if (shopInfo != null) {
                            initText();
                        }
                    } else if ("403".equals(rv.getStatus())) {
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                progressDialog.dismiss();
                super.onError(call, e);
                // If AppUtil.checkNetWorkStatus returns true, the failure is reported with the
                // data-anomaly text; otherwise the network-anomaly text is shown.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }

    private void initView() {
        new_shop_topview.getMidView().setText("个人资料");
        new_shop_topview.getLeftView(mContext);
    }

    private void initEvent() {
        /**
         * 更换手机
         */
        ll_new_shop_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without a request code, so no result comes back here. New data reaches
                // this screen only through onEventMainThread.
                Intent in = new Intent(mContext, NewModifyPhoneActvity.class);
                startActivity(in);
            }
        });
        /**
         * 更改资料
         */
        rl_new_data_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also started without a result. Edited values appear only after the next
                // getAreaDetail call.
                startActivity(new Intent(mContext, ShopInfoActivity.class));
            }
        });
    }

    /**
     * 选择图片dialog
     */
    private void showSelectDialog() {
        final OfferProofDialog dialog = new OfferProofDialog(this);
        dialog.show();
        // The list is rebuilt on each call, so the position looked up in the click handler matches
        // the labels just handed to the adapter.
        mStyleDatas = new ArrayList<>();
        mStyleDatas.add("拍照");
        mStyleDatas.add("从手机相册选择");
        mStyleDatas.add("取消");
        dialog.setAdapter(new SpinnerAdapter(mContext, mStyleDatas));
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The action is chosen by label text rather than by position, so reordering the
                // labels keeps each action. Every choice closes the dialog.
                String data = mStyleDatas.get(position);
                if ("拍照".equals(data)) {
                    picTakePohtoPic();
                    dialog.dismiss();
                } else if ("从手机相册选择".equals(data)) {
                    picFromGallery();
                    dialog.dismiss();
                } else if ("取消".equals(data)) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 从相册选图片
     */
    protected void picFromGallery() {
        // ACTION_PICK on the external images collection lets the user choose an existing picture.
        // It returns under GRALLY_PIC with the chosen content Uri in data.
        Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(picture, GRALLY_PIC);
    }

    /**
     * 拍照选择图片
     */
    private void picTakePohtoPic() {
        // With no output Uri given, the camera returns a small Bitmap in the "data" extra, which
        // the TAKE_PICTURE branch reads.
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(camera, TAKE_PICTURE);
    }

    /**
     * Needs a non-null shopInfo. The phone is shown through AppUtil.formatPhone. After the first
     * load, the server image sits at index 0 of thumbnailList.
     */
    private void initText() {
        tv_new_shop_name.setText(shopInfo.getContact());
        tv_new_shop_phone.setText(AppUtil.formatPhone(shopInfo.getContactTel()));
        ImageLoaderUtil.displayImage(shopInfo.getShopImg(), new_shop_icon);
        thumbnailList.add(shopInfo.getShopImg());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches act only on RESULT_OK with non-null data, and only while
        // Bimp.tempSelectBitmap holds fewer than 3 entries. A cancelled pick or a full list
        // therefore changes nothing.
        switch (requestCode) {
            case TAKE_PICTURE:

                if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK) {// 加载手机相机拍的照片
                    if (data != null) {
                        if (Bimp.tempSelectBitmap.size() < 3) {// 最多3张
                            Bundle bundle = data.getExtras();
                            // This is the URI of the whole external images collection, not of the
                            // new picture. The query below reads the path from whichever row the
                            // cursor returns first.
                            Uri uri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString());
                            Bitmap bitmap = (Bitmap) bundle.get("data");// 获取相机返回的数据，并转换为Bitmap图片格式
                            DateFormat df = new DateFormat();
                            // Title pattern yyyyMMdd_hhmmss plus ".jpg". In Android's DateFormat,
                            // hh is the 12-hour field.
                            String fileName = df.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                            // Stores the bitmap in the shared image collection under that title,
                            // with an empty description.
                            MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, fileName, "");
                            ImageItemVo takePhoto = new ImageItemVo();
                            takePhoto.setBitmap(bitmap);
                            // Adds to the shared Bimp list whose size gates both branches. After a
                            // third entry, later results are ignored.
                            Bimp.tempSelectBitmap.add(takePhoto);
                            adapter.notifyDataSetChanged();

                            if (uri != null) {
                                String[] PathColumns = {MediaStore.Images.Media.DATA};
                                Cursor cursor = mContext.getContentResolver().query(uri, PathColumns, null, null, null);
                                cursor.moveToFirst();
                                int columnIndex = cursor.getColumnIndex(PathColumns[0]);
                                String videoPath = cursor.getString(columnIndex);
                                thumbnailList.add("file:///" + videoPath);
                                thumbnailList.remove(0);
                                ImageLoaderUtil.displayImage(videoPath, new_shop_icon);
                                thumbnailList.add(videoPath);
                                cursor.close();
                            }
                        }
                    }

                }
                break;

            case GRALLY_PIC:
                if (requestCode == GRALLY_PIC && resultCode == Activity.RESULT_OK) {// 加载手机相册
                    if (data != null) {
                        if (Bimp.tempSelectBitmap.size() < 3) {// 最多3张
                            Uri selectedImage = data.getData();
                            String[] filePathColumns = {MediaStore.Images.Media.DATA};
                            Cursor c = mContext.getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                            // getColumnIndexOrThrow throws if the DATA column is not in the
                            // result.
                            int column_index = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            if (selectedImage != null) {
                                // The path is read from the first row of the result for the picked
                                // Uri.
                                c.moveToFirst();
                                String picturePath = c.getString(column_index);
                                thumbnailList.add("file:///" + picturePath);
                                c.close();
                                try {
                                    // An IOException from Bimp.revitionImageSize is only printed,
                                    // and the icon still updates.
                                    Bimp.revitionImageSize(picturePath);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                thumbnailList.remove(0);
                                ImageLoaderUtil.displayImage(picturePath, new_shop_icon);
                                thumbnailList.add(picturePath);
                            }
                        }
                    }

                }
                break;
        }
    }
}

/*
 * Shows a shop's profile (account, shop code and name, contact, phone, address, device serial and
 * five images) and lets the user preview images, open the phone-change screen, log out, or replace
 * the shop avatar. onCreate binds the views and sets the listeners, then getAreaDetail fetches the
 * profile; the parsed ShopInfoVo is kept in shopInfo, which initText and the click handlers read
 * later. Changing the avatar is a chain: picFromGallery uses request code 5, onActivityResult
 * decodes and shows the picked image, uploadbusinessOSSGoodsImg sends a compressed copy to Alibaba
 * OSS, and updateShopPersonImg reports the resulting URL to the server.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.telmevel.common.utils.AppUtils;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.ChioceOfferProofDialog;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.PersonalHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AliOSSUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ImageLoaderUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ImageTools;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.CircleImageView;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.ImagePreviewActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.RoundImageView;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ShopInfoVo;
import com.nostra13.universalimageloader.utils.L;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class ShopInfoActivity extends BaseActivity {
	private Context mContext;
	@Bind(R.id.account_topview)
	TopView account_topview;
	@Bind(R.id.tv_account)
	TextView tv_account;
	@Bind(R.id.tv_shop_code)
	TextView tv_shop_code;
	@Bind(R.id.tv_shop_name)
	TextView tv_shop_name;
	@Bind(R.id.tv_shopkeeper_name)
	TextView tv_shopkeeper_name;
	@Bind(R.id.tv_phone_number)
	TextView tv_phone_number;
	@Bind(R.id.ll_phone_number)
	LinearLayout ll_phone_number;
	@Bind(R.id.tv_shop_address)
	TextView tv_shop_address;
	@Bind(R.id.shopinfo_iv_phototore)
	RoundImageView shopinfo_iv_phototore;
	@Bind(R.id.shopinfo_iv_cardFront)
	RoundImageView shopinfo_iv_cardFront;
	@Bind(R.id.shopinfo_iv_cardOpposite)
	RoundImageView shopinfo_iv_cardOpposite;
	@Bind(R.id.shopinfo_iv_contract)
	RoundImageView shopinfo_iv_contract;
	@Bind(R.id.tv_imei_number)
	TextView tv_imei_number;
	@Bind(R.id.tv_exit)
	TextView tv_exit;
	@Bind(R.id.shop_icon_info)
	CircleImageView shop_icon_info;
	@Bind(R.id.rl_shop_info_manage)
	RelativeLayout rl_shop_info_manage;
	@Bind(R.id.shop_emptyview)
	EmptyView shop_emptyview;
	/**
	 * One list is reused for every preview. It is cleared and then refilled on each image tap.
	 */
	private List<String> thumbnailList = new ArrayList<String>();
	/**
	 * Stays null until the first successful detail response, so the handlers that read it check
	 * for null first.
	 */
	protected ShopInfoVo shopInfo;
	/**
	 * Read from the phone TextView during initView, before any profile data has arrived. It is
	 * used only in the log-out event map.
	 */
	private String phoneNumber;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_shop_info);
		// Binding has to come after setContentView and before initView and initEvent, because both
		// of those dereference the bound fields.
		ButterKnife.bind(this);
		initView();
		initEvent();
		getAreaDetail();

	}
	private void initView() {
		account_topview.getMidView().setText("资料详情");
		account_topview.getLeftView(mContext);
		phoneNumber = tv_phone_number.getText().toString().trim();
	}
	private void initEvent() {
		shopinfo_iv_cardFront.setOnClickListener(slideOnClick);
		shopinfo_iv_cardOpposite.setOnClickListener(slideOnClick);
		shopinfo_iv_contract.setOnClickListener(slideOnClick);
		shopinfo_iv_phototore.setOnClickListener(slideOnClick);
		shop_icon_info.setOnClickListener(slideOnClick);
		// On log-out: logs an analytics event with the contact name and phone, clears the stored
		// preferences, broadcasts the "finish" action so that listening activities can close,
		// opens LoginActivity and finishes this screen.
		tv_exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("name", shopInfo == null ? null : shopInfo.getContact());
				map.put("phoneNumber", phoneNumber);
				onEvent("ShopInfo", map);
				SPUtils.clear(mContext);
				Intent intent = new Intent();
				intent.setAction("finish");
				sendBroadcast(intent);
				startActivity(new Intent(mContext, LoginActivity.class));
				finish();
			}
		});
		ll_phone_number.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(mContext, OldPhoneActivity.class);
				// Passes the unformatted contact phone from the profile, or null if the profile
				// has not loaded yet.
				in.putExtra("phoneNumber", shopInfo == null ? null : shopInfo.getContactTel());
				startActivity(in);
			}
		});
		
		rl_shop_info_manage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 5 is the request code that onActivityResult matches in order to handle the
				// picked avatar.
				showSelectDialog(5);
				
			}
		});
	}

	/**
	 * Only the dialog's choice text gets a listener here. Tapping it opens the gallery with
	 * choiceType as the request code and then closes the dialog.
	 */
	private void showSelectDialog(final int choiceType) {
		final ChioceOfferProofDialog dialog = new ChioceOfferProofDialog(this);
		dialog.show();
		dialog.dialog_tv_choice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				picFromGallery(choiceType);
				dialog.dismiss();
			}
		});
	}
	
	/*
	 * 快速打开图库图片
	 */
	protected void picFromGallery(int typeFromGallery) {
		// ACTION_PICK on the external image collection returns the chosen image's content Uri in
		// the result intent's data.
		Intent picture = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(picture, typeFromGallery);
	}

	private void initText() {
		// Each text field shows an empty string instead of a null profile value.
		tv_account.setText(shopInfo.getShopAccount() == null ? "" : shopInfo.getShopAccount());
		tv_shop_code.setText(shopInfo.getShopNo() == null ? "" : shopInfo.getShopNo());
		tv_shop_name.setText(shopInfo.getShopName() == null ? "" : shopInfo.getShopName());
		tv_shopkeeper_name.setText(shopInfo.getContact() == null ? "" : shopInfo.getContact());
		// formatPhone is called twice, once for the null test and once for the displayed value.
		tv_phone_number.setText(AppUtil.formatPhone(shopInfo.getContactTel()) == null ? "" : AppUtil.formatPhone(shopInfo.getContactTel()));
		// Joins province, city, area and street with no separators, and any null part becomes
		// empty. For example, with only city and street set, the city is followed directly by the
		// street.
		tv_shop_address.setText((shopInfo.getContactProvince() == null ? "" : shopInfo.getContactProvince()) + (shopInfo.getContactCity() == null ? "" : shopInfo.getContactCity())
				+ (shopInfo.getContactArea() == null ? "" : shopInfo.getContactArea())
				+(shopInfo.getContactAddress() == null ? "" : shopInfo.getContactAddress()));
		ImageLoaderUtil.displayImage(shopInfo.getShopImg(), shopinfo_iv_phototore);
		ImageLoaderUtil.displayImage(shopInfo.getCardFrontImg(), shopinfo_iv_cardFront);
		ImageLoaderUtil.displayImage(shopInfo.getCardOppositeImg(), shopinfo_iv_cardOpposite);
		ImageLoaderUtil.displayImage(shopInfo.getContractImg(), shopinfo_iv_contract);
		ImageLoaderUtil.displayImage(shopInfo.getShopPersonImg(), shop_icon_info);
		// The serial shown comes from the device, not from the profile.
		tv_imei_number.setText(AppUtils.getSerialNumber());
		
	}

	private void getAreaDetail() {
		// Both callbacks dismiss this dialog, so it never stays up after a reply or an error.
		progressDialog.show();
		new PersonalHttp(mContext).getShopDetail(new ReturnVoCallback() {
			@Override
			public void onResponse(ReturnVo rv) {
				progressDialog.dismiss();
				// Any reply hides the empty view, even one with a status that is not handled
				// below.
				shop_emptyview.setVisibility(View.GONE);
				// An exception from parsing or from initText is only printed, and the screen keeps
				// whatever it showed before.
				try {
					// Status is compared as a string. 200 fills the screen; 403 clears
					// preferences, shows a toast and opens the login screen; any other status
					// leaves the screen unchanged.
					if ("200".equals(rv.getStatus())) {
						shopInfo = JSON.parseObject(rv.getData(),ShopInfoVo.class);
						initText();
					} else if ("403".equals(rv.getStatus())) {
						SPUtils.clear(mContext);
						MyToast.showToast(mContext,mContext.getString(R.string.account_unusual));
						startActivity(new Intent(mContext, LoginActivity.class));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onError(Call call, Exception e) {
				progressDialog.dismiss();
				super.onError(call, e);
				// If the device still has a network, the failure is shown as a data error with the
				// empty view hidden. Otherwise a network toast appears and the empty view offers a
				// retry that runs getAreaDetail again, including its progress dialog.
				if (AppUtil.checkNetWorkStatus(mContext)) {
					shop_emptyview.setVisibility(View.GONE);
					MyToast.showToast(mContext,mContext.getString(R.string.data_anomaly));
				} else {
					MyToast.showToast(mContext,mContext.getString(R.string.network_anomaly));
					shop_emptyview.setVisibility(View.VISIBLE);
					shop_emptyview.netError(new EmptyView.RetryListener() {

						@Override
						public void retry() {
							getAreaDetail();
						}
					});
				}
			}
		});
	}
	private View.OnClickListener slideOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Without profile data the list is left untouched, so the preview opens with whatever
			// it currently holds.
			if (shopInfo != null) {
				thumbnailList.clear();
				// Each tapped view adds at most one profile URL, and the preview below starts at
				// index 0.
				if (v == shopinfo_iv_phototore) {
					thumbnailList.add(shopInfo.getShopImg());
				}
				if (v == shopinfo_iv_cardFront) {
					thumbnailList.add(shopInfo.getCardFrontImg());
				}
				if (v == shopinfo_iv_cardOpposite) {
					thumbnailList.add(shopInfo.getCardOppositeImg());
				}
				if (v == shopinfo_iv_contract) {
					thumbnailList.add(shopInfo.getBusLicenseImg());
				}
				if (v == shop_icon_info) {
					thumbnailList.add(shopInfo.getShopPersonImg());
				}
			}
			// The cast holds because the field was initialised as an ArrayList.
			ImagePreviewActivity.openThisActivity(mContext, (ArrayList<String>) thumbnailList, 0);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 5:
			// Only a successful pick that returned data continues; a cancelled pick leaves the
			// avatar unchanged.
			if (requestCode == 5 && resultCode == RESULT_OK && data != null) {
				ContentResolver resolver = getContentResolver();
				Bitmap photo = null;
				Uri originalUri = data.getData(); // 获得图片的uri
				try {
					// Decodes the full image from the content Uri. An IOException skips both the
					// display and the upload.
					photo = MediaStore.Images.Media.getBitmap(resolver, originalUri);
					// The new avatar is shown before the upload runs, so it stays on screen even
					// if the upload or the server update fails.
					shop_icon_info.setImageBitmap(photo);
					uploadbusinessOSSGoodsImg(ImageTools.getPickCompressImage(photo));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
		// The superclass is called for every request code, including 5.
		super.onActivityResult(requestCode, resultCode, data);

	}
	private void uploadbusinessOSSGoodsImg(Bitmap bitmap) {
		// The compressed bitmap is turned into bytes and handed to AliOSSUtils for the
		// asynchronous upload.
		AliOSSUtils aliOSSUtils = new AliOSSUtils(getApplicationContext(), ImageTools.bitmap2Bytes(bitmap));
		aliOSSUtils.asyncPutObjectFromLocalFile(new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			
			@Override
			public void onSuccess(PutObjectRequest request, PutObjectResult result) {
				// The public URL is a fixed host prefix followed by the uploaded object's key.
				String busLicenseImg = "http://cdn1.images.example/" + request.getObjectKey();
				if (!TextUtils.isEmpty(busLicenseImg)) {
					updateShopPersonImg(busLicenseImg);
				} else {
					MyToast.showToast(mContext, "头像上传未完成，请稍后重试");
				}
			}
			
			@Override
			public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
				// Every failure shows the same network toast. A client exception is printed, and a
				// service exception's code, request id, host id and raw message are logged through
				// L.
				MyToast.showToast(mContext,mContext.getString(R.string.network_anomaly));
				// 请求异常
				if (clientExcepion != null) {
					// 本地异常。如网络异常等
					clientExcepion.printStackTrace();
				}
				if (serviceException != null) {
					// 服务异常
					L.e("ErrorCode", serviceException.getErrorCode());
					L.e("RequestId", serviceException.getRequestId());
					L.e("HostId", serviceException.getHostId());
					L.e("RawMessage", serviceException.getRawMessage());
				}
			}
		});
	}
	/**
	 * Sends the new avatar URL to the server. Status 200 shows a success toast, any other status
	 * shows the server's message, and a null reply shows nothing.
	 */
	private void updateShopPersonImg(String busLicenseImg) {
		new PersonalHttp(mContext).updateShopPersonImg(busLicenseImg, new ReturnVoCallback() {
			
			@Override
			public void onResponse(ReturnVo rv) {
				if (rv != null) {
					if ("200".equals(rv.getStatus())) {
						MyToast.showToast(mContext, "头像修改成功");
					} else {
						MyToast.showToast(mContext, rv.getMsg());
					}
				}
			}
		});	
	}
}

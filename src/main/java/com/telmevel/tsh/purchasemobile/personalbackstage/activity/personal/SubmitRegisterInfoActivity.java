/*
 * Lets a shop owner complete a registration audit: load the shop's record, enter a real name and
 * ID number, capture or pick four photos, upload them and submit. onCreate binds views, wires
 * listeners, then starts two asynchronous requests, one for provinces and one for the shop record
 * that seeds the submit fields. Each photo view opens a dialog with a camera request code (1–4)
 * and a gallery code (5–8). onActivityResult previews the bitmap and uploads it, and a successful
 * upload overwrites the matching URL field. Submission proceeds only once the name, ID, storefront
 * URL and licence URL are present.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.telmevel.common.utils.SPUtils;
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
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AddShopVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.NewAddressItemVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.SumbitRegisterVo;
import com.nostra13.universalimageloader.utils.L;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 提交资料信息
 * 
 * @package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal
 */

public class SubmitRegisterInfoActivity extends BaseActivity {
	@Bind(R.id.submit_topview) TopView submit_topview;
    @Bind(R.id.submit_iv_cardFront) ImageView submit_iv_cardFront;
    @Bind(R.id.submit_iv_cardOpposite) ImageView submit_iv_cardOpposite;
    @Bind(R.id.et_sumbit_name) EditText et_sumbit_name;
    @Bind(R.id.submit_iv_contract) ImageView submit_iv_contract;
    @Bind(R.id.submit_iv_business) ImageView submit_iv_business;
    @Bind(R.id.tv_sumbit_comfire) TextView tv_sumbit_comfire;
    private Context mContext;
    private List<NewAddressItemVo> address1 = new ArrayList<>();
    private List<String> arr1 = new ArrayList<>();
    /**
     * URLs written by the card-front and card-back uploads; they start empty and change only on a
     * successful upload.
     */
    String cardFrontImg = "";
    String cardOppositeImg= "";
    boolean isShowDialog = false;
    @Bind(R.id.et_sumbit_id_number) EditText et_sumbit_id_number;
    /**
     * Values passed by shopSubmitAudit. Most are first copied from the server record in
     * getShopInfoById, and the name and ID number are re-read from the edit texts at submit time.
     */
    String sumbit_name = "";
    String id_number = "";
    String shop_name = "";
    String contact_name = "";
    String qq_number = "";
    /**
     * shopImg and busLicenseImg hold either the URL from the server record or the URL of the
     * latest successful contract or licence upload; submit refuses to proceed while either is
     * empty.
     */
    String shopImg = "";
    String detail_address = "";
    String busLicenseImg = "";
    String mProvince;
    String mCity;
    String mDistrict;
    String phone;
    String shopId;
    String contactPlace;
    String contactVillage;
    String areaId;
    List<NewAddressItemVo> villageList = new ArrayList<>();
    /**
     * Only the exact string "true" makes the back button clear saved preferences and broadcast the
     * finish action; any other value just closes the screen.
     */
    String isLogin="false";
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        setContentView(R.layout.activity_submit_register_info);

        // Binding must precede initView and initEvent, which dereference the bound views. The two
        // requests after them complete asynchronously, so a submit before the shop record arrives
        // sends whatever the fields hold at that moment.
        ButterKnife.bind(this);
        initView();
        initEvent();
        getProvice();
        getShopInfoById();
    }

    /**
     * Fetches the current shop record and seeds the form. On status "200" with data, it parses an
     * AddShopVo and shows its storefront and licence images. It copies the fields into the submit
     * strings, with null becoming "" for most, while phone and id_number are copied as is. It then
     * fills the name and ID boxes. Status "403" clears saved preferences and opens LoginActivity;
     * other statuses show a data-anomaly toast.
     */
    private void getShopInfoById() {
        new PersonalHttp(mContext).getShopInfoById(new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {

                if("200".equals(rv.getStatus())) {
                    if (rv.getData()!=null){
                        AddShopVo addShopVo = JSON.parseObject(rv.getData(), AddShopVo.class);

                        if (addShopVo!=null){
                            ImageLoaderUtil.displayImage(addShopVo.getShopImg(), submit_iv_contract);
                            ImageLoaderUtil.displayImage(addShopVo.getBusLicenseImg(), submit_iv_business);
                            shopImg = addShopVo.getShopImg()==null?"":addShopVo.getShopImg();
                            phone = addShopVo.getContactTel();
                            mProvince = addShopVo.getContactProvince()==null?"":addShopVo.getContactProvince();
                            mCity = addShopVo.getContactCity()==null?"":addShopVo.getContactCity();
                            contact_name = addShopVo.getContact()==null?"":addShopVo.getContact();
                            mDistrict = addShopVo.getContactArea()==null?"":addShopVo.getContactArea();
                            shop_name = addShopVo.getShopLastName()==null?"":addShopVo.getShopLastName();
                            sumbit_name = addShopVo.getRealName()==null?"":addShopVo.getRealName();
                            id_number = addShopVo.getIdCard();
                            detail_address = addShopVo.getContactAddress()==null?"":addShopVo.getContactAddress();
                            busLicenseImg = addShopVo.getBusLicenseImg()==null?"":addShopVo.getBusLicenseImg();
                            et_sumbit_id_number.setText(addShopVo.getIdCard());
                            et_sumbit_name.setText(addShopVo.getRealName());
                            contactPlace = addShopVo.getContactPlace()==null?"":addShopVo.getContactPlace();
                            contactVillage = addShopVo.getContactVillage()==null?"":addShopVo.getContactVillage();
                            // String.valueOf turns whatever getId and getAreaId return into text;
                            // shopId is later passed to shopSubmitAudit.
                            shopId = String.valueOf(addShopVo.getId());
                            areaId = String.valueOf(addShopVo.getAreaId());

                        }
                    }

                }else{
                    if ("403".equals(rv.getStatus())){
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));

                    }else{
                        MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                    }
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // A failed call shows a data-anomaly message when the device reports connectivity
                // and a network-anomaly message otherwise.
                if (AppUtil.checkNetWorkStatus(mContext)){
                    MyToast.showToast(mContext,mContext.getString(R.string.data_anomaly));
                }else{
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });



    }

    private void initView() {
       submit_topview.getLeftView().setOnClickListener(new View.OnClickListener() {
    	   
		@Override
			public void onClick(View v) {
			// When isLogin is "true", saved preferences are cleared and a broadcast with action
			// "finish" is sent before this screen closes, so receivers registered for that action
			// can react.
			if ("true".equals(isLogin)){
				SPUtils.clear(mContext);
				Intent intent = new Intent();
				intent.setAction("finish");
				sendBroadcast(intent);
				finish();
        		
        		
			}else{
				finish();
				
			}
				
			}
		});
       submit_topview.getMidView().setText("提交资料");
    }

	private void initEvent() {
		
	     //正面资料
	     submit_iv_cardFront.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                showSelectDialog(1,5);
				
			}
		});
		
		
		//反面资料

				submit_iv_cardOpposite.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
                        showSelectDialog(2,6);
					}
				});
		
		    //合同资料
				submit_iv_contract.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
                        showSelectDialog(3,7);
					}
				});
				
				//营业资料

						submit_iv_business.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								showSelectDialog(4, 8);

							}
						});
						// Filters the real-name box after every change and caps it at 10
						// characters.
						et_sumbit_name.addTextChangedListener(new TextWatcher() {
							String str;
							@Override
							public void beforeTextChanged(CharSequence s, int start, int count, int after) {

							}
							private CharSequence temp;
				            private int editStart;//光标開始位置
				            private int editEnd;//光标结束位置
				            @Override
							public void onTextChanged(CharSequence s, int start, int before, int count) {
				            	// temp keeps the current text so afterTextChanged can check its
				            	// length.
				            	temp = s;
							}

							@Override
							public void afterTextChanged(Editable s) {
								String editable = et_sumbit_name.getText().toString();
							    // AppUtil.stringFilter strips characters it rejects. setText fires
							    // this watcher again, so the text is replaced only when filtering
							    // actually changed it.
							    str = AppUtil.stringFilter(editable.toString());

							        if (!editable.equals(str)) {
							        	et_sumbit_name.setText(str);
							        }
							        editStart = et_sumbit_name.getSelectionStart();
							        editEnd = et_sumbit_name.getSelectionEnd();
								  // Past 10 characters, the character before the cursor is deleted
								  // and the text written back with this watcher detached, so that
								  // setText does not call afterTextChanged again; the cursor is
								  // then restored.
								  if (temp.length() > 10) {
					                    MyToast.showToast(mContext, "不能超过10个字符");
					                    s.delete(editStart-1, editEnd);
					                    int tempSelection = editStart;
					                    et_sumbit_name.removeTextChangedListener(this);
					                    et_sumbit_name.setText(s);
					                    et_sumbit_name.addTextChangedListener(this);
					                    et_sumbit_name.setSelection(tempSelection);
					                }
							}
						});
					
						//点击确定提交资料
				tv_sumbit_comfire.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						shopSubmitAudit();
					}
				});
					
	}

	/**
	 * Validates in a fixed order and stops at the first failure with a toast: a non-empty trimmed
	 * name, then an ID accepted by AppUtil.checkisIDCard, then non-empty storefront and licence
	 * URLs. Uploads are asynchronous, so a photo picked just before tapping confirm may not have
	 * replaced its URL field yet.
	 */
	private void shopSubmitAudit() {
		sumbit_name = et_sumbit_name.getText().toString().trim();
		if (TextUtils.isEmpty(sumbit_name)){
			MyToast.showToast(mContext,"姓名不能为空");
		}else{
		   id_number = et_sumbit_id_number.getText().toString().trim();
			if (TextUtils.isEmpty(id_number)||!AppUtil.checkisIDCard(id_number)){
				MyToast.showToast(mContext,"身份证格式错误");
			}else{
				if(TextUtils.isEmpty(shopImg)){
					MyToast.showToast(mContext, "店面门头照上传未完成，请稍后重试");

				}else if(TextUtils.isEmpty(busLicenseImg)){
					MyToast.showToast(mContext, "营业执照上传未完成，请稍后重试");

				}else{
					// progressDialog is inherited from BaseActivity; both callbacks dismiss it, so
					// it shows only while the request is pending.
					progressDialog.show();
					new PersonalHttp(mContext).shopSubmitAudit(shopId,sumbit_name, id_number, shop_name, contact_name, mProvince, mCity,
							mDistrict, contactPlace, contactVillage, detail_address, shopImg, busLicenseImg, new ReturnVoCallback() {
						@Override
						public void onResponse(ReturnVo rv) {
							progressDialog.dismiss();
							// Failures while handling the reply, such as a parse error, are caught
							// and only printed.
							try {
								if ("200".equals(rv.getStatus())) {
									if (rv.getData() != null) {
										SumbitRegisterVo sumbitRegisterVo = JSON.parseObject(rv.getData(), SumbitRegisterVo.class);
										// bizType 0 counts as success and opens
										// ApplyAuditingInfoActivity; any other value shows a
										// failure toast. Status 200 with null data does nothing.
										if (sumbitRegisterVo.getBizType() == 0) {
											startActivity(new Intent(mContext, ApplyAuditingInfoActivity.class));

										} else {
											MyToast.showToast(mContext, "资料提交失败");

										}

									}
								} else {
									if ("403".equals(rv.getStatus())) {
										SPUtils.clear(mContext);
										MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
										startActivity(new Intent(mContext, LoginActivity.class));
									} else {
										// For statuses other than 200 and 403, the server's own
										// message is shown.
										MyToast.showToast(mContext,rv.getMsg());
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						}

						@Override
						public void onError(Call call, Exception e) {
							super.onError(call, e);
							progressDialog.dismiss();
							if (AppUtil.checkNetWorkStatus(mContext)) {
								MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
							} else {
								MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
							}
						}
					});
				}
			}


		}
	}


				/**
				 * Shows the photo-source dialog and routes its two buttons. Camera starts with
				 * pohtoType and gallery with choiceType, and that code comes back as requestCode
				 * in onActivityResult. Each click also closes the dialog.
				 */
				private void showSelectDialog(final int pohtoType,final int choiceType){
					ChioceOfferProofDialog dialog = new ChioceOfferProofDialog(this);
					dialog.show();
					dialog.dialog_tv_photo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							picTakePohtoPic(pohtoType);
							dialog.dismiss();
						}
					});
					dialog.dialog_tv_choice.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							picFromGallery(choiceType);
							dialog.dismiss();

						}
					});



				}

    
        //请求码
        protected void picFromGallery(int typeFromGallery) {
            // ACTION_PICK on the external images collection returns the chosen image's Uri as the
            // result Intent's data.
            Intent picture = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(picture, typeFromGallery);
        }

        //请求码
        private void picTakePohtoPic(int typePohtoPic){
            // ACTION_IMAGE_CAPTURE without an output Uri returns a small bitmap in the result
            // extras under "data".
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(camera, typePohtoPic);
        }

        /**
         * Uploads one image through AliOSSUtils and records its URL. The bitmap is turned into
         * bytes and the put runs asynchronously; on success the field becomes a fixed CDN prefix
         * followed by the request's object key. On failure a network-anomaly toast is shown, the
         * client exception's trace is printed, and the service exception's error code, request id,
         * host id and raw message are logged. The next three methods repeat this for their own
         * field.
         */
        private void uploadcardFrontOSSGoodsImg(Bitmap photo) {

            new AliOSSUtils(getApplicationContext(), ImageTools.bitmap2Bytes(photo)).asyncPutObjectFromLocalFile(new
                    OSSCompletedCallback<PutObjectRequest, PutObjectResult>
                            () {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                     cardFrontImg = "http://cdn1.example/" + request.getObjectKey();
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));

                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        //服务异常
                        L.e("ErrorCode", serviceException.getErrorCode());
                        L.e("RequestId", serviceException.getRequestId());
                        L.e("HostId", serviceException.getHostId());
                        L.e("RawMessage", serviceException.getRawMessage());
                    }
                }
            });
        }
        /**
         * Stores the result in cardOppositeImg.
         */
        private void uploadcardOppositeOSSGoodsImg(Bitmap photo) {

            new AliOSSUtils(getApplicationContext(), ImageTools.bitmap2Bytes(photo)).asyncPutObjectFromLocalFile(new
                    OSSCompletedCallback<PutObjectRequest, PutObjectResult>
                            () {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                     cardOppositeImg = "http://cdn1.example/" + request.getObjectKey();

                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));

                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        //服务异常
                        L.e("ErrorCode", serviceException.getErrorCode());
                        L.e("RequestId", serviceException.getRequestId());
                        L.e("HostId", serviceException.getHostId());
                        L.e("RawMessage", serviceException.getRawMessage());
                    }
                }
            });
        }

		/**
		 * Writes shopImg, one of the two URLs shopSubmitAudit requires.
		 */
		private void uploadcontractOSSGoodsImg(Bitmap photo) {

		    new AliOSSUtils(getApplicationContext(), ImageTools.bitmap2Bytes(photo)).asyncPutObjectFromLocalFile(new
		            OSSCompletedCallback<PutObjectRequest, PutObjectResult>
		                    () {
		        @Override
		        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
		             shopImg = "http://cdn1.example/" + request.getObjectKey();
		        }

		        @Override
		        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

		            MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));

		            if (clientExcepion != null) {
		                // 本地异常如网络异常等
		                clientExcepion.printStackTrace();
		            }
		            if (serviceException != null) {
		                //服务异常
		                L.e("ErrorCode", serviceException.getErrorCode());
		                L.e("RequestId", serviceException.getRequestId());
		                L.e("HostId", serviceException.getHostId());
		                L.e("RawMessage", serviceException.getRawMessage());
		            }
		        }
		    });
		}

		/**
		 * Writes busLicenseImg, the other URL shopSubmitAudit requires.
		 */
		private void uploadbusinessOSSGoodsImg(Bitmap photo) {

		    new AliOSSUtils(getApplicationContext(), ImageTools.bitmap2Bytes(photo)).asyncPutObjectFromLocalFile(new
		            OSSCompletedCallback<PutObjectRequest, PutObjectResult>
		                    () {
		        @Override
		        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
		             busLicenseImg = "http://cdn1.example/" + request.getObjectKey();

		        }

		        @Override
		        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

		            MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));

		            if (clientExcepion != null) {
		                // 本地异常如网络异常等
		                clientExcepion.printStackTrace();
		            }
		            if (serviceException != null) {
		                //服务异常
		                L.e("ErrorCode", serviceException.getErrorCode());
		                L.e("RequestId", serviceException.getRequestId());
		                L.e("HostId", serviceException.getHostId());
		                L.e("RawMessage", serviceException.getRawMessage());
		            }
		        }
		    });
		}

		
		
		
		



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes 1–4 come from the camera and 5–8 from the gallery. The pairs 1/5, 2/6, 3/7 and 4/8
		// serve the card front, card back, contract and licence views. The cases have no break, so
		// control falls into every later case, but each case re-checks requestCode, so only its
		// own block runs. For example, code 2 runs case 2, and then the guards of cases 3 to 8 all
		// fail.
		switch (requestCode) {
		case 1:
			if (requestCode == 1 && resultCode == RESULT_OK && null != data) {
				// 拍照获取图片
				Bitmap photo = (Bitmap) data.getExtras().get("data");
				submit_iv_cardFront.setImageBitmap(photo);

				// 图片上传
				try {
					uploadcardFrontOSSGoodsImg(ImageTools.
							getPickCompressImage(photo));
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		case 2:
			if (requestCode == 2 && resultCode == RESULT_OK && null != data) {
				Bitmap photo = (Bitmap) data.getExtras().get("data");

				submit_iv_cardOpposite.setImageBitmap(photo);


				try {
					uploadcardOppositeOSSGoodsImg(ImageTools.
							getPickCompressImage(photo));
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
			
		

		case 3:
			if (requestCode == 3 && resultCode == RESULT_OK && null != data) {
				Bitmap photo = (Bitmap) data.getExtras().get("data");

				submit_iv_contract.setImageBitmap(photo);


				try {
					uploadcontractOSSGoodsImg(ImageTools.
							getPickCompressImage(photo));
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
			
		case 4:
			if (requestCode == 4 && resultCode == RESULT_OK && null != data) {
				Bitmap photo = (Bitmap) data.getExtras().get("data");

				submit_iv_business.setImageBitmap(photo);


				try {
					uploadbusinessOSSGoodsImg(ImageTools.
							getPickCompressImage(photo));
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		
		case 5:
			if (requestCode == 5 && resultCode == RESULT_OK && null != data) {
				//相册获取图片
			     ContentResolver resolver = getContentResolver();
			     Uri originalUri = data.getData(); 
			     try {
		            	
					// MediaStore loads the bitmap from the gallery Uri; if that throws
					// IOException, neither the preview nor the upload happens.
					Bitmap photo = MediaStore.Images.Media.getBitmap(resolver, originalUri);
					  submit_iv_cardFront.setImageBitmap(photo);
					
					  uploadcardFrontOSSGoodsImg(ImageTools.
								getPickCompressImage(photo));
					
				} catch (IOException e) {
					e.printStackTrace();
				}
	         
			
			
			}
			
		case 6:
			if (requestCode == 6 && resultCode == RESULT_OK && null != data) {
				
				//相册获取图片
			     ContentResolver resolver = getContentResolver();
			     Uri originalUri = data.getData(); 
			     try {
		            	
					Bitmap photo = MediaStore.Images.Media.getBitmap(resolver, originalUri);
					submit_iv_cardOpposite.setImageBitmap(photo);
					  uploadcardOppositeOSSGoodsImg(ImageTools.
								getPickCompressImage(photo));
					
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		case 7:
			if (requestCode == 7 && resultCode == RESULT_OK && null != data) {
				
				//相册获取图片
			     ContentResolver resolver = getContentResolver();
			     Uri originalUri = data.getData(); 
			     try {
		            	
					Bitmap photo = MediaStore.Images.Media.getBitmap(resolver, originalUri);
					submit_iv_contract.setImageBitmap(photo);
					 uploadcontractOSSGoodsImg(ImageTools.
								getPickCompressImage(photo));
					
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		case 8:
			if (requestCode == 8 && resultCode == RESULT_OK && null != data) {
				
				//相册获取图片
			     ContentResolver resolver = getContentResolver();
			     Uri originalUri = data.getData(); 
			     try {
		            	
					Bitmap photo = MediaStore.Images.Media.getBitmap(resolver, originalUri);
					submit_iv_business.setImageBitmap(photo);
					 uploadbusinessOSSGoodsImg(ImageTools.
								getPickCompressImage(photo));
					
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		// The result is passed on to the superclass for every request code, including those
		// handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

    /**
     * 获取省份
     */
    private void getProvice() {

        // Loads the province list with argument "0". On status 200 the parsed items replace
        // address1 and their names are appended to arr1. 403 and other statuses are handled as in
        // getShopInfoById, and exceptions while parsing are only printed.
        new PersonalHttp(mContext).getAddress("0", new ReturnVoCallback() {

            @Override
			public void onResponse(ReturnVo rv) {
                try {


                    if("200".equals(rv.getStatus())) {
                        if (rv.getData() != null) {
                            address1 = JSONArray.parseArray(rv.getData(), NewAddressItemVo.class);
                            for (int i = 0; i < address1.size(); i++) {
                                arr1.add(address1.get(i).getName());
                            }
                        }

                    }else{
                        if ("403".equals(rv.getStatus())){
                            SPUtils.clear(mContext);
                            MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                            startActivity(new Intent(mContext, LoginActivity.class));

                        }else{
                            MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                        }
                    }

                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
			public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (AppUtil.checkNetWorkStatus(mContext)){
                    MyToast.showToast(mContext,mContext.getString(R.string.data_anomaly));
                }else{
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }

}

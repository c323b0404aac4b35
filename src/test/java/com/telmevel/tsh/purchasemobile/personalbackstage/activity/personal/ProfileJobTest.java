/*
 * Checks the shop's own data screens reached from the personal tab, with a fresh AppDriver for
 * each test and an SmsConsole that catches the verification codes the backend sends. start() opens
 * the main page on the fourth indicator item. fromPersonTab then taps a row of that tab, opens the
 * activity it started and waits for its backend answer. An edit is checked twice: first by its
 * toast and the editing screen finishing, then by opening the screen again from the tab and
 * reading the value now loaded. submitCode reads the code SmsConsole received for a phone, so that
 * code must be sent before it is called.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import static com.telmevel.tsh.purchasemobile.AppDriver.latestToast;
import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.SmsConsole;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.accountregister.FreeRegisterOne;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.ChioceOfferProofDialog;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.ImagePreviewActivity;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The shop's own details from the personal tab: its phone, head picture, logistics address, help and settings. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    private AppDriver app;
    private SmsConsole sms;
    /**
     * The main page opened in start(). fromPersonTab taps rows on it and reads the activities it
     * started, and the sign-out test checks that it finishes.
     */
    private MainPageActivity main;

    @Before
    public void start() throws Exception {
        // The SMS console listens before the app starts, so codes sent during the test reach it.
        // stop() closes it after the app is stopped.
        sms = SmsConsole.listen();
        app = AppDriver.start();
        main = app.mainPage();
        ((FixedIndicatorView) main.findViewById(R.id.moretab_indicator)).getItemView(3).performClick();
        // Selecting the fourth indicator item shows the personal tab, whose rows the tests then
        // find through main.findViewById.
        settle(10);
    }

    @After
    public void stop() {
        app.stop();
        sms.close();
    }

    /** Taps a row of the personal tab and opens the screen it starts. */
    private <T extends Activity> T fromPersonTab(int row, Class<T> type) throws InterruptedException {
        // The row's click starts an activity on main, and the next started intent is opened as
        // type without checking its class, so the row must start exactly that screen.
        main.findViewById(row).performClick();
        T screen = app.open(type, shadowOf(main).getNextStartedActivity());
        settle(20);
        return screen;
    }

    /**
     * Types the code SmsConsole received for phone into the screen's code field and submits it.
     * The callers first tap the send-code button and settle, so the code exists before it is read.
     */
    private void submitCode(Activity screen, String phone) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.login_et_testwords)).setText(sms.codeFor(phone));
        screen.findViewById(R.id.tv_password_submit).performClick();
        settle(20);
    }

    @Test
    public void aNewPhoneNumberCheckedBySmsShowsInTheShopInfo() throws Exception {
        // The shop info shows the current phone masked, keeping the first three and last four
        // digits.
        ShopInfoActivity info = fromPersonTab(R.id.ll_data_manager, ShopInfoActivity.class);
        assertEquals("138****0001", ((TextView) info.findViewById(R.id.tv_phone_number)).getText().toString());
        info.findViewById(R.id.ll_phone_number).performClick();
        // The change goes through two screens: the old number is confirmed by its SMS code, and
        // that screen then starts the one for the new number.
        OldPhoneActivity old = app.open(OldPhoneActivity.class, shadowOf(info).getNextStartedActivity());
        old.findViewById(R.id.btn_send_code).performClick();
        settle(10);
        submitCode(old, "13800000001");
        NewPhoneActivity fresh = app.open(NewPhoneActivity.class, shadowOf(old).getNextStartedActivity());
        // Sending a code while the new number field is empty is refused with a toast.
        fresh.findViewById(R.id.btn_send_code).performClick();
        assertEquals("手机号码不能为空", latestToast());

        ((EditText) fresh.findViewById(R.id.login_et_phone_number)).setText("13900000009");
        // With a number filled in, the code is sent to it and submitted; success shows a toast and
        // finishes the screen.
        fresh.findViewById(R.id.btn_send_code).performClick();
        settle(10);
        submitCode(fresh, "13900000009");
        assertEquals("修改成功", latestToast());
        assertTrue(fresh.isFinishing());

        // Opening the tab row again reads the number back, masked the same way, now showing the
        // new one.
        ShopInfoActivity again = fromPersonTab(R.id.ll_data_manager, ShopInfoActivity.class);
        assertEquals("139****0009", ((TextView) again.findViewById(R.id.tv_phone_number)).getText().toString());
    }

    @Test
    public void aHeadPictureFromTheGalleryIsUploadedAndShown() throws Exception {
        ShopInfoActivity info = fromPersonTab(R.id.ll_data_manager, ShopInfoActivity.class);
        // The picture row's dialog starts the gallery. Answering RESULT_CANCELED with no data must
        // not upload, so no recorded request path starts with //shop/.
        info.findViewById(R.id.rl_shop_info_manage).performClick();
        ((ChioceOfferProofDialog) ShadowDialog.getLatestDialog()).dialog_tv_choice.performClick();
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        settle(10);
        assertTrue(app.server.requests.stream().noneMatch(p -> p.startsWith("//shop/")));

        // pickPhoto from ShopRegistrationJobTest goes through the same dialog with a real image
        // and waits until its upload is recorded.
        ShopRegistrationJobTest.pickPhoto(app, info, info.findViewById(R.id.rl_shop_info_manage));
        assertEquals("头像修改成功", latestToast());

        ShopInfoActivity again = fromPersonTab(R.id.ll_data_manager, ShopInfoActivity.class);
        // Tapping the icon on a newly opened info screen starts the preview with the uploaded
        // picture's URL first in imageList. The preview counts 1/1 for that single image.
        again.findViewById(R.id.shop_icon_info).performClick();
        Intent preview = shadowOf(again).getNextStartedActivity();
        assertTrue(preview.getStringArrayListExtra("imageList").get(0).matches("http://.+/shop/\\w+\\.jpg"));
        ImagePreviewActivity shown = app.open(ImagePreviewActivity.class, preview);
        assertEquals("1/1", ((TextView) shown.findViewById(R.id.image_preview_index)).getText().toString());
    }

    @Test
    public void theLogisticsAddressIsEditedAndKept() throws Exception {
        LogisticsAddressActivity address = fromPersonTab(R.id.ll_wuliu, LogisticsAddressActivity.class);
        // The address screen opens with the saved name, which is then replaced.
        assertEquals("LiMing", ((EditText) address.findViewById(R.id.tv_address_name)).getText().toString());
        ((EditText) address.findViewById(R.id.tv_address_name)).setText("李华");
        ((EditText) address.findViewById(R.id.tv_address_postalcode)).setText("3100");
        // Saving with a four-digit postal code is refused with a toast.
        address.findViewById(R.id.logistics_tv_save).performClick();
        assertEquals("请输入正确的邮编", latestToast());

        ((EditText) address.findViewById(R.id.tv_address_postalcode)).setText("310012");
        // With six digits the save succeeds, shows its toast and finishes the screen.
        address.findViewById(R.id.logistics_tv_save).performClick();
        settle(20);
        assertEquals("修改收货地址成功", latestToast());
        assertTrue(address.isFinishing());

        // Reopened from the tab, the name and postal code come back as saved, and the area text,
        // which was not edited, is unchanged.
        LogisticsAddressActivity again = fromPersonTab(R.id.ll_wuliu, LogisticsAddressActivity.class);
        assertEquals("李华", ((EditText) again.findViewById(R.id.tv_address_name)).getText().toString());
        assertEquals("310012", ((EditText) again.findViewById(R.id.tv_address_postalcode)).getText().toString());
        assertEquals("ZhejiangHangzhouXihu", ((TextView) again.findViewById(R.id.tv_address_dizhi)).getText().toString());
    }

    @Test
    public void theProfileScreenChangesThePhoneAndShowsTheNewOne() throws Exception {
        // No view of the app opens DataManage (the personal tab's row opens ShopInfoActivity): opened with its own intent.
        DataManage data = app.open(DataManage.class, new Intent(main, DataManage.class));
        // The data row starts the newer shop info screen, which shows the masked phone after
        // settling.
        data.findViewById(R.id.rl_data_manage).performClick();
        NewShopInfoActivity info = app.open(NewShopInfoActivity.class, shadowOf(data).getNextStartedActivity());
        settle(20);
        assertEquals("138****0001", ((TextView) info.findViewById(R.id.tv_new_shop_phone)).getText().toString());
        info.findViewById(R.id.ll_new_shop_phone).performClick();
        NewModifyPhoneActvity modify = app.open(NewModifyPhoneActvity.class, shadowOf(info).getNextStartedActivity());
        ((EditText) modify.findViewById(R.id.et_modify_original_phone)).setText("13800000001");
        ((EditText) modify.findViewById(R.id.et_new_modify_phone)).setText("13900000009");
        // Both phone fields are filled and a code is requested. Confirming before the code field
        // is filled is refused with a toast.
        modify.findViewById(R.id.tv_new_modify_gain_code).performClick();
        settle(10);
        modify.findViewById(R.id.tv_new_modify_comfirm).performClick();
        assertEquals("验证码不能为空", latestToast());

        ((EditText) modify.findViewById(R.id.et_new_modify_code)).setText(sms.codeFor("13900000009"));
        modify.findViewById(R.id.tv_new_modify_comfirm).performClick();
        settle(20);
        assertEquals("修改成功", latestToast());
        assertTrue(modify.isFinishing());
        assertEquals("139****0009", ((TextView) info.findViewById(R.id.tv_new_shop_phone)).getText().toString());
    }

    @Test
    public void thePersonalTabOpensHelpAboutUsAndSettingsThatSignOut() throws Exception {
        // Help and about-us are checked by their top bar titles. The exit row opens the settings,
        // which show the masked phone.
        SystemHelpActivity help = fromPersonTab(R.id.ll_help, SystemHelpActivity.class);
        assertEquals("系统帮助", ((TopView) help.findViewById(R.id.system_help_topview)).getMidView().getText().toString());
        AboutUsActivity about = fromPersonTab(R.id.ll_new_person_about_us, AboutUsActivity.class);
        assertEquals("关于我们", ((TopView) about.findViewById(R.id.about_us_topview)).getMidView().getText().toString());
        MySettings settings = fromPersonTab(R.id.tv_exit_out, MySettings.class);
        assertEquals("138****0001", ((TextView) settings.findViewById(R.id.tv_settings_phone_number)).getText().toString());

        // Cancel on the exit dialog hides it. Confirming clears the token saved in SPUtils to the
        // empty string and finishes the main page.
        settings.findViewById(R.id.ll_settings_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_tv_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        settings.findViewById(R.id.ll_settings_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_tv_sure).performClick();
        settle(2);
        assertEquals("", SPUtils.get(settings, "token", ""));
        assertTrue(main.isFinishing());
        // The settings start the login screen. Its register button, then the service row of the
        // first register step, lead to the agreement text.
        LoginActivity login = app.open(LoginActivity.class, shadowOf(settings).getNextStartedActivity());
        login.findViewById(R.id.btn_register_user).performClick();
        FreeRegisterOne register = app.open(FreeRegisterOne.class, shadowOf(login).getNextStartedActivity());
        register.findViewById(R.id.ll_freeregister_service).performClick();
        RegisterAgreementActivity agreement = app.open(RegisterAgreementActivity.class, shadowOf(register).getNextStartedActivity());
        assertTrue(((TextView) agreement.findViewById(R.id.tv_register_agreement)).getText().toString().startsWith("一、总则"));
    }
}

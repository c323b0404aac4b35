/*
 * Drives a newly registered shop through its first jobs, with a fresh AppDriver for each test and
 * the static Const.instance cleared before and after. pickPhoto stands in for the gallery: it
 * answers the pick intent with a small PNG written to the cache. It then polls until one more
 * request under //shop/ has reached the test server. One test fills the registration form, uploads
 * two photos and submits them for audit, then shows that signing in again leads to the
 * waiting-for-audit screen. The other buys an item with no delivery address, fills the address
 * through its area dialogs, then sets a pay password at the cashier and pays with it.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import static com.telmevel.tsh.purchasemobile.AppDriver.awaitNextActivity;
import static com.telmevel.tsh.purchasemobile.AppDriver.latestToast;
import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telmevel.cashierlibrary.view.CashierB2BActivity;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.accountregister.DeliveryGoodsAddressActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.fragment.NewPersonFramgent;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.pay.PayPasswordJobTest;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.ChioceOfferProofDialog;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.ChoiceAddressDialog;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.ChoiceDetailAddressDialog;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.SettingPayPasswordDiaglog;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.WangDinaAuthenticationDiaglog;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsSkuActivity1;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** A new shop (shop003) after signing in: its registration details for audit, its delivery address, its pay password. */
@RunWith(RobolectricTestRunner.class)
public class ShopRegistrationJobTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        // Const.instance is static, so clearing it here and in stop() leaves no value from another
        // test in this one.
        Const.instance = null;
        app = AppDriver.start();
    }

    @After
    public void stop() {
        app.stop();
        Const.instance = null;
    }

    /**
     * Unlike OrderScreens.shown, this returns the first recorded dialog of the type that is still
     * showing, and fails at once when there is none.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /**
     * Picks a photo from the gallery for picture (the gallery answers with a small image in the app's cache) and
     * lets its upload to the object storage finish.
     */
    static void pickPhoto(AppDriver app, Activity screen, View picture) throws Exception {
        // The count of shop uploads before the tap; the wait below ends once it grows.
        int uploads = uploads(app);
        picture.performClick();
        shown(ChioceOfferProofDialog.class).dialog_tv_choice.performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // The dialog's choice must start a gallery pick, which is answered below with the file's
        // URI.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(screen.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 30 bitmap written as PNG serves as the picked photo.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Polls up to 400 times with 25 ms sleeps, 10 seconds in all, until one more shop upload
        // is recorded. If the time runs out, it goes on without failing here.
        for (int i = 0; i < 400 && uploads(app) == uploads; i++) {
            Thread.sleep(25);
        }
        settle(20);
    }

    private static int uploads(AppDriver app) {
        int n = 0;
        // Locks the request list while counting, since pickPhoto reads it while the upload may
        // still be recorded.
        synchronized (app.server.requests) {
            for (String path : app.server.requests) {
                n += path.startsWith("//shop/") ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * The personal tab's root view, found among the main page's fragments; fails when that
     * fragment is not attached.
     */
    private static View personTab(MainPageActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewPersonFramgent) {
                return f.getView();
            }
        }
        throw new AssertionError("no personal tab");
    }

    @Test
    public void registrationDetailsWithTwoPhotosGoToAudit() throws Exception {
        MainPageActivity main = SignInStatesTest.signInNewShop(app);
        // The new shop is asked for verification first, and confirming starts the registration
        // form.
        shown(WangDinaAuthenticationDiaglog.class).are_tv_sure.performClick();
        SubmitRegisterInfoActivity submit = app.open(SubmitRegisterInfoActivity.class, shadowOf(main).getNextStartedActivity());
        settle(20);
        ((EditText) submit.findViewById(R.id.et_sumbit_name)).setText("Chen Jie");
        ((EditText) submit.findViewById(R.id.et_sumbit_id_number)).setText("330106198506120031");
        // Submitting the name and ID number with no photos is refused with a toast saying the
        // upload is not finished.
        submit.findViewById(R.id.tv_sumbit_comfire).performClick();
        assertEquals("店面门头照上传未完成，请稍后重试", latestToast());

        // Each photo is waited for by pickPhoto, so the submit after both starts the auditing
        // screen.
        pickPhoto(app, submit, submit.findViewById(R.id.submit_iv_contract));
        pickPhoto(app, submit, submit.findViewById(R.id.submit_iv_business));
        submit.findViewById(R.id.tv_sumbit_comfire).performClick();
        settle(20);
        Intent next = shadowOf(submit).getNextStartedActivity();
        assertEquals(ApplyAuditingInfoActivity.class.getName(), next.getComponent().getClassName());
        ApplyAuditingInfoActivity applied = app.open(ApplyAuditingInfoActivity.class, next);
        // Advances the main looper's clock by three seconds so that work the auditing screen
        // posted for later runs, and only then is the main page it started opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainPageActivity again = app.open(MainPageActivity.class, shadowOf(applied).getNextStartedActivity());
        settle(20);
        // The personal tab now shows the shop's name and hides the register-now entry.
        assertEquals("Hillside", ((TextView) personTab(again).findViewById(R.id.tv_person_shoplastname)).getText().toString());
        assertEquals(View.GONE, personTab(again).findViewById(R.id.tv_register_now).getVisibility());

        // Signed out from the settings and in again: the shop now waits for its audit.
        personTab(again).findViewById(R.id.tv_exit_out).performClick();
        MySettings settings = app.open(MySettings.class, shadowOf(again).getNextStartedActivity());
        // Confirming the settings' exit starts the login screen.
        settings.findViewById(R.id.ll_settings_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_tv_sure).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Drops the toasts recorded so far before the second sign-in.
        ShadowToast.reset();
        // Signed in again, the same shop is sent to the account-freeze screen, whose title reads
        // pending audit.
        Intent signedIn = awaitNextActivity(app.signIn("shop003", "hill2024"));
        assertEquals(AccountFreezeActivity.class.getName(), signedIn.getComponent().getClassName());
        AccountFreezeActivity waiting = app.open(AccountFreezeActivity.class, signedIn);
        assertEquals("帐号处于待审核状态", ((TopView) waiting.findViewById(R.id.account_freeze_topview)).getMidView().getText().toString());
    }

    @Test
    public void aFirstPurchaseAsksForTheDeliveryAddressThenForAPayPasswordThatPaysTheOrder() throws Exception {
        MainPageActivity main = SignInStatesTest.signInNewShop(app);
        // Buying with no delivery address saved shows a toast asking for one and starts the
        // address form.
        GoodsSkuActivity1 sku = PayPasswordJobTest.buyNow(app, main, "Butter biscuits 500g");
        assertEquals("请先完善收货地址", latestToast());
        DeliveryGoodsAddressActivity address = app.open(DeliveryGoodsAddressActivity.class, shadowOf(sku).getNextStartedActivity());
        settle(10);
        ((EditText) address.findViewById(R.id.deliverygoods_et_shop_name)).setText("Hillside");
        // With only the shop name filled in, saving is refused with the empty-name toast.
        address.findViewById(R.id.deliverygoods_sumbit_btn).performClick();
        assertEquals("姓名不能为空", latestToast());

        ((EditText) address.findViewById(R.id.deliverygoods_et_name)).setText("Chen Jie");
        ((EditText) address.findViewById(R.id.et_deliverygoods_detail_address)).setText("8 Hill Lane");
        address.findViewById(R.id.ll_deliverygoods_area).performClick();
        ChoiceAddressDialog area = shown(ChoiceAddressDialog.class);
        // Picks the first entry of province, city and district in turn, settling after each so
        // that each choice is handled before the next column is clicked.
        for (ListView column : new ListView[]{area.id_province, area.id_city, area.id_district}) {
            column.performItemClick(null, 0, 0);
            settle(10);
        }
        area.tv_choice_address_comfire.performClick();
        address.findViewById(R.id.ll_deliverygoods_town).performClick();
        settle(10);
        // The town dialog takes the second town (index 1) and the first village, and the form then
        // shows both chosen texts.
        ChoiceDetailAddressDialog town = shown(ChoiceDetailAddressDialog.class);
        town.id_town.performItemClick(null, 1, 0);
        settle(10);
        town.id_village.performItemClick(null, 0, 0);
        assertEquals("ZhejiangHangzhouXihu", ((TextView) address.findViewById(R.id.tv_deliverygoods_area)).getText().toString());
        assertEquals("Zhuantang TownXiaoheshan Village", ((TextView) address.findViewById(R.id.tv_deliverygoods_town)).getText().toString());
        // Saving the complete form succeeds and finishes the address screen, leaving the goods
        // screen to submit the order.
        address.findViewById(R.id.deliverygoods_sumbit_btn).performClick();
        settle(20);
        assertEquals("保存成功，请继续购物", latestToast());
        assertTrue(address.isFinishing());

        sku.findViewById(R.id.goods_submit_tv).performClick();
        settle(40);
        CashierB2BActivity cashier = PayPasswordJobTest.toCashier(app, sku);
        settle(20);
        // A shop without a pay password is shown the set-password dialog at the cashier, and the
        // same six digits are typed twice.
        SettingPayPasswordDiaglog setPassword = shown(SettingPayPasswordDiaglog.class);
        ((EditText) setPassword.findViewById(R.id.setting_et_newpass)).setText("135790");
        ((EditText) setPassword.findViewById(R.id.setting_et_newpass_again)).setText("135790");
        setPassword.findViewById(R.id.setting_tv_submit).performClick();
        settle(20);
        assertEquals("支付密码设置成功", latestToast());
        // The password just set pays from the balance, and the latest dialog shows its success
        // view.
        PayPasswordJobTest.payFromBalance(cashier, "135790");
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.rl_success).getVisibility());
    }
}

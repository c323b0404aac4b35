/*
 * Walks the two-step free registration from the login screen. stepOne fills the phone, the county
 * code and the agreement checkbox, and returns the Intent for FreeRegisterTwo. register fills that
 * form, including the SMS code that SmsConsole captured, a shop type, and a town and village
 * picked in ChoiceDetailAddressDialog, and then submits it. start opens the SMS console before the
 * driver, grants fine location and sets an enabled GPS provider with a fixed last-known fix. stop
 * destroys the LocationUtil singleton, stops the driver and closes the console. The tests cover a
 * full registration followed by sign-in, a mismatched confirmation, the area dialog, and an
 * account name taken by an earlier registration.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.accountregister;

import static com.telmevel.tsh.purchasemobile.AppDriver.awaitNextActivity;
import static com.telmevel.tsh.purchasemobile.AppDriver.latestToast;
import static com.telmevel.tsh.purchasemobile.AppDriver.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telmevel.common.utils.SPUtils;
import com.telmevel.tsh.purchasemobile.AppDriver;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.SmsConsole;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.ChoiceAddressDialog;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.ChoiceDetailAddressDialog;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.LocationUtil;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Free registration from the login screen: phone and county code, then the shop form (its area picked in a dialog) with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class FreeRegisterTest {

    private AppDriver app;
    /**
     * Records the SMS codes the app sends, so a test can read the code for a phone with codeFor.
     */
    private SmsConsole sms;

    @Before
    public void start() throws Exception {
        sms = SmsConsole.listen();
        app = AppDriver.start();
        Application context = RuntimeEnvironment.getApplication();
        // Without this permission and an enabled provider, location lookups by the screens get no
        // fix. The fix below gives them a known position.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2467);
        here.setLongitude(120.1301);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @After
    public void stop() {
        // LocationUtil is a singleton from getInstance. Destroying it keeps its state from
        // reaching the next test.
        LocationUtil.getInstance().destroy();
        app.stop();
        sms.close();
    }

    /** From the login screen through step one (phone, county code): the intent of the shop form. */
    private Intent stepOne(String phone, String countyCode) throws InterruptedException {
        // A fresh logged-out login screen is built directly, because registration starts from its
        // register button rather than from a sign-in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_register_user).performClick();
        // The register button's started Intent is read and consumed here to open step one.
        FreeRegisterOne one = app.open(FreeRegisterOne.class, shadowOf(login).getNextStartedActivity());
        ((EditText) one.findViewById(R.id.freeregister_et_phone)).setText(phone);
        settle(10);
        ((EditText) one.findViewById(R.id.freeregister_et_invitationcode)).setText(countyCode);
        ((CheckBox) one.findViewById(R.id.freeregister_checkbox)).setChecked(true);
        // Reset, so the failure message below shows only a toast raised by this click.
        ShadowToast.reset();
        one.findViewById(R.id.next_freeregister_btn).performClick();
        Intent two = awaitNextActivity(one);
        // Returns the form's Intent. Its phone extra is what register later uses to look up the
        // SMS code.
        assertNotNull("step one opened nothing: " + latestToast(), two);
        return two;
    }

    /** Fills the shop form (SMS code from the console), picks a type and a town, and registers. */
    private FreeRegisterTwo register(Intent form, String password, String shopName) throws InterruptedException {
        // Uses the password as its own confirmation, for the usual case where both match.
        return register(form, password, password, shopName);
    }

    private FreeRegisterTwo register(Intent form, String password, String confirmation, String shopName) throws InterruptedException {
        FreeRegisterTwo two = app.open(FreeRegisterTwo.class, form);
        settle(20);
        // Requests the SMS code and waits, so the console has recorded it before codeFor reads it.
        two.findViewById(R.id.freeregister_two_getCode).performClick();
        settle(10);
        ((EditText) two.findViewById(R.id.freeregister_two_password)).setText(password);
        ((EditText) two.findViewById(R.id.freeregister_two_enter_password)).setText(confirmation);
        ((EditText) two.findViewById(R.id.freeregister_two_authcode)).setText(sms.codeFor(form.getStringExtra("phone")));
        ((EditText) two.findViewById(R.id.et_sumbit_shop_name)).setText(shopName);
        ((EditText) two.findViewById(R.id.et_sumbit_contact_name)).setText("Zhao Lei");
        ((EditText) two.findViewById(R.id.et_sumbit_detail_address)).setText("8 Tea Garden Lane");

        two.findViewById(R.id.tv_shop_type).performClick();
        settle(10);
        ListView types = (ListView) two.findViewById(R.id.lv_list_type);
        // Picks the second entry (position 1, id 1) of the shop-type list shown by the type row.
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);

        two.findViewById(R.id.ll_submit_town).performClick();
        settle(10);
        // The town dialog is taken as the latest dialog. The cast fails if another dialog opened
        // after it.
        ChoiceDetailAddressDialog towns = (ChoiceDetailAddressDialog) ShadowDialog.getLatestDialog();
        towns.id_town.performItemClick(towns.id_town.getAdapter().getView(0, null, towns.id_town), 0, 0);
        settle(10);
        // The village list is used only after the settle that follows the town pick. The first
        // town and its first village are chosen.
        towns.id_village.performItemClick(towns.id_village.getAdapter().getView(0, null, towns.id_village), 0, 0);

        // Cleared just before submit, so latestToast afterwards reports only the registration's
        // outcome.
        ShadowToast.reset();
        two.findViewById(R.id.next_freeregistertwo_btn).performClick();
        settle(30);
        return two;
    }

    @Test
    public void aNewShopOwnerRegistersAndThenSignsInWithTheNewAccount() throws Exception {
        Intent form = stepOne("13900000003", "330106");
        FreeRegisterTwo two = register(form, "garden88", "Tea Garden Store");
        String account = ((TextView) two.findViewById(R.id.freeregister_two_user)).getText().toString();
        // The account name is generated and shown on the form, and the later sign-in uses that
        // shown name.
        assertEquals("xh001", account);
        // The town row joins the town and village names with no separator between them.
        assertEquals("Lingyin StreetMaojiabu Village", ((TextView) two.findViewById(R.id.tv_sumbit_town)).getText().toString());
        assertEquals("恭喜您，注册成功", latestToast());
        Intent next = shadowOf(two).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainPageActivity.class.getName(), next.getComponent().getClassName());

        // signed out, the new account signs in from the login screen
        SPUtils.clear(RuntimeEnvironment.getApplication());
        // SPUtils.clear wipes the saved session, so this is a sign-in from scratch with the new
        // account.
        ShadowToast.reset();
        Intent main = awaitNextActivity(app.signIn(account, "garden88"));
        assertNotNull("sign-in refused: " + latestToast(), main);
        assertEquals(MainPageActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void aConfirmationThatDiffersFromThePasswordRegistersNothing() throws Exception {
        FreeRegisterTwo two = register(stepOne("13900000003", "330106"), "garden88", "garden89", "Tea Garden Store");
        assertEquals("两次输入的密码不一致", latestToast());
        // With the confirmation differing, no screen is started after the toast.
        assertNull(shadowOf(two).getNextStartedActivity());
    }

    @Test
    public void theAreaRowPicksTheShopsAreaInItsDialog() throws Exception {
        FreeRegisterTwo two = app.open(FreeRegisterTwo.class, stepOne("13900000006", "320508"));
        settle(20);
        TextView area = (TextView) two.findViewById(R.id.tv_sumbit_area);
        // The area row is already filled before the dialog opens, from the county code 320508
        // given in step one.
        assertEquals("JiangsuSuzhouGusu", area.getText().toString());
        ((EditText) two.findViewById(R.id.freeregister_two_password)).setText("123456");
        two.findViewById(R.id.next_freeregistertwo_btn).performClick();
        // With only the password filled, the too-simple-password toast is what submit reports.
        assertEquals("密码设置过于简单,请重新设置", latestToast());

        two.findViewById(R.id.ll_sumbit_area).performClick();
        ChoiceAddressDialog dialog = (ChoiceAddressDialog) ShadowDialog.getLatestDialog();
        for (ListView column : new ListView[]{dialog.id_province, dialog.id_city, dialog.id_district}) {
            // Each column gets its first entry, in order from province to city to district, with a
            // settle so the next column is filled before it is clicked.
            column.performItemClick(null, 0, 0);
            settle(10);
        }
        dialog.tv_choice_address_comfire.performClick();
        // Confirming writes the picked names, joined with no separator, into the area row. The
        // first entries give ZhejiangHangzhouXihu.
        assertEquals("ZhejiangHangzhouXihu", area.getText().toString());
    }

    @Test
    public void anAccountNameTakenMeanwhileIsRefused() throws Exception {
        Intent first = stepOne("13900000004", "330106");
        // Both step ones finish before either registers, so both forms are offered the same
        // generated name xh001.
        Intent second = stepOne("13900000005", "330106");
        assertEquals("xh001", second.getStringExtra("shopAccount"));
        FreeRegisterTwo done = register(first, "garden88", "First Store");
        assertEquals("恭喜您，注册成功", latestToast());
        assertNotNull(shadowOf(done).getNextStartedActivity());

        // The second form submits the name the first one already registered. It gets the
        // account-exists toast, starts nothing and stays open.
        FreeRegisterTwo late = register(second, "garden99", "Second Store");
        assertEquals("账号已存在", latestToast());
        assertNull(shadowOf(late).getNextStartedActivity());
        assertFalse(late.isFinishing());
    }
}

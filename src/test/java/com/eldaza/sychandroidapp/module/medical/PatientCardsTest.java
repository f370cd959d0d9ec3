/*
 * Drives MainActivity's patients tab, BindPatientActivity and NewlyBuildActivity under Robolectric
 * against the TestHost server, then reads the server back to compare what it holds with what the
 * screens show. Every tap goes through click(), which calls performClick and then lets the main
 * looper run for 100 ms, so posted work and new dialogs are in place before the next check. The
 * forms are filled with Accounts.type, pick and pickDate. agree() drives the agreement screen and
 * feeds its result back to the form, and serverCard() reads card numbers back from the server.
 * TestHost.reset after each test clears the login and server state the tests share.
 */
package com.eldaza.sychandroidapp.module.medical;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldaza.sychandroidapp.R;
import com.eldaza.sychandroidapp.TestHost;
import com.eldaza.sychandroidapp.module.agreement.RegisterAgreementActivity;
import com.eldaza.sychandroidapp.module.main.MainActivity;
import com.eldaza.sychandroidapp.module.main.adapter.MainPagerAdapter;
import com.eldaza.sychandroidapp.module.medical.event.BindPatientSuccessEvent;
import com.eldaza.sychandroidapp.module.user.Accounts;
import com.eldaza.sychandroidapp.utils.SharedPrefUtils;
import com.eldaza.sychandroidapp.utils.library.view.ScrollPickerView;
import com.google.gson.JsonElement;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The patients tab, binding a patient and creating a card, against the server replacement, and the
 * checks the two forms make before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientCardsTest {

    /**
     * One random source for the class; the new-card test uses it for a passport number, so
     * repeated runs send different ids.
     */
    private static final Random RANDOM = new Random();

    /**
     * Runs after every test so that a login, server or preferences left by one test cannot affect
     * the next.
     */
    @After
    public void tearDown() throws Exception {
        TestHost.reset();
    }

    @Test
    public void patientsTabAsksToLogInThenListsCardsShowsCodeAndRefreshes() throws Exception {
        ActivityController<MainActivity> main = mainActivity();
        MedicalFragment tab = tab(main);
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        // While logged out, the list holds a single placeholder row, and the bind button only
        // shows the log-in toast.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(TestHost.texts(list).contains("请先登录"));
        click(tab.getView().findViewById(R.id.btn_bind));
        assertEquals("请先登录", TestHost.toast());

        TestHost.logIn();
        // Four patients, 病人1 to 病人4, are created straight through the server call rather than
        // through the form.
        for (int i = 1; i <= 4; i++) {
            TestHost.post("med/patient/createPatient", "patientName", "病人" + i, "gender", "男", "idCardType", "03", "idCardNo", "",
                    "phone", "13900000000", "birthDate", "19900101");
        }
        // This patient is bound without a card, so its row later shows the get-card button with
        // the code area hidden.
        TestHost.post("med/patient/bindPatient", "patientName", "赵敏", "idCard", "32010219920315432X");
        // Cycling MainActivity's lifecycle is what this test relies on to make the tab load the
        // five patients.
        returnTo(main);
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 5);
        // With five rows the bind button is gone; the single-patient test below expects it to stay
        // visible.
        assertEquals(View.GONE, tab.getView().findViewById(R.id.btn_bind).getVisibility());

        View card = holder(list, "病人1");
        // The card number shown in the row must be both printed in the code dialog and encoded in
        // its image.
        String mcid = TestHost.text(card, R.id.tv_card);
        click(card.findViewById(R.id.Lin_code));
        Dialog code = ShadowDialog.getLatestDialog();
        assertTrue(TestHost.dialogTexts().contains("姓名:病人1 | 门诊号:" + mcid));
        // The dialog's image is decoded back with ZXing and must equal the number shown in the
        // row.
        assertEquals(mcid, decode(((BitmapDrawable) ((ImageView) code.findViewById(R.id.image_card_info)).getDrawable()).getBitmap()));
        click(code.findViewById(R.id.tv_cancel));
        assertFalse(code.isShowing());

        View cardless = holder(list, "赵敏");
        assertEquals(View.GONE, cardless.findViewById(R.id.Lin_code).getVisibility());
        // Getting a card goes through a confirm dialog, and tv_define is its confirming button.
        click(cardless.findViewById(R.id.tv_get_card));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_define));
        // holder() is called again on each poll instead of reusing the view found earlier, so a
        // row that was rebound after the reload is still found.
        TestHost.waitFor(() -> holder(list, "赵敏").findViewById(R.id.Lin_code).getVisibility() == View.VISIBLE);
        // The number the row now shows must be the one the server issued for that patient.
        assertEquals(serverCard("赵敏"), ((TextView) holder(list, "赵敏").findViewById(R.id.tv_card)).getText().toString());
    }

    @Test
    public void aBindEventPostedBeforeThePatientsTabIsTakenByIt() throws Exception {
        TestHost.logIn();
        EventBus.getDefault().postSticky(new BindPatientSuccessEvent());
        mainActivity();
        assertFalse(ShadowLog.getLogsForTag("EventBus").toString().contains("Could not dispatch"));
    }

    @Test
    public void bindFromPatientsTabRefusesBadIdThenListsPatient() throws Exception {
        TestHost.logIn();
        ActivityController<MainActivity> main = mainActivity();
        // Waits until the url_10 preference is no longer empty; that key matches agreement id 10,
        // which this form opens.
        TestHost.waitFor(() -> !"".equals(SharedPrefUtils.getParam("url_10", "")));
        BindPatientActivity bind = startFromAddDialog(main, R.id.btn_bind_card, BindPatientActivity.class);
        // Bind starts disabled. Agreeing ticks the check box, and the later clicks show that it
        // also enables the button.
        assertFalse(bind.findViewById(R.id.btn_bind).isEnabled());
        assertEquals(TestHost.server().url() + "/sychmanager/agreement/10.html", agree(bind, "10", R.id.btn_agree));
        assertTrue(((CheckBox) bind.findViewById(R.id.chb_bindcard)).isChecked());

        Accounts.type(bind, R.id.et_name, "刘洋");
        // A passport-style number under the default id card type fails the 18-character length
        // check with a toast, and the unchanged dialog count shows that no dialog opened.
        Accounts.type(bind, R.id.et_bind_id_card, "E12345678");
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(bind.findViewById(R.id.btn_bind));
        assertEquals("身份证号码长度应该为18位。", TestHost.toast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // Changing the type to passport empties the number field, so the number has to be typed
        // again.
        pick(bind, R.id.et_bind_id_card_status, "护照");
        assertEquals("护照", TestHost.text(bind, R.id.et_bind_id_card_status));
        assertEquals("", TestHost.text(bind, R.id.et_bind_id_card));
        Accounts.type(bind, R.id.et_bind_id_card, "E12345678");
        click(bind.findViewById(R.id.btn_bind));
        // Under passport the same number passes, the server binds the patient, and the form
        // finishes with the success toast.
        TestHost.waitFor(bind::isFinishing);
        assertEquals("绑定成功", TestHost.toast());

        returnTo(main);
        RecyclerView list = tab(main).getView().findViewById(R.id.recycler_view);
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The row joins name, sex and card number with " | ". Sex and card number come from the
        // server, since the form sent only a name and an id.
        assertTrue(TestHost.texts(list).contains("刘洋 | 女 | 0001000126"));
        assertEquals(View.VISIBLE, tab(main).getView().findViewById(R.id.btn_bind).getVisibility());
    }

    @Test
    public void newCardFromPatientsTabShowsNoticeAndListsNewCard() throws Exception {
        String phone = TestHost.logIn();
        ActivityController<MainActivity> main = mainActivity();
        // Waits for url_18, the key that matches notice page 18, which loads after submitting.
        TestHost.waitFor(() -> !"".equals(SharedPrefUtils.getParam("url_18", "")));
        NewlyBuildActivity build = startFromAddDialog(main, R.id.btn_new_card, NewlyBuildActivity.class);
        // The form opens with the logged-in phone already filled in. Choosing passport shows the
        // nationality row.
        assertEquals(phone, TestHost.text(build, R.id.et_newly_phone));
        Accounts.type(build, R.id.et_newly_name, "孙丽");
        pick(build, R.id.et_newly_id_card_status, "护照");
        assertEquals(View.VISIBLE, build.findViewById(R.id.lin_nationality).getVisibility());
        // P followed by an eight-digit number from 10000000 to 99999999; for example, nextInt
        // returning 5 gives P10000005.
        Accounts.type(build, R.id.et_newly_id_card, "P" + (10000000 + RANDOM.nextInt(90000000)));
        pick(build, R.id.et_newly_sex, "女");
        // The month counts from 0, so 2 becomes March and the field reads 1990-03-15.
        pickDate(build, 1990, 2, 15);
        assertEquals("1990-03-15", TestHost.text(build, R.id.et_newly_id_birthday));
        Accounts.type(build, R.id.et_newly_address, "北京市东城区1号");
        assertEquals(TestHost.server().url() + "/sychmanager/agreement/11.html", agree(build, "11", R.id.btn_agree));

        // Submitting opens a dialog whose WebView loads notice page 18. Closing it with tv_cancel
        // finishes the form.
        click(build.findViewById(R.id.btn_newly_bind));
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.web_view) != null);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(TestHost.server().url() + "/sychmanager/agreement/18.html",
                shadowOf((WebView) notice.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(notice.findViewById(R.id.tv_cancel));
        assertTrue(build.isFinishing());

        returnTo(main);
        RecyclerView list = tab(main).getView().findViewById(R.id.recycler_view);
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 1);
        String card = serverCard("孙丽");
        // The server's card number for the new patient has ten digits and must appear in the row.
        assertTrue(card.matches("\\d{10}"));
        assertTrue(TestHost.texts(list).contains("孙丽 | 女 | " + card));
    }

    @Test
    public void bindFormChecksStopAtFirstFault() throws Exception {
        BindPatientActivity bind = Robolectric.buildActivity(BindPatientActivity.class).setup().get();
        click(bind.findViewById(R.id.chb_bindcard));
        // Refusing the agreement leaves the box unticked and bind disabled. Ticking the box by
        // hand then lets the submits reach the form's own checks.
        agree(bind, "10", R.id.btn_refuse);
        assertFalse(((CheckBox) bind.findViewById(R.id.chb_bindcard)).isChecked());
        assertFalse(bind.findViewById(R.id.btn_bind).isEnabled());
        click(bind.findViewById(R.id.chb_bindcard));
        int dialogs = ShadowDialog.getShownDialogs().size();
        // Each submit shows a single toast for the first failing check, so the fields are filled
        // one at a time to reach each later check in order.
        assertEquals("病人姓名不能为空", submit(bind, R.id.btn_bind));
        Accounts.type(bind, R.id.et_name, "张伟");
        assertEquals("证件号码不能为空", submit(bind, R.id.btn_bind));
        Accounts.type(bind, R.id.et_bind_id_card, "110101198001011233");
        // The number is 18 characters long but still fails the validity check.
        assertEquals("身份证无效，不是合法的身份证号码。", submit(bind, R.id.btn_bind));
        // Changing the type empties the number, so the empty-number check fires again.
        pick(bind, R.id.et_bind_id_card_status, "港澳居民同行证");
        assertEquals("证件号码不能为空", submit(bind, R.id.btn_bind));
        // The one extra dialog is the type picker opened by pick(); none of the refused submits
        // opened a dialog.
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void newCardFormChecksAndIdNumberFillsSexAndBirthday() throws Exception {
        NewlyBuildActivity build = Robolectric.buildActivity(NewlyBuildActivity.class).setup().get();
        click(build.findViewById(R.id.chb_newly_bind_card));
        assertEquals("病人姓名不能为空", submit(build, R.id.btn_newly_bind));
        Accounts.type(build, R.id.et_newly_name, "小明");
        assertEquals("证件号码不能为空", submit(build, R.id.btn_newly_bind));
        Accounts.type(build, R.id.et_newly_id_card, "110101201506010028");
        // While the number is invalid, the sex field stays empty.
        assertEquals("身份证无效，不是合法的身份证号码。", submit(build, R.id.btn_newly_bind));
        assertEquals("", TestHost.text(build, R.id.et_newly_sex));

        // With only the last character changed, the number passes. Under the usual 18-digit id
        // rule, the even 17th digit gives 女 and digits 7 to 14 give 2015-06-01. The form fills
        // both and locks the sex field.
        Accounts.type(build, R.id.et_newly_id_card, "110101201506010029");
        assertEquals("女", TestHost.text(build, R.id.et_newly_sex));
        assertFalse(build.findViewById(R.id.et_newly_sex).isEnabled());
        assertEquals("2015-06-01", TestHost.text(build, R.id.et_newly_id_birthday));
        // The 2015 birth date shows the guardian block. Setting the 1990 date at the end hides it
        // again.
        assertEquals(View.VISIBLE, build.findViewById(R.id.lin_guardian_info).getVisibility());
        assertEquals("手机号不能为空", submit(build, R.id.btn_newly_bind));
        Accounts.type(build, R.id.et_newly_phone, "13912345678");
        assertEquals("请输入病人居住地址", submit(build, R.id.btn_newly_bind));
        Accounts.type(build, R.id.et_newly_address, "北京市东城区1号");
        assertEquals("监护人姓名不能为空", submit(build, R.id.btn_newly_bind));
        Accounts.type(build, R.id.et_newly_guardian_name, "王芳");
        assertEquals("监护人手机号不能为空", submit(build, R.id.btn_newly_bind));
        Accounts.type(build, R.id.et_newly_guardian_phone, "1391234");
        assertEquals("请输入11位手机号", submit(build, R.id.btn_newly_bind));
        Accounts.type(build, R.id.et_newly_guardian_phone, "13912345679");
        assertEquals("监护人证件号不能为空", submit(build, R.id.btn_newly_bind));
        // 17 characters fails the guardian id length check.
        Accounts.type(build, R.id.et_newly_guardian_idCard, "11010119900307001");
        assertEquals("身份证号码长度应该为18位。", submit(build, R.id.btn_newly_bind));

        // Under this permit type, sex and birthday are not read from the number, so they become
        // required. The form asks for them before it complains about the emptied number.
        pick(build, R.id.et_newly_id_card_status, "台湾居民同行证");
        assertEquals("", TestHost.text(build, R.id.et_newly_id_card));
        assertEquals("病人性别不能为空", submit(build, R.id.btn_newly_bind));
        pick(build, R.id.et_newly_sex, "男");
        assertEquals("病人生日不能为空", submit(build, R.id.btn_newly_bind));
        pickDate(build, 1990, 2, 15);
        assertEquals(View.GONE, build.findViewById(R.id.lin_guardian_info).getVisibility());
    }

    /** The card number the server holds for this user's patient of that name. */
    private static String serverCard(String name) throws Exception {
        // Posts the bound-patients query and scans its data array by name. The first match wins,
        // and finding no match fails the test.
        for (JsonElement patient : TestHost.post("query/patient/bindPatients").getAsJsonArray("data")) {
            if (name.equals(patient.getAsJsonObject().get("name").getAsString())) {
                return patient.getAsJsonObject().get("mcid").getAsString();
            }
        }
        throw new AssertionError(name + " not bound");
    }

    private ActivityController<MainActivity> mainActivity() throws Exception {
        // TestHost.server() is called before setup. idle() then lets the work MainActivity posted
        // during setup run.
        TestHost.server();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main;
    }

    /** The patients tab: the second page of MainActivity's pager. */
    private static MedicalFragment tab(ActivityController<MainActivity> main) {
        return (MedicalFragment) ((MainPagerAdapter) ((ViewPager) main.get().findViewById(R.id.viewPager)).getAdapter()).getItem(1);
    }

    /** Back on the main screen after another screen covered it. */
    private static void returnTo(ActivityController<MainActivity> main) {
        main.pause().stop().restart().start().resume();
    }

    private <T extends Activity> T startFromAddDialog(ActivityController<MainActivity> main, int button, Class<T> screen) {
        // Opens the add dialog from the tab's bind button and taps the requested option.
        // TestHost.start then builds the activity that MainActivity asked to start.
        click(tab(main).getView().findViewById(R.id.btn_bind));
        click(ShadowDialog.getLatestDialog().findViewById(button));
        return TestHost.start(main.get(), screen);
    }

    /** Opens the agreement screen from the form, taps agree or refuse, hands its result back; returns the page it loaded. */
    private static String agree(Activity form, String agreementId, int button) {
        click(form.findViewById(R.id.tv_agreement));
        // The form must have started RegisterAgreementActivity for a result, carrying the expected
        // agreement id in the id extra.
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(RegisterAgreementActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(agreementId, request.intent.getStringExtra("id"));
        // Robolectric does not start the requested activity by itself, so it is built here from
        // the same intent.
        RegisterAgreementActivity agreement = Robolectric.buildActivity(RegisterAgreementActivity.class, request.intent).setup().get();
        click(agreement.findViewById(button));
        assertTrue(agreement.isFinishing());
        // Passes the agreement's result code and result intent back to the form, the way the
        // system would on return.
        shadowOf(form).receiveResult(request.intent, shadowOf(agreement).getResultCode(), shadowOf(agreement).getResultIntent());
        // Returns the page the agreement WebView loaded, for the caller to compare with the server
        // address.
        return shadowOf((WebView) agreement.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** Opens a field's ScrollPickerView dialog, taps the row with that label and confirms. */
    private static void pick(Activity form, int field, String label) {
        click(form.findViewById(field));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestHost.texts(dialog.getWindow().getDecorView());
        ScrollPickerView picker = dialog.findViewById(R.id.scroll_picker_view);
        for (int i = 0; i < picker.getChildCount(); i++) {
            // Rows are matched by their tag, not by their visible text, and every matching row is
            // clicked. The confirm button is tapped even when no row matched.
            if (label.equals(picker.getChildAt(i).getTag())) {
                click(picker.getChildAt(i));
            }
        }
        click(dialog.findViewById(R.id.tv_determine));
    }

    /** Opens the birth date picker, sets the date (month from 0) and taps 完成. */
    private static void pickDate(NewlyBuildActivity form, int year, int month, int day) {
        click(form.findViewById(R.id.et_newly_id_birthday));
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Only the first DatePicker in the dialog is set, and the confirm button is found by its
        // 完成 text.
        TestHost.views(root, DatePicker.class).get(0).updateDate(year, month, day);
        click(TestHost.withText(root, "完成"));
    }

    private static View holder(RecyclerView list, String name) {
        TestHost.texts(list);
        // Looks only at the child views currently attached to the list, and compares tv_name
        // exactly.
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            if (name.equals(TestHost.text(card, R.id.tv_name))) {
                return card;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies the bitmap into one ARGB int per pixel, row by row with a stride equal to the
        // width. The pixels are wrapped as a luminance source and binarized, and MultiFormatReader
        // tries its supported formats. A bitmap with no readable code makes decode throw
        // NotFoundException.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /** Clicks the form's send button and returns the toast it shows. */
    private static String submit(Activity form, int button) {
        // Toasts are reset first, so the toast returned can only come from this click.
        ShadowToast.reset();
        click(form.findViewById(button));
        return TestHost.toast();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void idle() {
        // Only tasks due within 100 ms of looper time run here, so anything posted further ahead
        // still waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}

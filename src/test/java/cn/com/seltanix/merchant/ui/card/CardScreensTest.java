/*
 * Robolectric tests of shop certification and of binding or editing a shop's bank card, run
 * against the server that ServerRule starts fresh for each test. The shop screens, menus, pickers,
 * photo results, scans and confirm dialogs are driven through helpers shared from
 * EditShopActivityTest and LoggedIn. The certification screen hands its data on as a Certification
 * in JSON, which bindIntent builds directly so the card form can be tested alone. Outcomes are
 * checked in the server's JSON data, mainly the shops array and the shopCards entries. The app
 * cache is cleared after each test so login state does not leak.
 */
package cn.com.seltanix.merchant.ui.card;

import static cn.com.seltanix.merchant.ui.shop.EditShopActivityTest.choice;
import static cn.com.seltanix.merchant.ui.shop.EditShopActivityTest.choose;
import static cn.com.seltanix.merchant.ui.shop.EditShopActivityTest.confirm;
import static cn.com.seltanix.merchant.ui.shop.EditShopActivityTest.loggedIn;
import static cn.com.seltanix.merchant.ui.shop.EditShopActivityTest.menu;
import static cn.com.seltanix.merchant.ui.shop.EditShopActivityTest.photo;
import static cn.com.seltanix.merchant.ui.shop.EditShopActivityTest.pick;
import static cn.com.seltanix.merchant.ui.shop.EditShopActivityTest.scanned;
import static cn.com.seltanix.merchant.ui.shop.EditShopActivityTest.shopScreen;
import static cn.com.seltanix.merchant.ui.main.LoggedIn.tapSeen;
import static cn.com.seltanix.merchant.ui.main.LoggedIn.laidOut;
import static cn.com.seltanix.merchant.ui.main.LoggedIn.recycler;
import static cn.com.seltanix.merchant.ui.main.LoggedIn.shownMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnotia.cn.utill.cache.ACache;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seltanix.common.bean.Shop;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.bean.Certification;
import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.main.LoggedIn;
import cn.com.seltanix.merchant.ui.scan.ScanCodeActivity;
import cn.com.seltanix.merchant.ui.shop.ShopListActivity;

@RunWith(RobolectricTestRunner.class)
public class CardScreensTest {
    /**
     * Each test gets a server with fresh data, so binding a card in one test does not change
     * another.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearCache() {
        // Clears the app's cache after each test, so login state from one test does not leak into
        // the next.
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /**
     * Sets the field's text directly, without key events, just as a typed value would end up.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** What the certification screen hands on: the person, the shop and the two ID photos. */
    private Intent bindIntent() {
        // Type "1" is what the certification screen passes when opened from a shop's menu, as
        // certificationTakesNameIdAndPhotos asserts.
        return bindIntent("1");
    }

    /** The same with the shop's type as the certification screen got it ("" when opened after editing the profile). */
    private Intent bindIntent(String type) {
        // Filled as the certification screen would fill it after a successful check.
        Certification c = new Certification();
        c.setReal_name("张二店");
        c.setIdCard("510104199003035674");
        c.setShopQRCode("QR20002");
        c.setSupplementInfo("");
        c.setType(type);
        // The photo URLs point at the test server's files, so the bind screen can load them.
        c.setFace(server.server.url() + "/files/idface_QR20001.png");
        c.setBack(server.server.url() + "/files/idback_QR20001.png");
        // Passed as a JSON string under the "Certification" extra, the same key the first test
        // reads back from the real screen.
        return new Intent(RuntimeEnvironment.getApplication(), BindBankCardActivity.class)
                .putExtra("Certification", new Gson().toJson(c));
    }

    /** Taps the "添加图片" of a photo area, shown beside its caption. */
    private static void tapPhoto(android.app.Activity screen, int area, String caption) {
        android.view.View box = screen.findViewById(area);
        // Checks that the caption sits in the area's parent before tapping, so the wrong photo
        // area is not tapped by mistake.
        assertNotNull(caption, LoggedIn.findText((android.view.View) box.getParent(), caption));
        // tapSeen taps the view as a user would once it is on screen.
        tapSeen(LoggedIn.findText(box, "添加图片"));
    }

    private JsonObject card(String shopQRCode) {
        // A linear search of the server's shopCards for the shop's code; it returns null when the
        // shop has no card.
        for (com.google.gson.JsonElement e : server.server.data.getAsJsonArray("shopCards")) {
            if (shopQRCode.equals(e.getAsJsonObject().get("shopQRCode").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** A shop with no card: "立即绑卡" asks for the owner's name, ID number and both ID photos. */
    @Test
    public void certificationTakesNameIdAndPhotos() throws Exception {
        // Opens the screen of the shop at index 1, which has no card, and expects menu entry 2 to
        // start certification.
        Intent next = menu(shopScreen(server, 1), 2, CertificationActivity.class);
        CertificationActivity cert = Robolectric.buildActivity(CertificationActivity.class, next).setup().get();
        type(cert, R.id.real_name, "张二店");
        type(cert, R.id.id_card, "510104199003035674");
        tapPhoto(cert, R.id.face_of_identity_card, "身份证正面照");
        // Hands the screen a camera result; the screen uploads it and stores the returned URL as
        // the face photo, which the wait then checks for.
        cert.takeSuccess(photo("face.png"));
        assertTrue(ServerRule.idleUntil(() -> cert.getP().getFace() != null, 10_000));
        tapPhoto(cert, R.id.back_of_identity_card, "身份证反面照");
        cert.takeSuccess(photo("back.png"));
        assertTrue(ServerRule.idleUntil(() -> cert.getP().getBack() != null, 10_000));
        cert.findViewById(R.id.commit).performClick();

        // Commit starts the card form instead of sending anything to the server itself.
        Intent bind = LoggedIn.started(cert, BindBankCardActivity.class);
        Certification handed = new Gson().fromJson(bind.getStringExtra("Certification"), Certification.class);
        assertEquals("QR20002", handed.getShopQRCode());
        assertEquals("1", handed.getType());
        assertEquals("510104199003035674", handed.getIdCard());
        // Uploads are numbered in order on the fresh server: the face photo went up first and got
        // U100001, and the back photo got U100002.
        assertTrue(handed.getFace().endsWith("/uploads/U100001.png"));
        assertTrue(handed.getBack().endsWith("/uploads/U100002.png"));
    }

    /**
     * The card, phone, bank, area, sub-branch and the card photo bind the shop's card; here
     * reached after editing the profile (立即绑卡), which opens certification without the shop's type.
     */
    @Test
    public void bindingACardBindsTheShop() throws Exception {
        loggedIn();
        // The empty type is the case reached after editing the profile.
        BindBankCardActivity bind = Robolectric.buildActivity(BindBankCardActivity.class, bindIntent("")).setup().get();
        // The adapter's one row is the card photo that the form asks for.
        assertTrue(ServerRule.idleUntil(() -> bind.getAdapter().getItemCount() == 1, 10_000));
        // Each picker is opened and its first option taken, bank before sub-branch and province
        // before city, because the sub-branch choices depend on the bank picked first.
        bind.findViewById(R.id.bank).performClick();
        pick(bind, 0);
        bind.findViewById(R.id.province).performClick();
        pick(bind, 0);
        bind.findViewById(R.id.city).performClick();
        pick(bind, 0);
        bind.findViewById(R.id.sub_bank).performClick();
        pick(bind, 0);
        assertEquals("工商银行幸福路支行", ((TextView) bind.findViewById(R.id.sub_bank)).getText().toString());
        type(bind, R.id.bank_card, "6217000010001112223");
        type(bind, R.id.cell, "13800000001");
        RecyclerView rows = recycler(bind.findViewById(R.id.recycler));
        laidOut(rows);
        assertEquals("*银行卡正面照", ((TextView) rows.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // Taps the add-image area inside the first row, the row captioned for the card photo.
        tapSeen(LoggedIn.findText(rows.getChildAt(0).findViewById(R.id.image_layout), "添加图片"));
        // The first upload of this test, so the server names it U100001, the value the extras
        // check expects.
        bind.takeSuccess(photo("card.png"));
        assertTrue(ServerRule.idleUntil(() -> bind.getAdapter().getDataSource().get(0).getValue() != null, 10_000));
        bind.findViewById(R.id.agree).performClick();
        bind.findViewById(R.id.sure).performClick();
        // The success dialog is confirmed before the server data is read.
        confirm("提交成功");

        // Index 1 is the shop bound here; its isBinding changes from "0", as the form-checks test
        // shows, to "1".
        assertEquals("1", server.server.data.getAsJsonArray("shops").get(1).getAsJsonObject().get("isBinding").getAsString());
        JsonObject card = card("QR20002");
        assertNotNull(card);
        assertEquals("6217000010001112223", card.get("bankCardNo").getAsString());
        // SB0101 is the first sub-branch in the server's list, the one picked above.
        assertEquals("SB0101", card.get("bankId").getAsString());
        assertEquals("张二店", card.get("realName").getAsString());
        assertTrue(card.getAsJsonArray("extras").get(0).getAsJsonObject().get("value").getAsString().endsWith("/uploads/U100001.png"));
    }

    /** A shop with a card: after its sticker is scanned, the card form shows the card; a new phone is saved. */
    @Test
    public void editingTheBoundCard() throws Exception {
        // The shop at index 0 already has a card, so menu entry 2 opens the scanner instead of
        // certification.
        Intent scan = menu(shopScreen(server, 0), 2, ScanCodeActivity.class);
        // The scanned sticker names shop QR20001, whose card is loaded into the edit form.
        ScanCodeActivity scanner = scanned(scan, "https://merchant.shop.example/qr/QR20001");
        Intent next = LoggedIn.started(scanner, EditBankCardActivity.class);
        EditBankCardActivity edit = Robolectric.buildActivity(EditBankCardActivity.class, next).setup().get();
        // The form fills in only after the card's answer arrives, so the wait is on the sub-branch
        // text.
        assertTrue(ServerRule.idleUntil(() -> "工商银行幸福路支行".contentEquals(((TextView) edit.findViewById(R.id.sub_bank)).getText()), 10_000));
        assertEquals("成都市", ((TextView) edit.findViewById(R.id.city)).getText().toString());
        assertEquals("张店主", ((TextView) edit.findViewById(R.id.real_name)).getText().toString());
        type(edit, R.id.cell, "13800000011");
        edit.findViewById(R.id.agree).performClick();
        edit.findViewById(R.id.sure).performClick();
        confirm("提交成功");

        // A successful save starts the shop list; reading its intent also confirms that the save
        // finished.
        LoggedIn.started(edit, ShopListActivity.class);
        assertEquals("13800000011", card("QR20001").get("bankReservedPhone").getAsString());
        // Only the phone was edited, so the card number stays unchanged on the server.
        assertEquals("6222020200112233445", card("QR20001").get("bankCardNo").getAsString());
    }

    /**
     * The checks of the certification and card forms, first failure named: name, ID number (its
     * check digit), the photos (the form is kept as a draft, offered back on the next opening);
     * card number and its length, phone and its form, the agreement, the sub-branch (and a bank
     * before its sub-branches).
     */
    @Test
    public void certificationAndCardFormChecks() throws Exception {
        loggedIn();
        // Opened directly with a shop code and type, without going through a shop screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertificationActivity.class)
                .putExtra("shopQRCode", "QR20002").putExtra("type", "1");
        CertificationActivity cert = Robolectric.buildActivity(CertificationActivity.class, intent).setup().get();
        cert.findViewById(R.id.commit).performClick();
        assertEquals("请输入姓名", shownMessage());
        type(cert, R.id.real_name, "张二店");
        // Differs from the valid number only in its last digit, which the check digit test
        // rejects.
        type(cert, R.id.id_card, "510104199003035671");
        cert.findViewById(R.id.commit).performClick();
        assertEquals("请输入正确的身份证号", shownMessage());
        type(cert, R.id.id_card, "510104199003035674");
        cert.findViewById(R.id.commit).performClick();
        assertEquals("请上传身份证正面照", shownMessage());
        // A second opening of the same shop offers the saved draft; choice reads the offered
        // answer, and choose takes it, restoring the typed name.
        CertificationActivity again = Robolectric.buildActivity(CertificationActivity.class, intent).setup().get();
        assertEquals("是", choice(again));
        choose(again);
        assertEquals("张二店", ((TextView) again.findViewById(R.id.real_name)).getText().toString());

        BindBankCardActivity bind = Robolectric.buildActivity(BindBankCardActivity.class, bindIntent()).setup().get();
        assertTrue(ServerRule.idleUntil(() -> bind.getAdapter().getItemCount() == 1, 10_000));
        // Each row gives card number, phone and the expected message; the rows fix the failures
        // one at a time, in the order the form checks them.
        String[][] steps = {{"", "", "请输入银行卡号"}, {"622202", "", "请输入正确的银行卡号"},
                {"6217000010001112223", "", "请输入手机号"}, {"6217000010001112223", "12800000001", "请输入正确的手机号"},
                {"6217000010001112223", "13800000001", "请阅读并同意协议"}};
        for (String[] step : steps) {
            type(bind, R.id.bank_card, step[0]);
            type(bind, R.id.cell, step[1]);
            bind.findViewById(R.id.sure).performClick();
            assertEquals(step[2], shownMessage());
        }
        // The agreement is the last check before the sub-branch, so a sub-branch is still missing.
        bind.findViewById(R.id.agree).performClick();
        bind.findViewById(R.id.sure).performClick();
        assertEquals("请选择开户支行", shownMessage());
        bind.findViewById(R.id.sub_bank).performClick();
        // With no bank chosen, tapping the sub-branch asks for a bank first instead of opening a
        // list.
        assertEquals("请选择银行卡", shownMessage());
        // None of the failed submits bound the shop on the server.
        assertEquals("0", server.server.data.getAsJsonArray("shops").get(1).getAsJsonObject().get("isBinding").getAsString());
    }
}

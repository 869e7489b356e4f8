package cn.com.seltanix.merchant.ui.shop;

import static cn.com.seltanix.merchant.ui.main.LoggedIn.laidOut;
import static cn.com.seltanix.merchant.ui.main.LoggedIn.recycler;
import static cn.com.seltanix.merchant.ui.main.LoggedIn.shownMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnotia.cn.utill.cache.ACache;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seltanix.common.bean.Shop;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.card.EditBankCardActivity;
import cn.com.seltanix.merchant.ui.main.LoggedIn;
import cn.com.seltanix.merchant.ui.scan.ScanCodeActivity;

@RunWith(RobolectricTestRunner.class)
public class EditShopActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearCache() {
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /**
     * The shopkeeper logged in through the login screen, up to the start of the home (not opened:
     * its requests would outlive the test).
     */
    public static void loggedIn() throws Exception {
        assertNotNull(ServerRule.nextStarted(LoggedIn.login("13800000001", "Shop2024a"), 30_000));
    }

    /** The shopkeeper logged in, and the screen a shop-list row opens for the given shop record. */
    public static ShopActivity shopScreen(ServerRule server, int index) throws Exception {
        loggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Shop shop = new Gson().fromJson(server.server.data.getAsJsonArray("shops").get(index), Shop.class);
        return Robolectric.buildActivity(ShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("shop", shop)).setup().get();
    }

    /** Taps the shopkeeper's menu entry at position and returns the screen it starts. */
    public static Intent menu(ShopActivity shop, int position, Class<?> next) throws Exception {
        shop.findViewById(R.id.head_bar_right).performClick();
        pick(shop, position);
        return LoggedIn.started(shop, next);
    }

    /** Waits for the screen's bottom picker and taps its row at position. */
    public static void pick(Activity screen, int position) throws Exception {
        assertTrue(ServerRule.idleUntil(() -> shown(screen, d -> recycler(d.getWindow().getDecorView()) != null) != null, 10_000));
        RecyclerView items = recycler(shown(screen, d -> recycler(d.getWindow().getDecorView()) != null).getWindow().getDecorView());
        laidOut(items);
        items.getChildAt(position).performClick();
    }

    /** The scanner as a screen starts it, having read the given code. */
    public static ScanCodeActivity scanned(Intent scan, String code) {
        ScanCodeActivity scanner = Robolectric.buildActivity(ScanCodeActivity.class, scan).setup().get();
        scanner.handleDecode(code);
        return scanner;
    }

    /** A small picture as the photo picker hands it back. */
    public static TResult photo(String name) throws Exception {
        // FileProvider keeps the folders of the first test that used it; each test has its own.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new TResult(new TImage(f.getAbsolutePath()));
    }

    /** Waits for the message, then confirms the alert showing it. */
    public static void confirm(String message) throws Exception {
        assertTrue(message + " / " + shownMessage(), ServerRule.idleUntil(() -> message.equals(shownMessage()), 10_000));
        ((AlertDialog) shown(null, d -> d instanceof AlertDialog && shadowOf((AlertDialog) d).getMessage() != null
                && message.contentEquals(shadowOf((AlertDialog) d).getMessage()))).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private EditShopActivity loaded(Intent intent) throws Exception {
        EditShopActivity edit = Robolectric.buildActivity(EditShopActivity.class, intent).setup().get();
        assertTrue(ServerRule.idleUntil(() -> "锦江区".contentEquals(text(edit, R.id.district)), 10_000));
        return edit;
    }

    /** The confirming button's label of the screen's two-button dialog shown last; null when none shows. */
    public static String choice(Activity screen) {
        Dialog d = shown(screen, x -> x.findViewById(R.id.common_alert_dialog_sure) != null);
        return d == null ? null : ((TextView) d.findViewById(R.id.common_alert_dialog_sure)).getText().toString();
    }

    /** Taps the confirming button of that dialog. */
    public static void choose(Activity screen) {
        shown(screen, x -> x.findViewById(R.id.common_alert_dialog_sure) != null).findViewById(R.id.common_alert_dialog_sure).performClick();
    }

    /** The newest showing dialog of the screen that matches (the home behind opens dialogs of its own). */
    public static Dialog shown(Activity screen, java.util.function.Predicate<Dialog> matches) {
        java.util.List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            Dialog d = all.get(i);
            android.content.Context c = d.getContext();
            while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            if (d.isShowing() && (screen == null || c == screen) && matches.test(d)) return d;
        }
        return null;
    }

    private static CharSequence text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText();
    }

    /**
     * The shop menu's "修改店铺信息" asks for the shop's QR sticker, then opens the profile
     * with its areas; a new alias and shop picture are saved, and the next step offers the card.
     */
    @Test
    public void scanningTheStickerOpensTheProfileAndSavesIt() throws Exception {
        ShopActivity shop = shopScreen(server, 0);
        Intent scan = menu(shop, 1, ScanCodeActivity.class);
        Intent next = LoggedIn.started(scanned(scan, "https://merchant.shop.example/qr/QR20001"), EditShopActivity.class);
        EditShopActivity edit = loaded(next);
        assertEquals("张记便利店", text(edit, R.id.shop_name).toString());
        assertEquals("成都市", text(edit, R.id.city).toString());

        ((TextView) edit.findViewById(R.id.shop_aliases)).setText("张记总店");
        View shopPicture = edit.findViewById(R.id.shop_image_relative);
        assertNotNull(LoggedIn.findText((View) shopPicture.getParent(), "店铺门头照片"));
        LoggedIn.tapSeen(shopPicture);
        edit.takeSuccess(photo("shop.png"));
        assertTrue(ServerRule.idleUntil(() -> String.valueOf(edit.getP().getShopImage()).endsWith("/uploads/U100001.png"), 10_000));
        edit.findViewById(R.id.agree).performClick();
        edit.findViewById(R.id.sure).performClick();
        confirm("提交成功");

        JsonObject record = server.server.data.getAsJsonArray("shops").get(0).getAsJsonObject();
        assertEquals("张记总店", record.get("alias").getAsString());
        assertEquals("四川省-成都市-锦江区-幸福路1号", record.get("address").getAsString());
        assertTrue(record.get("headerImgUrl").getAsString().endsWith("/uploads/U100001.png"));
        assertTrue(ServerRule.idleUntil(() -> "修改绑卡信息".equals(choice(edit)), 5_000));
        choose(edit);
        Intent card = LoggedIn.started(edit, EditBankCardActivity.class);
        assertEquals("QR20001", ((Shop) card.getSerializableExtra("shop")).getShopQRCode());
    }

    /**
     * The profile form's checks before saving (the first missing field is named; then the
     * agreement; then the area, cleared by picking another province), a sticker of another shop,
     * and the draft: "保存" keeps it and the next opening offers it back.
     */
    @Test
    public void formChecksStickerAndDraft() throws Exception {
        ShopActivity shop = shopScreen(server, 0);
        Intent scan = menu(shop, 1, ScanCodeActivity.class);
        ScanCodeActivity scanner = scanned(scan, "https://merchant.shop.example/qr/QR20002");
        assertEquals("您所选择的店铺与您扫描的二维码信息不符", shownMessage());
        assertFalse(scanner.isFinishing());

        EditShopActivity edit = loaded(scan);
        int[] fields = {R.id.shop_name, R.id.shop_aliases, R.id.shop_cell, R.id.business_license_id};
        String[] asks = {"请输入店铺名", "请输入店铺别名", "请输入店铺联系电话", "请输入营业执照号"};
        for (int i = 0; i < fields.length; i++) {
            CharSequence kept = text(edit, fields[i]);
            ((TextView) edit.findViewById(fields[i])).setText("");
            edit.findViewById(R.id.sure).performClick();
            assertEquals(asks[i], shownMessage());
            ((TextView) edit.findViewById(fields[i])).setText(kept);
        }
        edit.findViewById(R.id.sure).performClick();
        assertEquals("请阅读并同意协议", shownMessage());
        edit.findViewById(R.id.agree).performClick();
        edit.findViewById(R.id.province).performClick();
        pick(edit, 1);
        assertEquals("重庆市", text(edit, R.id.province).toString());
        assertEquals("城市", text(edit, R.id.city).toString());
        edit.findViewById(R.id.sure).performClick();
        assertEquals("请填写店铺地址", shownMessage());

        ((TextView) edit.findViewById(R.id.shop_name)).setText("张记草稿店");
        edit.findViewById(R.id.save).performClick();
        assertEquals("保存成功", shownMessage());
        EditShopActivity again = Robolectric.buildActivity(EditShopActivity.class, scan).setup().get();
        assertTrue(ServerRule.idleUntil(() -> "是".equals(choice(again)), 10_000));
        choose(again);
        assertTrue(ServerRule.idleUntil(() -> "重庆市".contentEquals(text(again, R.id.province)), 10_000));
        assertEquals("张记草稿店", text(again, R.id.shop_name).toString());
        // the area lookups of the restored draft end before the server does
        assertTrue(ServerRule.idleUntil(() -> shown(again, d -> d instanceof android.app.ProgressDialog) == null, 10_000));
        assertEquals("张记便利店", server.server.data.getAsJsonArray("shops").get(0).getAsJsonObject().get("name").getAsString());
    }
}

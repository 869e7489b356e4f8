/*
 * Tests the goods screens the way a user works them. goods() opens PosGoodsActivity with the SHOP
 * JSON as its "shop" extra and waits for the first ten tobacco rows. From there each test taps
 * rows, head-bar menus, dialogs and keypads. tapRow hands back the intent a row started, and the
 * test builds the detail or edit activity from it. Results are checked in the server's "shopGoods"
 * array through owned and shopGoods. Every dialog step acts on ShadowDialog.getLatestDialog, so it
 * must happen before another dialog opens.
 */
package cn.com.seltanix.merchant.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.main.LoggedIn;
import com.galnotia.cn.utill.cache.ACache;

/** The goods screens as the home screen's "goods_manage" tile opens them (PosGoodsActivity with the shop as JSON). */
@RunWith(RobolectricTestRunner.class)
public class GoodsScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The cache is emptied after every test, so no state kept in ACache carries over from one test
     * to the next.
     */
    @After
    public void clearCache() {
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /**
     * The shop every screen works on. Its shopQRCode is also the one that owned counts shop goods
     * under.
     */
    private static final String SHOP = "{\"shopQRCode\":\"QR20001\",\"name\":\"张记便利店\",\"custId\":\"510100000011\"}";

    private static PosGoodsActivity goods() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosGoodsActivity.class).putExtra("shop", SHOP);
        PosGoodsActivity a = Robolectric.buildActivity(PosGoodsActivity.class, intent).setup().get();
        // The first page of the tobacco tab is expected to hold ten rows; the load-more step later
        // brings it to twelve.
        assertTrue(ServerRule.idleUntil(() -> a.adapter.getItemCount() == 10, 10_000));
        return a;
    }

    /** Tobacco tab, load-more, name search, price sort, then the non-tobacco tab. */
    @Test
    public void listSearchSortAndPage() throws Exception {
        PosGoodsActivity a = goods();
        assertEquals(View.VISIBLE, a.findViewById(R.id.hint).getVisibility());
        assertEquals("46.00", a.adapter.getDataSource().get(0).getBoxPrice());

        RecyclerView list = a.getViewBinding().recycler.getRecyclerView();
        // Scrolling far past the end asks for the next page, which takes the list from 10 rows to
        // 12.
        list.scrollBy(0, 100_000);
        assertTrue(ServerRule.idleUntil(() -> a.adapter.getItemCount() == 12, 10_000));

        ((EditText) a.findViewById(R.id.search_view_edit)).setText("中华");
        // A search for the name "中华" leaves two rows.
        a.findViewById(R.id.search_view_search).performClick();
        assertTrue(ServerRule.idleUntil(() -> a.adapter.getItemCount() == 2, 10_000));

        // The head bar's right button opens the sort menu. Sorting by unit price, descending, must
        // put "中华(软)" first.
        a.findViewById(R.id.head_bar_right).performClick();
        tapText(ShadowDialog.getLatestDialog(), "单价降序");
        assertTrue(ServerRule.idleUntil(() -> "中华(软)".equals(a.adapter.getDataSource().get(0).getName()), 10_000));

        // The non-tobacco tab fills a separate adapter, normalGoodsAdapter, with five rows.
        a.findViewById(R.id.pos_goods_not_tobacco).performClick();
        assertTrue(ServerRule.idleUntil(() -> a.normalGoodsAdapter.getItemCount() == 5, 10_000));
    }

    /** A tobacco the shop does not sell: add it; then change the pack price of one it sells. */
    @Test
    public void tobaccoAddAndChangePrices() throws Exception {
        PosGoodsActivity a = goods();
        // Row 2 is a tobacco the shop does not sell, so its detail screen shows the add button.
        Intent detail = tapRow(a, 2);
        assertEquals(TobaccoGoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        TobaccoGoodsDetailsActivity t = Robolectric.buildActivity(TobaccoGoodsDetailsActivity.class, detail).setup().get();
        assertEquals(View.VISIBLE, t.findViewById(R.id.add_shop_goods).getVisibility());
        t.findViewById(R.id.add_shop_goods).performClick();
        confirm("创建成功");
        assertTrue(t.isFinishing());
        // Only the sum is checked, so the two bar codes together must come to two shop goods after
        // the add.
        assertEquals(2, owned("6901000001005") + owned("6901000001006"));

        // Row 0 is a tobacco the shop already sells; its shop goods code is SG00002.
        Intent sold = tapRow(a, 0);
        TobaccoGoodsDetailsActivity s = Robolectric.buildActivity(TobaccoGoodsDetailsActivity.class, sold).setup().get();
        s.findViewById(R.id.head_bar_right).performClick();
        tapText(ShadowDialog.getLatestDialog(), "修改条售价");
        Dialog amount = ShadowDialog.getLatestDialog();
        // The keys 4, 8, 0, '.' and 5 are typed. The screen then shows "480.5元/条" and the server
        // stores "480.50".
        type(amount, "480.5");
        amount.findViewById(R.id.amount_dialog_key_sure).performClick();
        assertTrue(ServerRule.idleUntil(() -> "480.5元/条".contentEquals(((TextView) s.findViewById(R.id.tobacco_pack_price)).getText()), 10_000));
        assertEquals("480.50", shopGoods("SG00002").get("price").getAsString());
    }

    /** A non-tobacco article the shop does not sell yet: add it; then change the stock of one it sells (a whole number). */
    @Test
    public void normalAddAndChangeStock() throws Exception {
        PosGoodsActivity a = goods();
        a.findViewById(R.id.pos_goods_not_tobacco).performClick();
        assertTrue(ServerRule.idleUntil(() -> a.normalGoodsAdapter.getItemCount() == 5, 10_000));
        // A value of -1 means not found yet. The loop keeps the first row whose shop goods code is
        // empty, which is taken as unsold, and the row of SG00003.
        int unsold = -1, sold = -1;
        for (int i = 0; i < 5; i++) {
            String code = a.normalGoodsAdapter.getDataSource().get(i).getNormalShopGoodsCode();
            if (code.isEmpty() && unsold < 0) unsold = i;
            if ("SG00003".equals(code)) sold = i;
        }
        String bar = a.normalGoodsAdapter.getDataSource().get(unsold).getBarCode();
        GoodsDetailsActivity g = Robolectric.buildActivity(GoodsDetailsActivity.class, tapRow(a, unsold)).setup().get();
        g.findViewById(R.id.head_bar_right).performClick();
        tapText(ShadowDialog.getLatestDialog(), "添加成为本店商品");
        // The add must create exactly one shop goods entry with that bar code.
        assertTrue(ServerRule.idleUntil(() -> owned(bar) == 1, 10_000));

        GoodsDetailsActivity s = Robolectric.buildActivity(GoodsDetailsActivity.class, tapRow(a, sold)).setup().get();
        int before = shopGoods("SG00003").get("stock").getAsInt();
        // a stock is whole: "12.5" is not taken (nor saved as another number)
        s.findViewById(R.id.head_bar_right).performClick();
        tapText(ShadowDialog.getLatestDialog(), "修改商品库存");
        Dialog typed = ShadowDialog.getLatestDialog();
        type(typed, "12.5");
        typed.findViewById(R.id.amount_dialog_key_sure).performClick();
        // The condition never holds, so the call only lets 500 ms of work run before the stock is
        // compared. Its result is ignored.
        ServerRule.idleUntil(() -> false, 500);
        assertEquals(before, shopGoods("SG00003").get("stock").getAsInt());
        // A refused stock value leaves the detail screen open.
        assertFalse(s.isFinishing());

        s.findViewById(R.id.head_bar_right).performClick();
        tapText(ShadowDialog.getLatestDialog(), "修改商品库存");
        Dialog amount = ShadowDialog.getLatestDialog();
        type(amount, "60");
        amount.findViewById(R.id.amount_dialog_key_sure).performClick();
        confirm("修改成功");
        assertTrue(s.isFinishing());
        assertEquals(60, shopGoods("SG00003").get("stock").getAsInt());
    }

    /**
     * "添加商品" on the non-tobacco tab: a typed tobacco bar code is refused; a code scanned in the
     * form is looked up, fills the article, and it is saved.
     */
    @Test
    public void createNormalGoods() throws Exception {
        PosGoodsActivity a = goods();
        a.findViewById(R.id.pos_goods_not_tobacco).performClick();
        assertTrue(ServerRule.idleUntil(() -> a.normalGoodsAdapter.getItemCount() == 5, 10_000));
        a.findViewById(R.id.head_bar_right).performClick();
        tapText(ShadowDialog.getLatestDialog(), "添加商品");
        // Waits for the activity that "添加商品" starts and returns its intent.
        Intent edit = ServerRule.nextStarted(a, 5_000);
        assertEquals(PosEditGoodActivty.class.getName(), edit.getComponent().getClassName());
        PosEditGoodActivty e = Robolectric.buildActivity(PosEditGoodActivty.class, edit).setup().get();

        EditText code = e.findViewById(R.id.good_code);
        EditText name = e.findViewById(R.id.good_name);
        code.requestFocus();
        code.setText("6901000001001");
        // Moving focus off the code field makes the screen check the typed code. A tobacco bar
        // code is refused, and focus goes back to the code field.
        e.findViewById(R.id.good_price).requestFocus();
        confirm("该商品条码对应的是烟品，不能添加或修改信息。");
        assertTrue(code.hasFocus());

        // the form's own 扫码: the scanned code is looked up and fills the article
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        LoggedIn.tapSeen(e.findViewById(R.id.scan_code));
        // The scanned code is given back as the result of the scanner that the form's scan button
        // started.
        shadowOf(e).receiveResult(ServerRule.nextStarted(e, 5_000), Activity.RESULT_OK, new Intent().putExtra("result", "6920459905012"));
        assertTrue(ServerRule.idleUntil(() -> "双汇王中王火腿肠".contentEquals(name.getText()), 10_000));
        // Once the lookup has filled in the name, the name field can no longer be edited.
        assertFalse(name.isEnabled());
        assertEquals("1.50", ((EditText) e.findViewById(R.id.good_price)).getText().toString());
        e.findViewById(R.id.sure).performClick();
        confirm("创建商品成功");
        assertTrue(e.isFinishing());
        assertEquals(1, owned("6920459905012"));
    }

    /**
     * The new article's price: asked for when empty, cut to 2 decimals as typed, refused at 0
     * ("0.004" is cut to "0.00") and by the server above 9999999.99; the least price, 0.01, is saved.
     */
    @Test
    public void newGoodsPriceFormatAndBounds() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosEditGoodActivty.class).putExtra("shop", SHOP);
        PosEditGoodActivty e = Robolectric.buildActivity(PosEditGoodActivty.class, intent).setup().get();
        EditText code = e.findViewById(R.id.good_code);
        EditText price = e.findViewById(R.id.good_price);
        code.requestFocus();
        code.setText("6970000000002");
        // Moving focus off the code field starts the lookup. The test waits until the name field
        // is enabled before typing into it.
        price.requestFocus();
        assertTrue(ServerRule.idleUntil(((EditText) e.findViewById(R.id.good_name))::isEnabled, 10_000));
        ((EditText) e.findViewById(R.id.good_name)).setText("散装花生");
        ((EditText) e.findViewById(R.id.good_unit)).setText("斤");

        e.findViewById(R.id.sure).performClick();
        confirm("请输入商品价格");
        price.setText("12.345");
        // The price is cut as it is typed, not rounded: "12.345" becomes "12.34".
        assertEquals("12.34", price.getText().toString());
        price.setText("0.004");
        assertEquals("0.00", price.getText().toString());
        e.findViewById(R.id.sure).performClick();
        confirm("商品价格必须大于0");
        // 12345678 is above 9999999.99. The screen lets it through and the server refuses it, so
        // no shop goods are created.
        price.setText("12345678");
        e.findViewById(R.id.sure).performClick();
        confirm("创建商品失败：价格须为不小于0、最多两位小数的数字");
        assertEquals(0, owned("6970000000002"));

        price.setText("0.01");
        e.findViewById(R.id.sure).performClick();
        confirm("创建商品成功");
        assertTrue(e.isFinishing());
        assertEquals(1, owned("6970000000002"));
        // The least price is stored exactly as "0.01".
        for (com.google.gson.JsonElement g : server.server.data.getAsJsonArray("shopGoods")) {
            if ("6970000000002".equals(g.getAsJsonObject().get("barCode").getAsString())) assertEquals("0.01", g.getAsJsonObject().get("price").getAsString());
        }
    }

    /** A scanned bar code on the non-tobacco tab: a sold one is listed; an unknown one offers to add it. */
    @Test
    public void scanFindsOrOffersToAdd() throws Exception {
        PosGoodsActivity a = goods();
        a.findViewById(R.id.pos_goods_not_tobacco).performClick();
        assertTrue(ServerRule.idleUntil(() -> a.normalGoodsAdapter.getItemCount() == 5, 10_000));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        a.findViewById(R.id.search_scan_view_scan).performClick();
        Intent scan = ServerRule.nextStarted(a, 5_000);
        assertNotNull(scan);
        // This code belongs to an article the shop sells, so the list narrows to that one row,
        // "自制卤蛋".
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "2000000000017"));
        assertTrue(ServerRule.idleUntil(() -> a.normalGoodsAdapter.getItemCount() == 1, 10_000));
        assertEquals("自制卤蛋", a.normalGoodsAdapter.getDataSource().get(0).getName());

        a.findViewById(R.id.search_scan_view_scan).performClick();
        scan = ServerRule.nextStarted(a, 5_000);
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "6970000000009"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        confirmWith("未查询到店铺商品,是否立即添加？", "是");
        Intent edit = ServerRule.nextStarted(a, 5_000);
        assertEquals(PosEditGoodActivty.class.getName(), edit.getComponent().getClassName());
        // The edit screen gets the scanned code inside its "normalGoods" extra.
        assertTrue(edit.getExtras().getString("normalGoods").contains("6970000000009"));
    }

    //------------------------------------------------------------------ helpers

    /** Types on the keypad's keys as a user does, each touched where it shows; the first replaces the amount shown. */
    private static void type(Dialog keypad, String keys) {
        for (char k : keys.toCharArray()) {
            // Maps each character to a key id name, for example '.' to amount_dialog_key_point and
            // '4' to amount_dialog_key_4. The id is looked up at run time with getIdentifier.
            String key = k == '.' ? "amount_dialog_key_point" : "amount_dialog_key_" + k;
            LoggedIn.tapSeen(keypad.findViewById(keypad.getContext().getResources().getIdentifier(key, "id", keypad.getContext().getPackageName())));
        }
        // The field must show exactly the typed keys, which proves that the first key replaced the
        // amount shown before.
        assertEquals(keys, ((EditText) keypad.findViewById(R.id.amount_dialog_edit)).getText().toString());
    }

    /**
     * Works like confirm, but taps the named button and does not pause afterwards.
     */
    private static void confirmWith(String msg, String button) throws Exception {
        assertTrue(msg, ServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && LoggedIn.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), msg) != null, 10_000));
        tapText(ShadowDialog.getLatestDialog(), button);
    }

    private static Intent tapRow(Activity a, int position) throws Exception {
        RecyclerView list = ((PosGoodsActivity) a).getViewBinding().recycler.getRecyclerView();
        // The row is scrolled into view first, because findViewHolderForAdapterPosition returns
        // null for a row that is not laid out.
        list.scrollToPosition(position);
        ServerRule.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2_000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent next = ServerRule.nextStarted(a, 5_000);
        assertNotNull(next);
        return next;
    }

    /** Waits for the prompt with the given message and taps its button. */
    private static void confirm(String msg) throws Exception {
        assertTrue(msg, ServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && LoggedIn.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), msg) != null, 10_000));
        tapText(ShadowDialog.getLatestDialog(), "确定");
        // The condition never holds, so the call only gives the tap's work 300 ms to run.
        ServerRule.idleUntil(() -> false, 300);
    }

    private static void tapText(Dialog dialog, String text) throws Exception {
        // Waits up to 2 s for the text to appear. If it is still missing, the assertion fails with
        // the text as its message.
        ServerRule.idleUntil(() -> LoggedIn.findText(dialog.getWindow().getDecorView(), text) != null, 2_000);
        View v = LoggedIn.findText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }


    /**
     * Counts the shop goods of shop QR20001 that have this bar code. Duplicates are counted too,
     * so a result of 1 shows that a single entry was created.
     */
    private int owned(String bar) {
        int n = 0;
        for (com.google.gson.JsonElement e : server.server.data.getAsJsonArray("shopGoods")) {
            JsonObject g = e.getAsJsonObject();
            if ("QR20001".equals(g.get("shopQRCode").getAsString()) && bar.equals(g.get("barCode").getAsString())) n++;
        }
        return n;
    }

    /**
     * Returns the server's entry with this shop goods code, or null when there is none.
     */
    private JsonObject shopGoods(String code) {
        for (com.google.gson.JsonElement e : server.server.data.getAsJsonArray("shopGoods")) {
            if (code.equals(e.getAsJsonObject().get("shopGoodsCode").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }
}

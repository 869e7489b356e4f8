/*
 * Walks the shopkeeper's shop list, shop screen, shop details and add-employee screens, and an
 * employee's view of their own shop, under Robolectric against ServerRule's fake server. Screens
 * are reached as a user would reach them: LoggedIn.main logs in and opens the home, a tap starts
 * the next activity, and LoggedIn.started returns that Intent, which Robolectric.buildActivity
 * then uses to create the real next screen. shopList and firstShop chain these steps for the
 * shopkeeper. Asynchronous loads are awaited with ServerRule.idleUntil, and results are checked
 * both on screen and in the server's JSON records. ACache is cleared after every test.
 */
package cn.com.seltanix.merchant.ui.shop;

import static cn.com.seltanix.merchant.ui.main.LoggedIn.laidOut;
import static cn.com.seltanix.merchant.ui.main.LoggedIn.recycler;
import static cn.com.seltanix.merchant.ui.main.LoggedIn.shownMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.main.LoggedIn;
import cn.com.seltanix.merchant.ui.main.MainActivity;
import com.galnotia.cn.utill.cache.ACache;
import com.seltanix.common.bean.Shop;

@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearCache() {
        // The cached login would otherwise carry over into the next test's login.
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /** The shopkeeper's shop list, from the mine tab's shop entry; a row opens that shop. */
    private ShopListActivity shopList() throws Exception {
        MainActivity main = LoggedIn.main("13800000001", "Shop2024a");
        LoggedIn.tab(main, "我的");
        main.findViewById(R.id.mine_shop).performClick();
        // The mine tab's shop entry opens the list for a shopkeeper; compare the employee case
        // below, where it opens the details instead.
        Intent list = LoggedIn.started(main, ShopListActivity.class);
        ShopListActivity shops = Robolectric.buildActivity(ShopListActivity.class, list).setup().get();
        // The shops load asynchronously; the logged-in shopkeeper owns two, and the tests below
        // rely on that count.
        assertTrue(ServerRule.idleUntil(() -> shops.getAdapter().getItemCount() == 2, 10_000));
        return shops;
    }

    /** The shop the first row of the list opens. */
    private ShopActivity firstShop(ShopListActivity shops) throws Exception {
        // The list view wraps its RecyclerView, so the inner view is taken to reach the rows.
        RecyclerView rows = ((cn.droidlover.xrecyclerview.XRecyclerContentLayout) shops.findViewById(R.id.shop_list)).getRecyclerView();
        // Without a layout pass the RecyclerView has no child views, and getChildAt(0) would
        // return null.
        laidOut(rows);
        rows.getChildAt(0).performClick();
        Intent next = LoggedIn.started(shops, ShopActivity.class);
        // The row hands the whole shop to the next screen as a serializable "shop" extra; the
        // first row is the shop with QR20001.
        assertEquals("QR20001", ((Shop) next.getSerializableExtra("shop")).getShopQRCode());
        return Robolectric.buildActivity(ShopActivity.class, next).setup().get();
    }



    @Test
    public void shopkeeperListsOwnShops() throws Exception {
        ShopListActivity shops = shopList();
        assertEquals("张记便利店", shops.getAdapter().getDataSource().get(0).getName());
        assertEquals("张记二店", shops.getAdapter().getDataSource().get(1).getName());
        // the rows show, not the empty state over them
        assertFalse(LoggedIn.findText(shops.getWindow().getDecorView(), "暂无店铺").isShown());
        assertTrue(((cn.droidlover.xrecyclerview.XRecyclerContentLayout) shops.findViewById(R.id.shop_list)).getRecyclerView().isShown());
    }

    @Test
    public void shopShowsEmployeesAndFiresOne() throws Exception {
        ShopActivity shop = firstShop(shopList());
        assertEquals("张记便利店", ((TextView) shop.findViewById(R.id.shop_name)).getText().toString());
        // The employee list loads asynchronously after the screen opens; this shop has one
        // employee.
        assertTrue(ServerRule.idleUntil(() -> shop.getAdapter().getItemCount() == 1, 10_000));
        assertEquals("李店员", shop.getAdapter().getDataSource().get(0).getRealName());

        RecyclerView employees = shop.findViewById(R.id.employee_list);
        laidOut(employees);
        employees.getChildAt(0).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Tapping an employee opens a two-button dialog whose confirming button is labelled for
        // dismissal.
        assertEquals("解雇", ((TextView) confirm.findViewById(R.id.common_alert_dialog_sure)).getText().toString());
        confirm.findViewById(R.id.common_alert_dialog_sure).performClick();
        // Once the last employee is removed, the whole list is hidden.
        assertTrue(ServerRule.idleUntil(() -> employees.getVisibility() == View.GONE, 10_000));
        JsonObject shopRecord = server.server.data.getAsJsonArray("shops").get(0).getAsJsonObject();
        assertEquals(0, shopRecord.getAsJsonArray("employees").size());
    }

    @Test
    public void shopMenuAddsAnEmployee() throws Exception {
        ShopActivity shop = firstShop(shopList());
        shop.findViewById(R.id.head_bar_right).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // The head-bar menu is a bottom dialog; its RecyclerView is found inside the dialog's
        // window and laid out before its rows are read.
        RecyclerView items = recycler(menu.getWindow().getDecorView());
        laidOut(items);
        assertEquals("添加店员", ((TextView) items.getChildAt(0).findViewById(R.id.bottom_select_dialog_item_text)).getText().toString());
        items.getChildAt(0).performClick();
        Intent next = LoggedIn.started(shop, AddEmployeeActivity.class);

        AddEmployeeActivity addScreen = Robolectric.buildActivity(AddEmployeeActivity.class, next).setup().get();
        ((TextView) addScreen.findViewById(R.id.real_name)).setText("周新员");
        ((TextView) addScreen.findViewById(R.id.cell)).setText("13800000009");
        addScreen.findViewById(R.id.head_bar_right).performClick();
        assertTrue(ServerRule.idleUntil(() -> "添加成功".equals(shownMessage()), 10_000));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(ServerRule.idleUntil(addScreen::isFinishing, 2_000));
        JsonObject shopRecord = server.server.data.getAsJsonArray("shops").get(0).getAsJsonObject();
        assertEquals(2, shopRecord.getAsJsonArray("employees").size());

        // A second shop screen built from the same Intent reloads the employees from the server,
        // with the new one in the second row.
        ShopActivity again = Robolectric.buildActivity(ShopActivity.class, shop.getIntent()).setup().get();
        assertTrue(ServerRule.idleUntil(() -> again.getAdapter().getItemCount() == 2, 10_000));
        assertEquals("13800000009", again.getAdapter().getDataSource().get(1).getCell());
    }

    @Test
    public void shopDetailsShowTheSettlementAccount() throws Exception {
        ShopActivity shop = firstShop(shopList());
        LoggedIn.tapSeen(LoggedIn.findText(shop.getWindow().getDecorView(), "查看店铺详情 〉"));
        Intent next = LoggedIn.started(shop, ShopDeitalActivity.class);
        ShopDeitalActivity details = Robolectric.buildActivity(ShopDeitalActivity.class, next).setup().get();
        // The settlement card number arrives asynchronously, and the account section is visible to
        // the shopkeeper.
        assertTrue(ServerRule.idleUntil(() -> "6222020200112233445".contentEquals(((TextView) details.findViewById(R.id.bank_card)).getText()), 10_000));
        assertEquals(View.VISIBLE, details.findViewById(R.id.account_linear).getVisibility());
        assertEquals("张记便利店", ((TextView) details.findViewById(R.id.shop_name)).getText().toString());
    }

    /** An employee's shop entry shows the shop they work in, without its account. */
    @Test
    public void employeeSeesOwnShopDetails() throws Exception {
        MainActivity main = LoggedIn.main("13800000002", "Clerk2024b");
        LoggedIn.tab(main, "我的");
        main.findViewById(R.id.mine_shop).performClick();
        // For an employee the shop entry goes straight to the details screen, with no list in
        // between.
        Intent next = LoggedIn.started(main, ShopDeitalActivity.class);
        ShopDeitalActivity details = Robolectric.buildActivity(ShopDeitalActivity.class, next).setup().get();
        assertTrue(ServerRule.idleUntil(() -> "张记便利店".contentEquals(((TextView) details.findViewById(R.id.shop_name)).getText()), 10_000));
        // An employee's details hide the account section and leave the card number empty.
        assertEquals(View.GONE, details.findViewById(R.id.account_linear).getVisibility());
        assertFalse(((TextView) details.findViewById(R.id.bank_card)).getText().length() > 0);
    }

    /**
     * The add-employee form's checks: the name is asked first, then the phone; a phone the
     * server refuses (a shopkeeper's) is shown and adds no one, and the screen stays.
     */
    @Test
    public void addEmployeeFormChecks() throws Exception {
        // A login is needed, but the add screen is built directly with a Shop that carries only
        // the QR code.
        LoggedIn.main("13800000001", "Shop2024a");
        Shop shop = new Shop();
        shop.setShopQRCode("QR20001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddEmployeeActivity.class);
        intent.putExtra("shop", shop);
        AddEmployeeActivity add = Robolectric.buildActivity(AddEmployeeActivity.class, intent).setup().get();
        TextView name = add.findViewById(R.id.real_name);
        TextView cell = add.findViewById(R.id.cell);

        // The name is checked first, even when a phone is filled in; the phone is checked only
        // once the name is present.
        add.findViewById(R.id.head_bar_right).performClick();
        assertEquals("请输入员工真实姓名", shownMessage());
        cell.setText("13800000009");
        add.findViewById(R.id.head_bar_right).performClick();
        assertEquals("请输入员工真实姓名", shownMessage());
        name.setText("周新员");
        cell.setText("");
        add.findViewById(R.id.head_bar_right).performClick();
        assertEquals("请输入员工手机号", shownMessage());
        // Four members before and after show that none of the rejected submissions added anyone.
        assertEquals(4, server.server.data.getAsJsonArray("members").size());

        // This phone belongs to a shopkeeper, so the server refuses it, and the shop keeps its
        // single employee.
        cell.setText("13800000003");
        add.findViewById(R.id.head_bar_right).performClick();
        assertTrue(ServerRule.idleUntil(() -> "该手机号已注册为店主，不能添加为店员".equals(shownMessage()), 10_000));
        assertEquals(4, server.server.data.getAsJsonArray("members").size());
        assertEquals(1, server.server.data.getAsJsonArray("shops").get(0).getAsJsonObject().getAsJsonArray("employees").size());
        assertFalse(add.isFinishing());
    }

}

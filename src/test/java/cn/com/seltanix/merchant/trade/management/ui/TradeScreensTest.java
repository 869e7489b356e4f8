package cn.com.seltanix.merchant.trade.management.ui;

import static cn.com.seltanix.merchant.ui.main.LoggedIn.laidOut;
import static cn.com.seltanix.merchant.ui.main.LoggedIn.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.trade.management.adapter.TradeMessageAdapter;
import cn.com.seltanix.merchant.trade.management.bean.PriceInquiry;
import cn.com.seltanix.merchant.ui.main.LoggedIn;
import cn.com.seltanix.merchant.ui.main.MainActivity;
import cn.com.seltanix.merchant.ui.main.NewHomeFragmentTest;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import com.galnotia.cn.utill.cache.ACache;
import com.seltanix.base.ui.WebActivity;

@RunWith(RobolectricTestRunner.class)
public class TradeScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearCache() {
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /** The ordering account's home, on its trade-service page. */
    private static MainActivity tradeService() throws Exception {
        MainActivity main = LoggedIn.main("510100000001", "Order2024c");
        // the home's tiles are in before the user turns to the trade page
        assertTrue(ServerRule.idleUntil(() -> String.valueOf(ACache.getInstance(main).get("TradeServiceViewHome")).contains("price_inquiry"), 30_000));
        main.findViewById(R.id.trade_management).performClick();
        assertTrue(ServerRule.idleUntil(() -> NewHomeFragmentTest.texts(main.getWindow().getDecorView()).contains("价格查询"), 30_000));
        return main;
    }

    /** Taps the home tile with the given name and opens the screen it starts. */
    public static <T extends android.app.Activity> T tile(MainActivity main, String name, Class<T> screen) throws Exception {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // the home may still be rebuilding its pages from a later answer: try until the tile is there
        assertTrue(name, ServerRule.idleUntil(() -> {
            try {
                return tapTile(main.getWindow().getDecorView(), name);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 10_000));
        return Robolectric.buildActivity(screen, LoggedIn.started(main, screen)).setup().get();
    }

    /**
     * Taps the tile with the given name; a tile on a grid row below the page's height is scrolled
     * to first, as the user would (the grid lays out only the rows in view).
     */
    public static boolean tapTile(View root, String name) throws Exception {
        if (NewHomeFragmentTest.click(root, name)) return true;
        List<RecyclerView> grids = new ArrayList<>();
        recyclers(root, grids);
        for (int end = 1; end >= 0; end--) {
            for (RecyclerView grid : grids) {
                if (grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0) {
                    grid.scrollToPosition(end == 1 ? grid.getAdapter().getItemCount() - 1 : 0);
                }
            }
            ServerRule.idleUntil(() -> false, 300);
            if (NewHomeFragmentTest.click(root, name)) return true;
        }
        return false;
    }

    private static void recyclers(View v, List<RecyclerView> into) {
        if (v instanceof RecyclerView && v.isShown() && !(v.getParent() instanceof androidx.viewpager2.widget.ViewPager2)) into.add((RecyclerView) v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) recyclers(((android.view.ViewGroup) v).getChildAt(i), into);
        }
    }

    /**
     * The price lookup of the shop's area, cheapest first as its sort shows, trade prices
     * hidden; the next page on scrolling, a name search, the descending sort and the trade prices
     * shown, each price with its caption.
     */
    @Test
    public void priceLookupPagesSearchesSortsAndShowsTradePrices() throws Exception {
        PriceInquiryActivity prices = tile(tradeService(), "价格查询", PriceInquiryActivity.class);
        assertTrue(ServerRule.idleUntil(() -> prices.getAdapter().getItemCount() == 10, 10_000));
        assertEquals("红塔山(经典)", prices.getAdapter().getDataSource().get(0).getItemName());
        assertNull(prices.getAdapter().getDataSource().get(0).getPackPriceTrade());

        assertTrue(((CompoundButton) prices.findViewById(R.id.price_ascending)).isChecked());
        RecyclerView list = ((XRecyclerContentLayout) prices.findViewById(R.id.recycler)).getRecyclerView();
        assertTrue(NewHomeFragmentTest.texts(list).contains("零售价\n7.00元/包"));
        assertFalse(NewHomeFragmentTest.texts(list).contains("批发价"));
        list.scrollBy(0, 100_000);
        assertTrue(ServerRule.idleUntil(() -> prices.getAdapter().getItemCount() == 12, 10_000));
        assertEquals("黄金叶(天叶)", prices.getAdapter().getDataSource().get(11).getItemName());
        // the last page is in: no more pages are asked for
        list.scrollBy(0, 100_000);
        ServerRule.idleUntil(() -> false, 500);
        assertEquals(12, prices.getAdapter().getItemCount());

        ((EditText) prices.findViewById(R.id.search_view_edit)).setText("中华");
        prices.findViewById(R.id.search_view_search).performClick();
        assertTrue(ServerRule.idleUntil(() -> names(prices).equals(List.of("中华(硬)", "中华(软)")), 10_000));
        LoggedIn.onScreen(prices.getWindow().getDecorView(), "价格降序").performClick();
        assertTrue(ServerRule.idleUntil(() -> names(prices).equals(List.of("中华(软)", "中华(硬)")), 10_000));

        prices.findViewById(R.id.head_bar_right).performClick();
        RecyclerView menu = recycler(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        laidOut(menu);
        assertEquals("显示批发价", NewHomeFragmentTest.texts(menu.getChildAt(1)).trim());
        menu.getChildAt(1).performClick();
        assertTrue(ServerRule.idleUntil(() -> prices.getAdapter().getDataSource().get(0).getPackPriceTrade() != null, 10_000));
        PriceInquiry soft = prices.getAdapter().getDataSource().get(0);
        assertEquals(Long.valueOf(6100), soft.getPackPriceTrade());
        assertEquals(Long.valueOf(61000), soft.getCartonPriceTrade());
        assertTrue(NewHomeFragmentTest.texts(list).contains("批发价\n610.00元/条"));
    }

    /**
     * The industry news tile lists the messages of every type, a row opens its page; the
     * new-product tile lists its type only; the trade page's header opens the types, and a type
     * with no messages shows the empty view.
     */
    @Test
    public void industryNewsByTileAndByType() throws Exception {
        MainActivity main = tradeService();
        TradeMessageListActivity news = tile(main, "行业资讯", TradeMessageListActivity.class);
        assertTrue(ServerRule.idleUntil(() -> articles(news).getItemCount() == 2, 10_000));
        assertEquals("本周新品上架", articles(news).getDataSource().get(0).getTitle());
        RecyclerView rows = ((XRecyclerContentLayout) news.findViewById(R.id.recycler)).getRecyclerView();
        laidOut(rows);
        rows.getChildAt(1).performClick();
        Intent page = LoggedIn.started(news, WebActivity.class);
        assertEquals(server.server.url() + "/page/message_detail/index.html?shopQRCode=QR20003&articleCode=A001", page.getStringExtra("url"));

        TradeMessageListActivity arrivals = tile(main, "新品速递", TradeMessageListActivity.class);
        assertTrue(ServerRule.idleUntil(() -> articles(arrivals).getItemCount() == 1, 10_000));
        assertEquals("A002", articles(arrivals).getDataSource().get(0).getArticleCode());

        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertTrue(NewHomeFragmentTest.click(main.getWindow().getDecorView(), main.getString(R.string.home_trade_news_types)));
        TradeMessageActivity types = Robolectric.buildActivity(TradeMessageActivity.class, LoggedIn.started(main, TradeMessageActivity.class)).setup().get();
        assertTrue(ServerRule.idleUntil(() -> types.getAdapter().getItemCount() == 3, 10_000));
        assertTrue(NewHomeFragmentTest.click(types.getWindow().getDecorView(), "政策法规"));
        Intent policy = LoggedIn.started(types, TradeMessageListActivity.class);
        assertEquals("type-policy", policy.getStringExtra("type"));
        TradeMessageListActivity none = Robolectric.buildActivity(TradeMessageListActivity.class, policy).setup().get();
        ServerRule.idleUntil(() -> false, 1_000);
        assertEquals(0, articles(none).getItemCount());
        assertTrue(NewHomeFragmentTest.texts(none.getWindow().getDecorView()).contains("暂无消息"));
    }



    /** The list's adapter (the screen keeps its own private). */
    private static TradeMessageAdapter articles(TradeMessageListActivity list) {
        return (TradeMessageAdapter) ((XRecyclerContentLayout) list.findViewById(R.id.recycler)).getRecyclerView().getAdapter();
    }

    private static List<String> names(PriceInquiryActivity prices) {
        List<String> names = new ArrayList<>();
        for (PriceInquiry p : prices.getAdapter().getDataSource()) names.add(p.getItemName());
        return names;
    }
}

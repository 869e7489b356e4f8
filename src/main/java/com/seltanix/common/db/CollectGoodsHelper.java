/*
 * Caches goods-collection records in a greenDAO table reached through the application's session.
 * putCollectGoods swaps in a whole new set, and getCollectGoods finds one record by barcode.
 */
package com.seltanix.common.db;

import com.seltanix.common.application.Application;
import com.seltanix.common.dao.CollectGoods;
import com.seltanix.common.dao.CollectGoodsDao;

import java.util.List;

/**
 * 收藏商品缓存帮助类
 */
public class CollectGoodsHelper {

    private CollectGoodsDao dao;


    public CollectGoodsHelper() {
        this.dao = Application.Companion.getSession().getCollectGoodsDao();
    }

    /**
     * 存储商品收藏关系
     *
     * @param collectGoods collectGoods
     */
    public void putCollectGoods(List<CollectGoods> collectGoods) {
        // Clearing first makes the call a full replacement: records absent from the new list are
        // gone afterward.
        this.dao.deleteAll();
        dao.insertOrReplaceInTx(collectGoods);
    }

    /**
     * 根据条码获取商品收藏关系
     *
     * @param barCode barCode
     * @return collectGoods
     */
    public CollectGoods getCollectGoods(String barCode) {
        List<CollectGoods> goodsList = dao.queryBuilder()
                .where(dao.queryBuilder().or(CollectGoodsDao.Properties.BoxBar.eq(barCode),
                        CollectGoodsDao.Properties.PackBar.eq(barCode))).list();
        // A barcode may match the box or pack code on several rows; only the first listed row is
        // returned, and null when none match.
        goodsList = (goodsList == null || goodsList.isEmpty()) ? null : goodsList;
        return goodsList != null ? goodsList.get(0) : null;
    }

}

package com.seltanix.xsm.net;

import android.text.TextUtils;

import com.galnotia.cn.utill.base.BaseApplication;
import com.galnotia.cn.utill.bean.HttpEntity;
import com.galnotia.cn.utill.cache.ACache;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.seltanix.xsm.bean.Cart;
import com.seltanix.xsm.bean.Cigarette;
import com.seltanix.xsm.bean.Limit;
import com.seltanix.xsm.bean.Merchant;
import com.seltanix.xsm.bean.Order;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Local store of the ordering module, kept as JSON in the app's ACache so that every instance
 * sees the same data: the authorised merchant, current order, quota, catalogue, carts and the
 * image host.
 * The local cart (cartL) and its "saved to the server" flag outlive clearAll, so a re-login can
 * still offer to keep an unsaved cart.
 */
public class XsmDbApi {
    private static final String MERCHANT = "xsm_db_merchant";
    private static final String ORDER = "xsm_db_order";
    private static final String LIMIT = "xsm_db_limit";
    private static final String CIGARETTES = "xsm_db_cigarettes";
    private static final String CART = "xsm_db_cart";
    private static final String CART_L = "xsm_db_cart_local";
    private static final String SAVE_CART = "xsm_db_save_cart";
    private static final String URL = "xsm_db_url";

    private final Gson gson = new Gson();

    private ACache cache() {
        return ACache.getInstance(BaseApplication.Companion.context());
    }

    private <T> T read(String key, Type type) {
        String json = cache().get(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    private void write(String key, Object value) {
        if (value == null) {
            cache().remove(key);
        } else {
            cache().put(key, gson.toJson(value));
        }
    }

    public Merchant getMerchant() {
        return read(MERCHANT, Merchant.class);
    }

    public void saveMerchant(Merchant merchant) {
        write(MERCHANT, merchant);
    }

    public Order getOrder() {
        return read(ORDER, Order.class);
    }

    public void saveOrder(Order order) {
        write(ORDER, order);
    }

    public void removeOrder() {
        cache().remove(ORDER);
    }

    public Limit getLimit() {
        return read(LIMIT, Limit.class);
    }

    public void saveLimit(Limit limit) {
        write(LIMIT, limit);
    }

    /**
     * The catalogue as last received from the server (with local favourite and limit changes).
     */
    public HttpEntity<List<Cigarette>> getCigarettes() {
        return read(CIGARETTES, new TypeToken<HttpEntity<List<Cigarette>>>() {
        }.getType());
    }

    public void saveCigarettes(HttpEntity<List<Cigarette>> entity) {
        write(CIGARETTES, entity);
    }

    /**
     * Stores the catalogue entries of the map (in map order) as the data of the stored envelope.
     */
    public void saveCigarettes(Map<String, Cigarette> map) {
        JsonObject entity = null;
        String json = cache().get(CIGARETTES);
        if (!TextUtils.isEmpty(json)) {
            try {
                JsonElement element = JsonParser.parseString(json);
                if (element.isJsonObject()) {
                    entity = element.getAsJsonObject();
                }
            } catch (Exception ignored) {
            }
        }
        if (entity == null) {
            entity = new JsonObject();
        }
        entity.add("data", gson.toJsonTree(new ArrayList<>(map.values())));
        cache().put(CIGARETTES, gson.toJson(entity));
    }

    /**
     * The stored catalogue keyed by cgtCode, in catalogue order; empty when none is stored.
     */
    public Map<String, Cigarette> getCigarettesMap() {
        Map<String, Cigarette> map = new LinkedHashMap<>();
        HttpEntity<List<Cigarette>> entity = getCigarettes();
        if (entity != null && entity.getData() != null) {
            for (Cigarette cigarette : entity.getData()) {
                if (cigarette != null && cigarette.getCgtCode() != null) {
                    map.put(cigarette.getCgtCode(), cigarette);
                }
            }
        }
        return map;
    }

    /**
     * Copy of the server cart.
     */
    public HttpEntity<List<Cart>> getCart() {
        return read(CART, new TypeToken<HttpEntity<List<Cart>>>() {
        }.getType());
    }

    /**
     * The local cart; empty when none is stored.
     */
    public List<Cart> getCartL() {
        List<Cart> list = read(CART_L, new TypeToken<List<Cart>>() {
        }.getType());
        return list == null ? new ArrayList<Cart>() : list;
    }

    /**
     * Replaces the local cart; it now differs from what the server holds.
     */
    public void saveCart(List<Cart> carts) {
        write(CART_L, carts == null ? new ArrayList<Cart>() : carts);
        isSaveCart(false);
    }

    /**
     * Empties the local cart; nothing is left unsaved.
     */
    public void removeCart() {
        cache().remove(CART_L);
        isSaveCart(true);
    }

    /**
     * False while the local cart holds changes not saved to the server.
     */
    public boolean isSaveCart() {
        return !"false".equals(cache().get(SAVE_CART));
    }

    public void isSaveCart(boolean save) {
        cache().put(SAVE_CART, String.valueOf(save));
    }

    /**
     * Host (without scheme) of the goods images.
     */
    public String getUrl() {
        return cache().get(URL);
    }

    public void saveUrl(String url) {
        if (url == null) {
            cache().remove(URL);
        } else {
            cache().put(URL, url);
        }
    }

    /**
     * Forgets the account data before a new authorisation; keeps the local cart and its flag.
     */
    public void clearAll() {
        cache().remove(MERCHANT);
        cache().remove(ORDER);
        cache().remove(LIMIT);
        cache().remove(CIGARETTES);
        cache().remove(CART);
        cache().remove(URL);
    }
}

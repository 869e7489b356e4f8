/*
 * Persists the current user, admin-auth user and shop list as Gson JSON in ACache, and also holds
 * them in the fields of one shared instance; shops are read from memory once loaded.
 */
package com.seltanix.common.helper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltanix.common.bean.AdminAuthUser;
import com.seltanix.common.bean.Shop;
import com.seltanix.common.bean.User;
import com.galnotia.cn.utill.base.BaseApplication;
import com.galnotia.cn.utill.cache.ACache;

import java.util.List;

public class UserHelper {

    private static UserHelper helper;
    private User user;
    private AdminAuthUser adminAuthUser;
    private List<Shop> shops;

    /**
     * Creates the instance on the first call, so every later caller shares the same fields.
     */
    public static UserHelper getInstance(){
        if (helper == null){
            helper = new UserHelper();
        }
        return helper;
    }

    public void saveShop(List<Shop> shops) {
        this.shops = shops;
        ACache.getInstance(BaseApplication.Companion.context()).put("shops", new Gson().toJson(shops));
    }

    public List<Shop> getShop() {
        if (shops != null) {
            return shops;
        }
        // TypeToken keeps the List<Shop> element type for Gson, and the parsed list is kept for
        // later calls.
        shops = new Gson().fromJson(ACache.getInstance(BaseApplication.Companion.context()).get("shops"), new TypeToken<List<Shop>>() {
        }.getType());
        return shops;
    }

    /**
     * Saving a user removes the cached admin-auth user, and saveAdminAuthUser does the reverse, so
     * the two stay exclusive.
     */
    public void saveUser(User user){
        this.user = user;
        ACache.getInstance(BaseApplication.Companion.context()).put("user", new Gson().toJson(user));
        ACache.getInstance(BaseApplication.Companion.context()).remove("adminAuthUser");
    }

    /**
     * Unlike getShop, this re-parses the cache on every call.
     */
    public User getUser() {
        user = new Gson().fromJson(ACache.getInstance(BaseApplication.Companion.context()).get("user"), User.class);
        return user;
    }

    public void saveAdminAuthUser(AdminAuthUser adminAuthUser) {
        this.adminAuthUser = adminAuthUser;
        ACache.getInstance(BaseApplication.Companion.context()).remove("user");
        ACache.getInstance(BaseApplication.Companion.context()).put("adminAuthUser", new Gson().toJson(adminAuthUser));
    }

    public AdminAuthUser getAdminAuthUser() {
        this.adminAuthUser = new Gson().fromJson(ACache.getInstance(BaseApplication.Companion.context()).get("adminAuthUser"), AdminAuthUser.class);
        return adminAuthUser;
    }

}

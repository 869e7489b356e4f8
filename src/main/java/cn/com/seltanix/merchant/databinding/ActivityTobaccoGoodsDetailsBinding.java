/*
 * Binds the tobacco goods details layout to sixteen typed view fields: one Button, one ImageView,
 * one HeadBar, one XRecyclerView and twelve TextViews, plus the LinearLayout root. inflate builds
 * the tree from R.layout.activity_tobacco_goods_details and passes its root to bind. bind looks
 * each child up by id in alphabetical order of the ids, then hands them all to the private
 * constructor. The first lookup that returns null aborts the bind with a NullPointerException
 * naming that id, so no instance with an unset field can be created. Callers then fill or read the
 * public fields directly.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivityTobaccoGoodsDetailsBinding implements ViewBinding {
    /**
     * Set from the view given to bind, which must be a LinearLayout for the cast there to succeed;
     * exposed through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as android.widget.Button, so the view with id add_shop_goods must be that type or a
     * subclass. Otherwise the assignment in bind fails with a ClassCastException instead of the
     * missing-view error.
     */
    @NonNull
    public final Button addShopGoods;

    @NonNull
    public final TextView boxBar;

    @NonNull
    public final TextView brandName;

    @NonNull
    public final TextView brdownerName;

    @NonNull
    public final TextView conversion;

    @NonNull
    public final TextView costPrice;

    @NonNull
    public final HeadBar headBar;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView packBar;

    @NonNull
    public final XRecyclerView pointRecycler;

    @NonNull
    public final TextView productType;

    @NonNull
    public final TextView shortName;

    @NonNull
    public final TextView tobaccoName;

    @NonNull
    public final TextView tobaccoPackPrice;

    @NonNull
    public final TextView tobaccoPrice;

    @NonNull
    public final TextView tobaccoStock;

    /**
     * Private, so the only way to get an instance is through bind, after every argument has been
     * checked against null. The parameters follow the same order as the lookups in bind.
     */
    private ActivityTobaccoGoodsDetailsBinding(@NonNull LinearLayout rootView,
                                               @NonNull Button addShopGoods, @NonNull TextView boxBar,
                                               @NonNull TextView brandName, @NonNull TextView brdownerName,
                                               @NonNull TextView conversion, @NonNull TextView costPrice,
                                               @NonNull HeadBar headBar, @NonNull ImageView icon,
                                               @NonNull TextView packBar, @NonNull XRecyclerView pointRecycler,
                                               @NonNull TextView productType, @NonNull TextView shortName,
                                               @NonNull TextView tobaccoName, @NonNull TextView tobaccoPackPrice,
                                               @NonNull TextView tobaccoPrice, @NonNull TextView tobaccoStock) {
        this.rootView = rootView;
        this.addShopGoods = addShopGoods;
        this.boxBar = boxBar;
        this.brandName = brandName;
        this.brdownerName = brdownerName;
        this.conversion = conversion;
        this.costPrice = costPrice;
        this.headBar = headBar;
        this.icon = icon;
        this.packBar = packBar;
        this.pointRecycler = pointRecycler;
        this.productType = productType;
        this.shortName = shortName;
        this.tobaccoName = tobaccoName;
        this.tobaccoPackPrice = tobaccoPackPrice;
        this.tobaccoPrice = tobaccoPrice;
        this.tobaccoStock = tobaccoStock;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTobaccoGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so root gets no layout params from a container and is not attached;
        // the caller adds getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTobaccoGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so parent only supplies layout params; attaching is done
        // separately below, and only on request.
        View root = inflater.inflate(R.layout.activity_tobacco_goods_details, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, so parent must not be null in that case or
            // this line fails.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTobaccoGoodsDetailsBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so that a missing view can be reported by name.
        int id;
        // Each null lookup breaks out of this labelled block. That skips the constructor call and
        // reaches the error path with id still set to the view that was not found.
        missingId:
        {
            id = R.id.add_shop_goods;
            // findChildViewById is generic, so the result is cast to the declared type on
            // assignment; a view of the wrong type throws ClassCastException here rather than
            // reaching the null check.
            Button addShopGoods = ViewBindings.findChildViewById(rootView, id);
            if (addShopGoods == null) {
                break missingId;
            }

            id = R.id.box_bar;
            TextView boxBar = ViewBindings.findChildViewById(rootView, id);
            if (boxBar == null) {
                break missingId;
            }

            id = R.id.brand_name;
            TextView brandName = ViewBindings.findChildViewById(rootView, id);
            if (brandName == null) {
                break missingId;
            }

            id = R.id.brdowner_name;
            TextView brdownerName = ViewBindings.findChildViewById(rootView, id);
            if (brdownerName == null) {
                break missingId;
            }

            id = R.id.conversion;
            TextView conversion = ViewBindings.findChildViewById(rootView, id);
            if (conversion == null) {
                break missingId;
            }

            id = R.id.cost_price;
            TextView costPrice = ViewBindings.findChildViewById(rootView, id);
            if (costPrice == null) {
                break missingId;
            }

            // The order of the lookups only decides which id is reported when several are missing.
            // For example, if both head_bar and icon are absent, head_bar is named, because it is
            // checked first.
            id = R.id.head_bar;
            HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
            if (headBar == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.pack_bar;
            TextView packBar = ViewBindings.findChildViewById(rootView, id);
            if (packBar == null) {
                break missingId;
            }

            id = R.id.point_recycler;
            XRecyclerView pointRecycler = ViewBindings.findChildViewById(rootView, id);
            if (pointRecycler == null) {
                break missingId;
            }

            id = R.id.product_type;
            TextView productType = ViewBindings.findChildViewById(rootView, id);
            if (productType == null) {
                break missingId;
            }

            id = R.id.short_name;
            TextView shortName = ViewBindings.findChildViewById(rootView, id);
            if (shortName == null) {
                break missingId;
            }

            id = R.id.tobacco_name;
            TextView tobaccoName = ViewBindings.findChildViewById(rootView, id);
            if (tobaccoName == null) {
                break missingId;
            }

            id = R.id.tobacco_pack_price;
            TextView tobaccoPackPrice = ViewBindings.findChildViewById(rootView, id);
            if (tobaccoPackPrice == null) {
                break missingId;
            }

            id = R.id.tobacco_price;
            TextView tobaccoPrice = ViewBindings.findChildViewById(rootView, id);
            if (tobaccoPrice == null) {
                break missingId;
            }

            id = R.id.tobacco_stock;
            TextView tobaccoStock = ViewBindings.findChildViewById(rootView, id);
            if (tobaccoStock == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeed; the cast requires rootView to be a
            // LinearLayout.
            return new ActivityTobaccoGoodsDetailsBinding((LinearLayout) rootView, addShopGoods,
                    boxBar, brandName, brdownerName, conversion, costPrice, headBar, icon, packBar,
                    pointRecycler, productType, shortName, tobaccoName, tobaccoPackPrice,
                    tobaccoPrice, tobaccoStock);
        }
        // getResourceName turns the numeric id into its full resource name, so the exception
        // message identifies the layout entry rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

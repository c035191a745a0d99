/*
 * Binds a two-level shopping list in which section headers and product rows come from different
 * layouts. The library picks the layout from each entity's item type, and bindItem switches on
 * that same type to cast the entity and fill it. Tapping a product posts a FragmentEvent carrying
 * a new detail fragment on the default EventBus, and a subscriber elsewhere has to handle the
 * navigation.
 */
package com.renberix.topnews.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renberix.topnews.R;
import com.renberix.topnews.event.FragmentEvent;
import com.renberix.topnews.model.shopping.ProductSection;
import com.renberix.topnews.model.shopping.ShoppingProduct;
import com.renberix.topnews.ui.fragment.four.shopping.ProductDetailFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ShoppingExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LV0 = 0;
    public static final int TYPE_LV1 = 1;

    private static final String TAG = ShoppingExpandableItemAdapter.class.getSimpleName();

    public ShoppingExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);

        // The entities must report 0 or 1 as their item type to match these layouts.
        addItemType(TYPE_LV0, R.layout.item_expandable_lv0);
        addItemType(TYPE_LV1, R.layout.item_expandable_lv1);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity data) {
        bindItem(holder, data);
    }

    protected void bindItem(BaseViewHolder holder, MultiItemEntity item) {
        // Each cast relies on the type: a type-0 entity must be a ProductSection and a type-1
        // entity a ShoppingProduct, or a ClassCastException is thrown. Any other type binds
        // nothing.
        switch (holder.getItemViewType()) {
            case TYPE_LV0:
                final ProductSection productSection = (ProductSection) item;
                holder.setText(R.id.title, productSection.getName());
                break;
            case TYPE_LV1:
                final ShoppingProduct product = (ShoppingProduct) item;
                holder.setText(R.id.tv, product.getProduct_name());
                holder.setText(R.id.tv_jifen, product.getIntegral_num());
                Glide.with(mContext).load(product.getSmall_pic()).centerCrop().placeholder(R.drawable
                        .loading_webp).dontAnimate().into((ImageView)holder.getView(R.id.iv_product));
                // A new listener is set on every bind and replaces the one from the row's earlier
                // product. It captures this bind's final product, so the tap opens the product
                // that is on screen.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProductDetailFragment fragment = ProductDetailFragment.newInstance();
                        // The id is set before posting so the fragment has it when the subscriber
                        // shows it.
                        fragment.setmProduct_id(product.getId());
                        EventBus.getDefault().post(new FragmentEvent(fragment));
                    }
                });

                break;
            default:
                break;
        }
    }
}

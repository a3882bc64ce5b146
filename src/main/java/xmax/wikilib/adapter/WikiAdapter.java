/*
 * Binds a list of GameModel items into data-bound rows for BaseQuickAdapter. getItemView inflates
 * each row with DataBindingUtil and stores the binding as a view tag, which BindingViewHolder
 * reads back. bindItem fills in the game, a 1-based position label, the icon and the play button.
 * The play button shows only when ads are on, and its background marks whether the game's file is
 * already on disk.
 */
package xmax.wikilib.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xmamx.common.ImageLoader;

import xmax.wikilib.BindingIds;
import xmax.wikilib.R;
import xmax.wikilib.databinding.ItemGameBinding;
import xmax.wikilib.model.GameModel;
import xmax.wikilib.util.AppUtils;

public class WikiAdapter extends BaseQuickAdapter {

    /**
     * Created on the first bind and then shared by all rows, caching icons under "iconCache".
     */
    private ImageLoader imageLoader;

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Every item must be a GameModel, and every holder must come from newViewHolder.
        bindItem((BindingViewHolder) holder, (GameModel) item);
    }

    public WikiAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected BindingViewHolder newViewHolder(View view) {
        return new BindingViewHolder(view);
    }

    protected void bindItem(BindingViewHolder holder, GameModel item) {
        ItemGameBinding binding = (ItemGameBinding) holder.getBinding();
        binding.setVariable(BindingIds.game, item);
        // For example, adapter position 0 gives the label "1. ".
        binding.setVariable(BindingIds.position, holder.getAdapterPosition() + 1 + ". ");

        if (imageLoader == null) {
            imageLoader = new ImageLoader(mContext, true, "iconCache");
        }

        imageLoader.load(item.getImageUrl(), binding.icon);

        // Applies the bound variables now rather than on the next frame, so the row is filled
        // before it is laid out.
        binding.executePendingBindings();

        binding.playButton.setVisibility(AppUtils.isAdsEnabled() ? View.VISIBLE : View.GONE);
        if (AppUtils.isAdsEnabled()) {
            // The play_game click is registered only while ads are on, matching when the button is
            // visible.
            holder.addOnClickListener(R.id.play_game);
            int resId = AppUtils.isGameCached(mContext, item) ? R.drawable.wl_rectangle_selector_accent :
                    R.drawable.wl_rectangle_selector_primary;
            binding.playButton.setBackgroundResource(resId);
        }
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);

        // A layout without data binding falls back to plain inflation, and getBinding then returns
        // null for that row.
        if (binding == null) {
            return super.getItemView(layoutResId, parent);
        }
        View view = binding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

    class BindingViewHolder extends BaseViewHolder {
        BindingViewHolder(View view) {
            super(view);
        }

        ViewDataBinding getBinding() {
            return (ViewDataBinding) this.getConvertView().getTag(R.id.BaseQuickAdapter_databinding_support);
        }
    }
}

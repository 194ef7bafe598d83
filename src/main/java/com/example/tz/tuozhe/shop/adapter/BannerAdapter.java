/*
 * Supplies the pages of a rolling banner: one image view per MallBanner, filled with its image and
 * sized to the page. Tapping a banner that carries a goods id may open the goods detail screen for
 * it, depending on the TzApp login check.
 */
package com.example.tz.tuozhe.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.tz.tuozhe.TzApp;
import com.example.tz.tuozhe.Utils.GlideUtil;
import com.example.tz.tuozhe.Utils.LoginDialog;
import com.example.tz.tuozhe.shop.bean.MallBanner;
import com.example.tz.tuozhe.shop.ui.GoodsDetailActivity;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.List;

public class BannerAdapter extends StaticPagerAdapter {
    private List<MallBanner> image;
    private Context context;

    public BannerAdapter(Context context, List<MallBanner> image) {
        this.context = context;
        this.image = image;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        // Each call builds a fresh ImageView. CENTER_CROP with MATCH_PARENT in both directions
        // fills the page and trims the edges of an image that does not match its shape.
        ImageView view = new ImageView(container.getContext());
        GlideUtil.displayRoundImage(context, image.get(position).getImg_url(), view, 0);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A banner with a null or empty goods id is not a link, so the tap is ignored.
                if (TextUtils.isEmpty(image.get(position).getGoods_id())) return;
                if(TzApp.isLogin()){
                    new LoginDialog(context).show();
                    return;
                }
                context.startActivity(new Intent(context, GoodsDetailActivity.class)
                        .putExtra("goods_id", image.get(position).getGoods_id()));

            }
        });
        return view;
    }

    @Override
    public int getCount() {
        return image.size();
    }
}

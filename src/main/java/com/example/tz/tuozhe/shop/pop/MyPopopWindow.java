/*
 * A full-width drop-down popup that shows categories in a four-column staggered grid. It closes
 * from its dismiss view, from a tap outside, or after an item is chosen. The constructor inflates
 * the layout and finds both views, and showAdapter must then be called to supply the data and the
 * caller's item listener. showAsDropDown is overridden so that on API 24 the height fills the
 * space below the anchor.
 */
package com.example.tz.tuozhe.shop.pop;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.tz.tuozhe.Adapter.OnItemParentClickListener;
import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.shop.adapter.PopTypeAdapter;
import com.example.tz.tuozhe.shop.bean.ShopType;

import java.util.List;

public class MyPopopWindow extends PopupWindow {

    private Context context;

    private TextView dismiss;

    private RecyclerView recyclerView;

    public MyPopopWindow(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.space_recycler, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setTouchable(true);// 设置PopupWindow可触摸
        setFocusable(true);// 设置PopupWindow可获得焦点
        setOutsideTouchable(true);// 设置非PopupWindow区域获得焦点
        // Setting a background drawable is what lets outside-touch dismissal take effect on older
        // platform versions. The colour value is used as given.
        ColorDrawable dw = new ColorDrawable(0x0bffffff);
        setBackgroundDrawable(dw);// 设置半透明的背景颜色
        dismiss = view.findViewById(R.id.dismiss);
        recyclerView = view.findViewById(R.id.space_recycler);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPopopWindow.this.dismiss();
            }
        });


    }

    /**
     * Each call builds a new adapter over list, replacing any earlier list.
     */
    public void showAdapter(List<ShopType> list, OnItemParentClickListener listener) {
        //四列纵向瀑布流布局
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        /*                 *
         * 设置适配器
         * */
        PopTypeAdapter popTypeAdapter = new PopTypeAdapter(context, list);
        // The caller's listener runs first with the same view and position, and then the popup is
        // dismissed, so each choice both reaches the caller and closes the window.
        popTypeAdapter.setOnItemClickListener(new OnItemParentClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                listener.onItemClick(view,position);
                MyPopopWindow.this.dismiss();
            }
        });
        recyclerView.setAdapter(popTypeAdapter);

    }

    /**
     * Only API 24 takes the resizing branch. On other versions the WRAP_CONTENT height from the
     * constructor is kept.
     */
    @Override
    public void showAsDropDown(View anchorView) {
        //兼容7.0
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            // h is the screen height below the anchor's visible bottom edge: a 1920-pixel screen
            // with the anchor ending at 300 gives 1620.
            Rect rect = new Rect();
            anchorView.getGlobalVisibleRect(rect);
            int h = anchorView.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchorView);
    }

}

// A stand-in for AddressPickerView (com.ywp.addresspickerlib), written for this project from its caller:
// pick a province, then a city, then an area from a small region table, and 确定 hands the joined
// address and the three region codes to the sure-listener.
package com.ywp.addresspickerlib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers only the few provinces in REGIONS, unlike the library's picker, which reads a full region
 * list.
 */
public class AddressPickerView extends LinearLayout {

    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String provinceCode, String cityCode, String districtCode);
    }

    /** Each province: {{province}}, then one array for each city: {city, its areas...}; entries are "code name". */
    private static final String[][][] REGIONS = {
            {{"110000 北京市"}, {"110100 北京市", "110101 东城区", "110102 西城区", "110105 朝阳区", "110108 海淀区"}},
            {{"310000 上海市"}, {"310100 上海市", "310101 黄浦区", "310104 徐汇区", "310115 浦东新区"}},
            {{"440000 广东省"}, {"440100 广州市", "440103 荔湾区", "440104 越秀区", "440106 天河区"},
                    {"440300 深圳市", "440303 罗湖区", "440304 福田区", "440305 南山区"}},
            {{"330000 浙江省"}, {"330100 杭州市", "330102 上城区", "330106 西湖区"},
                    {"330200 宁波市", "330203 海曙区", "330212 鄞州区"}},
            {{"320000 江苏省"}, {"320100 南京市", "320102 玄武区", "320104 秦淮区"},
                    {"320500 苏州市", "320505 虎丘区", "320506 吴中区"}},
    };

    private final TextView[] tabs = new TextView[3];
    private final ArrayAdapter<String> listAdapter;
    /** Chosen index at each level (province, city, area), -1 when not chosen. */
    private final int[] chosen = {-1, -1, -1};
    /** The level the list shows. */
    private int level;
    private OnAddressPickerSureListener sureListener;

    public AddressPickerView(Context context) {
        this(context, null);
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        LinearLayout top = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setText("所在地区");
        title.setPadding(pad, pad, pad, pad);
        top.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView sure = new TextView(context);
        sure.setText("确定");
        sure.setTextColor(0xFFFCA004);
        sure.setPadding(pad, pad, pad, pad);
        sure.setOnClickListener(v -> sure());
        top.addView(sure);
        addView(top);

        LinearLayout tabRow = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            final int tabLevel = i;
            tabs[i] = new TextView(context);
            tabs[i].setPadding(pad, pad / 2, pad, pad / 2);
            tabs[i].setOnClickListener(v -> show(tabLevel));
            tabRow.addView(tabs[i]);
        }
        addView(tabRow);

        ListView list = new ListView(context);
        listAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(listAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> choose(position));
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (250 * getResources().getDisplayMetrics().density)));
        show(0);
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        sureListener = listener;
    }

    /** "code name" entries of a level under the current choices. */
    private List<String> entries(int forLevel) {
        List<String> out = new ArrayList<>();
        if (forLevel == 0) {
            for (String[][] province : REGIONS) out.add(province[0][0]);
        } else if (forLevel == 1) {
            String[][] province = REGIONS[chosen[0]];
            for (int i = 1; i < province.length; i++) out.add(province[i][0]);
        } else {
            String[] city = REGIONS[chosen[0]][chosen[1] + 1];
            for (int i = 1; i < city.length; i++) out.add(city[i]);
        }
        return out;
    }

    private void choose(int position) {
        chosen[level] = position;
        for (int i = level + 1; i < 3; i++) chosen[i] = -1;
        show(Math.min(level + 1, 2));
    }

    /** Lists the names of a level and updates the tabs: chosen names, then 请选择 at the open level. */
    private void show(int newLevel) {
        level = newLevel;
        listAdapter.clear();
        for (String entry : entries(level)) listAdapter.add(entry.substring(entry.indexOf(' ') + 1));
        for (int i = 0; i < 3; i++) {
            String entry = chosen[i] >= 0 ? entries(i).get(chosen[i]) : null;
            tabs[i].setText(entry != null ? entry.substring(entry.indexOf(' ') + 1) : "请选择");
            tabs[i].setVisibility(i == 0 || chosen[i - 1] >= 0 ? VISIBLE : GONE);
            tabs[i].setTextColor(i == level ? 0xFFFCA004 : Color.BLACK);
        }
    }

    private void sure() {
        if (chosen[2] < 0) {
            Toast.makeText(getContext(), "地址还没有选完整哦", Toast.LENGTH_SHORT).show();
            return;
        }
        String[] names = new String[3], codes = new String[3];
        for (int i = 0; i < 3; i++) {
            String entry = entries(i).get(chosen[i]);
            codes[i] = entry.substring(0, entry.indexOf(' '));
            names[i] = entry.substring(entry.indexOf(' ') + 1);
        }
        if (sureListener != null) {
            sureListener.onSureClick(names[0] + " " + names[1] + " " + names[2], codes[0], codes[1], codes[2]);
        }
    }
}

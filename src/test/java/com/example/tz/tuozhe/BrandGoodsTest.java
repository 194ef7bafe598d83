/*
 * Drives one brand's goods screen, with its default, price-up and price-down sort buttons, and the
 * all-brands list that opens it. Rows are compared as "name ￥price" labels through waitRows, so
 * both the order and the prices are checked.
 */
package com.example.tz.tuozhe;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.tz.tuozhe.shop.ui.AllRMDActivity;
import com.example.tz.tuozhe.shop.ui.RmdbrandActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Jobs 5 and 6: one brand's goods with the three-way price sort, and the list of all brands. */
public class BrandGoodsTest extends ShopTestBase {

    /** As the shop home's first brand cell opens it; each sort button re-lists the brand's goods in its order. */
    @Test
    public void brandGoodsSortCycles() {
        // "name" becomes the screen title and "id" selects the brand whose goods are listed.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), RmdbrandActivity.class).putExtra("name", "宜家").putExtra("id", "1");
        RmdbrandActivity a = Robolectric.buildActivity(RmdbrandActivity.class, in).setup().get();
        RecyclerView goods = a.findViewById(R.id.design_recycler);
        assertEquals("宜家", ((TextView) a.findViewById(R.id.act_title)).getText().toString());
        String sofa = "北欧单人沙发 ￥1299.00", bag = "懒人沙发豆袋 ￥199.00", shelf = "简约书架 ￥459.00", crib = "实木婴儿床 ￥699.00";
        waitRows(goods, sofa, bag, shelf, crib);
        a.findViewById(R.id.radiobutton_up).performClick();
        // Price up is ascending: 199, 459, 699, 1299. Price down reverses that, and default brings
        // back the server's own order.
        waitRows(goods, bag, shelf, crib, sofa);
        a.findViewById(R.id.radiobutton_down).performClick();
        waitRows(goods, sofa, crib, shelf, bag);
        a.findViewById(R.id.radiobutton_moren).performClick();
        waitRows(goods, sofa, bag, shelf, crib);

        // Two sort clicks go out back to back. The rows must end in the later button's descending
        // order, so a late answer to the first request must not overwrite them.
        a.findViewById(R.id.radiobutton_up).performClick(); // and at once, before its answer comes:
        a.findViewById(R.id.radiobutton_down).performClick();
        waitRows(goods, sofa, crib, shelf, bag);
    }

    /** Every brand, recommended or not, is listed; a tap opens that brand's goods. */
    @Test
    public void allBrandsOpenTheirGoods() {
        AllRMDActivity a = Robolectric.buildActivity(AllRMDActivity.class).setup().get();
        RecyclerView brands = a.findViewById(R.id.design_recycler);
        waitRows(brands, "宜家", "顾家家居", "全友家居", "林氏木业", "源氏木语", "曲美家居");
        // Index 4 is the fifth brand; opened(a, …) gives the intent the tap started, and that
        // intent builds the brand screen.
        tap(brands, 4);
        RmdbrandActivity b = Robolectric.buildActivity(RmdbrandActivity.class, opened(a, RmdbrandActivity.class)).setup().get();
        assertEquals("源氏木语", ((TextView) b.findViewById(R.id.act_title)).getText().toString());
        waitRows(b.findViewById(R.id.design_recycler), "铁艺花架 ￥159.00", "家用吧台 ￥1299.00", "简约落地灯 ￥329.00");
    }
}

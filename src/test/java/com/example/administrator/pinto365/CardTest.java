/*
 * Checks that the card screen lists member cards first and shows coupons after switching to the
 * coupon tab. No backend is started in this class, and tearDown only closes the screens.
 */
package com.example.administrator.pinto365;

import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.pinto365.activity.CardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.example.administrator.pinto365.Members.open;
import static org.junit.Assert.assertEquals;

/** 我的卡券 lists the member cards, and the coupons on their tab. */
@RunWith(RobolectricTestRunner.class)
public class CardTest {

    @After
    public void tearDown() {
        Members.closeAll();
    }

    /**
     * Builds a fresh row view through the adapter, with a null convertView, and reads the text of
     * one TextView in it.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void listsMemberCardsThenCoupons() {
        CardActivity card = open(CardActivity.class);
        ListView list = card.findViewById(R.id.lv);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("爱拼途会员卡", row(list, 0, R.id.name_tv));

        // The same ListView is reused: the tab switch changes its adapter's rows from one card to
        // two coupons.
        card.findViewById(R.id.preferential_rb).performClick();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("50", row(list, 0, R.id.amount_tv));
        assertEquals("订单满300元可用", row(list, 0, R.id.content_tv));
    }
}

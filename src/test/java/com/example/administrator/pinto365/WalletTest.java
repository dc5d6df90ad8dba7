/*
 * Checks the member's wallet, bills, bank cards and Alipay withdrawal against a backend that is
 * started and reset before each test. Each test logs a member in and then opens the screens it
 * checks. Two pieces of static state carry across tests: BaseActivity.userInfo, whose member code
 * one test overwrites, and AuthTask's stubbed answer, which one test changes and tearDown sets
 * back to cancelled (6001). tearDown closes the screens before it stops the server.
 */
package com.example.administrator.pinto365;

import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.activity.BankActivity;
import com.example.administrator.pinto365.activity.BillsActivity;
import com.example.administrator.pinto365.activity.CashActivity;
import com.example.administrator.pinto365.activity.WalletActivity;
import com.example.administrator.pinto365.utils.UtilsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

import static com.example.administrator.pinto365.Backend.waitFor;
import static com.example.administrator.pinto365.Members.next;
import static com.example.administrator.pinto365.Members.open;
import static com.example.administrator.pinto365.Members.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wallet's balance and points, its bills and bank cards, and the Alipay row of the withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Members.reset();
    }

    @After
    public void tearDown() {
        Members.closeAll();
        // The withdrawal test leaves AuthTask answering success; static state outlives the test,
        // so it is restored to the stub's cancelled answer for whatever runs next.
        AuthTask.setAnswer("6001", "", "用户取消");
        server.stop();
    }

    /**
     * Asks the adapter for a fresh view of the row with no view to reuse, so rows that are not
     * laid out on screen can be read too; the text is what the adapter binds.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void walletShowsTheMembersBalanceBillsAndCards() throws Exception {
        Members.logIn("13800138000", "abc123");
        WalletActivity wallet = open(WalletActivity.class);
        TextView balance = wallet.findViewById(R.id.balance);
        // The score is read without waiting once the balance has arrived, so both must be filled
        // by the same load.
        waitFor(() -> balance.getText().toString().equals("128.50"));
        assertEquals("320积分", ((TextView) wallet.findViewById(R.id.score)).getText().toString());

        wallet.findViewById(R.id.rightButton).performClick();
        // Bills come back newest first with signed two-decimal amounts: cash back +49.50 first,
        // then -20.00.
        BillsActivity bills = next(wallet, BillsActivity.class);
        ListView billList = bills.findViewById(R.id.lv);
        waitFor(() -> billList.getAdapter().getCount() == 3);
        assertEquals("订单返现", row(billList, 0, R.id.title_tv));
        assertEquals("+49.50", row(billList, 0, R.id.amount_tv));
        assertEquals("-20.00", row(billList, 1, R.id.amount_tv));

        wallet.findViewById(R.id.rl_item_btn2).performClick();
        BankActivity bank = next(wallet, BankActivity.class);
        ListView cards = bank.findViewById(R.id.lv);
        // Unlike the bills, the card count is checked without waiting, so both cards must be there
        // as soon as BankActivity opens.
        assertEquals(2, cards.getAdapter().getCount());
        assertEquals("中国银行", row(cards, 0, R.id.name_tv));
    }

    @Test
    public void anotherMembersWalletIsRefused() throws Exception {
        Members.logIn("13800138000", "abc123");
        // After logging in, the shared userInfo is given another member's code, so the bills
        // request asks for a wallet that is not the session's own; the screen must show the
        // session-expired text and an empty list.
        BaseActivity.userInfo.setMemberCode("M10002");
        BillsActivity bills = open(BillsActivity.class);
        TextView empty = bills.findViewById(R.id.empty_tv);
        waitFor(() -> empty.getText().toString().equals("登录已失效，请重新登录"));
        assertEquals(0, ((ListView) bills.findViewById(R.id.lv)).getAdapter().getCount());
    }

    @Test
    public void alipayWithdrawalRunsThroughSignAlipayAndTheAuthorisation() throws Exception {
        Members.logIn("13800138000", "abc123");
        CashActivity cash = open(CashActivity.class);
        cash.findViewById(R.id.ai_pay).performClick();
        cash.findViewById(R.id.enter_bt).performClick();
        // The first attempt uses the default cancelled answer (6001), so the toast starts "授权失败";
        // the null check covers the time before any toast appears.
        waitFor(() -> toast() != null && toast().startsWith("授权失败"));

        // Answering 9000 with auth_code=A1 in the result string makes the second attempt toast
        // "授权成功" with "authCode:A1".
        AuthTask.setAnswer("9000", "success=true&result_code=200&auth_code=A1", "");
        cash.findViewById(R.id.enter_bt).performClick();
        waitFor(() -> toast().startsWith("授权成功"));
        assertTrue(toast().contains("authCode:A1"));
    }
}

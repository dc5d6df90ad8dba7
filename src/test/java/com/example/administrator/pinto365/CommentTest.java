/*
 * Robolectric tests of reviewing a finished stay. A review is written from the orders list or from
 * an order's detail screen, with ratings, text and optional photos. The local server must then
 * store one evaluation and move the order from status "3" to "4", which takes it off the review
 * list. Each test starts a server and logs a member in through OrderScreens. Answers records the
 * app's requests, so a test can show that none was sent. A second review of the same order must be
 * refused.
 */
package com.example.administrator.pinto365;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.example.administrator.pinto365.activity.CommentActivity;
import com.example.administrator.pinto365.activity.OrderActivity;
import com.example.administrator.pinto365.activity.OrderCommentActivity;
import com.example.administrator.pinto365.utils.UtilsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import server.BackendServer;
import server.Orders;

import static com.example.administrator.pinto365.Backend.waitFor;
import static com.example.administrator.pinto365.OrderScreens.row;
import static com.example.administrator.pinto365.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A finished stay reviewed with four ratings, text and photos; the order leaves 待点评. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    /**
     * Photo files go in a folder that JUnit deletes after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        OrderScreens.logIn(server);
    }

    @After
    public void tearDown() {
        Members.closeAll();
        server.stop();
    }

    /**
     * Writes an 800×600 all-black JPEG, which is enough to be picked as a photo, and returns its
     * path.
     */
    private String photo(String name) throws Exception {
        File file = folder.newFile(name);
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file.getPath();
    }

    private static void write(Activity comment, String text) {
        ((EditText) comment.findViewById(R.id.content_et)).setText(text);
        comment.findViewById(R.id.enter_bt).performClick();
    }

    @Test
    public void reviewWithRatingsTextAndPhotosIsStoredAndLeavesToBeReviewed() throws Exception {
        // Extra "type" 3 opens the orders screen on the list that holds the two orders awaiting
        // review.
        OrderActivity orders = Members.open(OrderActivity.class, new Intent().putExtra("type", 3));
        ListView review = orders.findViewById(R.id.lv4);
        waitFor(() -> review.getAdapter().getCount() == 2);
        // The first row's button opens the review screen for that order.
        row(review, 0).findViewById(R.id.enter_tv).performClick();
        CommentActivity comment = Members.next(orders, CommentActivity.class);
        // The review screen shows the order's hotel name.
        assertEquals("苏州拼途大酒店", text(comment.getWindow().getDecorView(), R.id.name_tv));
        ((RatingBar) comment.findViewById(R.id.ratingBar1)).setRating(3);
        ((RatingBar) comment.findViewById(R.id.ratingBar4)).setRating(4);

        GridView photos = comment.findViewById(R.id.select_gv);
        // Cell 0 of the photo grid starts the picker for a result.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.photo_select_item_img).performClick();
        Intent picker = shadowOf(comment).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo("a.jpg"));
        picked.add(photo("b.jpg"));
        // Plays back the picker's answer: two paths under "select_result".
        shadowOf(comment).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        assertEquals(3, photos.getAdapter().getCount());   // two photos and the "add" cell

        write(comment, "房间干净，早餐不错");
        waitFor(comment::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        Orders.Evaluation stored = server.orders.evaluations.get(0);
        assertEquals("O201909120006", stored.orderCode);
        assertEquals("房间干净，早餐不错", stored.textContent);
        assertEquals(3f, stored.facilitiesService, 0);
        // The hygiene bar was never touched, yet 5 is stored, so an untouched bar counts as 5. The
        // bars that were set give 3 and 4.
        assertEquals(5f, stored.hygieneService, 0);
        assertEquals(4f, stored.attitudeService, 0);
        assertEquals(2, stored.photos.size());
        // The order moves to status "4", and the review list drops to one row.
        assertEquals("4", server.orders.orders.get("O201909120006").orderFormStatus);
        waitFor(() -> review.getAdapter().getCount() == 1);
    }

    @Test
    public void emptyTextIsRefusedBeforeAnyRequest() throws Exception {
        // Starts recording requests before the detail screen opens, so any review request would
        // appear.
        OrderScreens.Answers answers = new OrderScreens.Answers();
        OrderCommentActivity detail = Members.open(OrderCommentActivity.class, new Intent().putExtra("orderCode", "O201909120007"));
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.order_number_tv).equals("O201909120007"));
        detail.findViewById(R.id.pay_tv).performClick();
        CommentActivity comment = Members.next(detail, CommentActivity.class);
        // The text holds only spaces, yet it is refused as empty.
        write(comment, "   ");
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(comment.isFinishing());
        // No addEvaluateInfo request was made, so the refusal happened in the app. The server has
        // no evaluation, and the order keeps status "3".
        assertNull(answers.last("aipinto/addEvaluateInfo"));
        answers.close();
        assertTrue(server.orders.evaluations.isEmpty());
        assertEquals("3", server.orders.orders.get("O201909120007").orderFormStatus);
    }

    @Test
    public void reviewFromTheDetailScreenWithoutPhotosOnlyOnce() throws Exception {
        OrderCommentActivity detail = Members.open(OrderCommentActivity.class, new Intent().putExtra("orderCode", "O201909120007"));
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.order_number_tv).equals("O201909120007"));
        detail.findViewById(R.id.pay_tv).performClick();
        // Takes a copy of the start intent before Members.next uses it, so the same review screen
        // can be opened again later.
        Intent again = shadowOf(detail).peekNextStartedActivity();
        CommentActivity comment = Members.next(detail, CommentActivity.class);
        write(comment, "小院很安静");
        // After a review from the detail screen, both the review screen and the detail screen
        // close.
        waitFor(() -> comment.isFinishing() && detail.isFinishing());
        // The stored evaluation takes its source type from the order, and has no photos because
        // none were picked.
        assertEquals("3002", server.orders.evaluations.get(0).sourceType);
        assertTrue(server.orders.evaluations.get(0).photos.isEmpty());

        CommentActivity second = Members.open(CommentActivity.class, again);
        write(second, "再评一次");
        // Reviewing the same order again is refused, and the server still holds exactly one
        // evaluation.
        waitFor(() -> "评价失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.orders.evaluations.size());
    }
}

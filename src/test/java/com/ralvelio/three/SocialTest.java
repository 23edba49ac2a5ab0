/*
 * Robolectric tests for the Mine tab's social screens: the two-level friend list, in a ViewPager
 * of FriendOneFragment and FriendTwoFragment, friend search, and the user's articles, comments and
 * favourites. Each test sets up the backend, adds data through Host.post where it needs more
 * (registering invited users, applications, deletions), launches a screen and waits with
 * Host.idleUntil before reading rows. A row is read as its TextView texts joined by spaces.
 * Private helpers find a fragment by class, its list, a view by its text, and the empty view, and
 * check the intent an article opens.
 */
package com.ralvelio.three;

import static com.ralvelio.three.Host.count;
import static com.ralvelio.three.Host.itemView;
import static com.ralvelio.three.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.ralvelio.three.activity.FriendListActivity;
import com.ralvelio.three.activity.MyCommentActivity;
import com.ralvelio.three.activity.MyPublishActivity;
import com.ralvelio.three.activity.MyStoreActivity;
import com.ralvelio.three.activity.SearchFriendActivity;
import com.ralvelio.three.activity.WebViewActivity;
import com.ralvelio.three.constant.MyConstants;
import com.ralvelio.three.frag.FriendOneFragment;
import com.ralvelio.three.frag.FriendTwoFragment;
import com.ralvelio.three.util43.MyUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import okhttp3.FormBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The user's circle from the Mine tab: friend lists and search, my articles, my comments, my
 * favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    private Application app;
    /**
     * Kept so register can read the SMS code the backend issued for a phone.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = Host.backend();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Both friend levels show masked phones, income and the inviter's share; the second tab is
     * reached through the indicator.
     */
    @Test
    public void friendListShowsBothLevels() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        FriendListActivity friends = Host.launch(new Intent(app, FriendListActivity.class));

        // Both fragment classes use the frag_friend_one ids, so list() and the refresh lookups
        // work for either level.
        RecyclerView one = list(fragment(friends, FriendOneFragment.class));
        Host.idleUntil(() -> count(one) == 2);
        // newest first; the phone is masked; income and the inviter's 10 % share
        assertEquals("小红 138****0003 5.20 0.52", row(one, 0));
        assertEquals("小明 138****0002 12.00 1.20", row(one, 1));
        assertEquals(View.GONE, fragment(friends, FriendOneFragment.class).getView()
                .findViewById(R.id.public_empty_parent_rl).getVisibility());

        ViewPager pager = friends.findViewById(R.id.friend_list_viewPager);
        // The tab is found by its text anywhere under the indicator, and clicking it moves the
        // pager to index 1.
        withText(friends.findViewById(R.id.friend_list_indicator), "二级好友").performClick();
        assertEquals(1, pager.getCurrentItem());
        RecyclerView two = list(fragment(friends, FriendTwoFragment.class));
        Host.idleUntil(() -> count(two) == 2);
        // Second-level rows show a 5 % share: 0.80 gives 0.04 and 3.00 gives 0.15.
        assertEquals("莉莉 138****0005 0.80 0.04", row(two, 0));
        assertEquals("阿强 138****0004 3.00 0.15", row(two, 1));
    }

    /**
     * Sixteen invited users plus the two seeded friends make 18: a first page of 15 and a second
     * of 3. A refresh goes back to 15 and allows paging again.
     */
    @Test
    public void friendListPagesFifteenAtATimeAndRefreshStartsOver() throws Exception {
        for (int i = 10; i < 26; i++) {
            register("139000000" + i, "AAA111");
        }
        Host.login(Host.PHONE, Host.PASSWORD);
        FriendListActivity friends = Host.launch(new Intent(app, FriendListActivity.class));
        Fragment one = fragment(friends, FriendOneFragment.class);
        RecyclerView list = list(one);
        SmartRefreshLayout refresh = one.getView().findViewById(R.id.frag_friend_one_smartRefreshLayout);
        Host.idleUntil(() -> count(list) == 15);
        assertTrue(refresh.autoLoadMore());
        // The wait is on the layout's state, because the count alone can't tell a finished load
        // from one still running.
        Host.idleUntil(() -> refresh.getState() == RefreshState.None);
        assertEquals(18, count(list));
        assertFalse("a short page ends paging", refresh.autoLoadMore());

        assertTrue(refresh.autoRefresh());
        Host.idleUntil(() -> refresh.getState() == RefreshState.None);
        // The refresh replaces the list with the first page instead of adding to it.
        assertEquals(15, count(list));
        assertTrue("a full first page turns paging on again", refresh.autoLoadMore());
        Host.idleUntil(() -> refresh.getState() == RefreshState.None);
        assertEquals(18, count(list));
    }

    @Test
    public void friendListsLoadAFailedPageAgainOnTheNextLoadMore() throws Exception {
        // 16 more one-level friends, invited by the user, and 16 more two-level ones, invited by 小明
        for (int i = 10; i < 42; i++) {
            register("139000000" + i, i < 26 ? "AAA111" : "BBB222");
        }
        Host.login(Host.PHONE, Host.PASSWORD);
        FriendListActivity friends = Host.launch(new Intent(app, FriendListActivity.class));
        for (Class<?> level : new Class<?>[]{FriendOneFragment.class, FriendTwoFragment.class}) {
            Fragment page = fragment(friends, level);
            RecyclerView list = list(page);
            // The second-level fragment reuses the first level's refresh layout id.
            SmartRefreshLayout refresh = page.getView().findViewById(R.id.frag_friend_one_smartRefreshLayout);
            Host.idleUntil(() -> count(list) == 15);
            Host.loadMoreAfterLostConnection(refresh);
            // 15 + 3 = 18: the page whose load failed is fetched again by the later load more.
            assertEquals("the second page, which failed, is added: " + level.getSimpleName(), 18, count(list));
        }
    }

    @Test
    public void userWithoutFriendsOrPostsSeesEmptyViews() throws Exception {
        // A user with no invitees, articles, comments or favourites.
        Host.login("13800000006", "123456");
        FriendListActivity friends = Host.launch(new Intent(app, FriendListActivity.class));
        assertEmpty(fragment(friends, FriendOneFragment.class).getView(), "暂无一级好友");
        assertEmpty(fragment(friends, FriendTwoFragment.class).getView(), "暂无二级好友");
        for (Class<?> cls : new Class<?>[]{MyPublishActivity.class, MyCommentActivity.class, MyStoreActivity.class}) {
            Activity screen = Host.launch(new Intent(app, cls));
            // The activities hold the empty view in their own layout, so the window's decor view
            // is the search root.
            assertEmpty(screen.getWindow().getDecorView(), "暂无数据");
        }
    }

    @Test
    public void searchFindsOneLevelFriendsByKey() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        FriendListActivity friends = Host.launch(new Intent(app, FriendListActivity.class));
        friends.findViewById(R.id.friend_list_search_tv).performClick();
        // awaitStarted gives the intent the click started, which is then launched for real.
        SearchFriendActivity search = Host.launch(Host.awaitStarted(SearchFriendActivity.class));
        EditText input = search.findViewById(R.id.search_friend_input_et);
        RecyclerView list = search.findViewById(R.id.search_friend_recycler);

        tap(search.findViewById(R.id.search_friend_begin_ll));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        input.setText("小");
        tap(search.findViewById(R.id.search_friend_begin_ll));
        // The key matches only the two first-level friends, and the total line repeats that count.
        Host.idleUntil(() -> count(list) == 2);
        assertEquals("共找到2条结果", Host.text(search, R.id.search_friend_result_total_tv));
        assertEquals("小红 138****0003 5.20 0.52", row(list, 0));

        // a two-level friend is not found: the old results go and the empty view shows
        input.setText("莉莉");
        tap(search.findViewById(R.id.search_friend_begin_ll));
        // Second-level friends are not searched, so the list is emptied and the empty view shows
        // its own text.
        Host.idleUntil(() -> count(list) == 0);
        assertEmpty(search.getWindow().getDecorView(), "没有找到相关好友");
    }

    /**
     * Three articles, one for each review state. A passed one refuses to be modified or deleted
     * with a toast, one under review opens the web editor, and an unpassed one is deleted after a
     * confirm popup.
     */
    @Test
    public void myArticlesShowReviewStatesAndOnlyUnpassedOnesChange() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        MyPublishActivity screen = Host.launch(new Intent(app, MyPublishActivity.class));
        RecyclerView list = screen.findViewById(R.id.my_publish_recycler);
        Host.idleUntil(() -> count(list) == 3);
        assertTrue(row(list, 0).contains("一篇未通过的文章"));
        assertTrue(row(list, 0).contains("审核未通过 未通过原因：内容过于简单"));
        assertTrue(row(list, 1).contains("审核中 收益(元)： 暂无"));
        assertTrue(row(list, 2).contains("审核通过 收益(元)： 2.50"));

        // a passed article can be neither modified nor deleted
        itemView(list, 2).findViewById(R.id.my_publish_modify_ll).performClick();
        assertEquals("已经通过了的文章无法修改", ShadowToast.getTextOfLatestToast());
        itemView(list, 2).findViewById(R.id.my_publish_delete_ll).performClick();
        assertEquals("已经通过了的文章无法删除", ShadowToast.getTextOfLatestToast());
        // Neither refusal opens a confirm popup.
        assertNull(shadowOf(app).getLatestPopupWindow());

        itemView(list, 1).findViewById(R.id.my_publish_modify_ll).performClick();
        Intent modify = Host.awaitStarted(WebViewActivity.class);
        assertEquals("修改文章", modify.getStringExtra("key_web_title"));
        // The edit URL carries the article id and the current token.
        assertTrue(modify.getStringExtra("key_web_url").endsWith("?id=17&token=" + MyUtil.getToken_key()));

        itemView(list, 0).findViewById(R.id.my_publish_delete_ll).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_common_ok_tv).performClick();
        // The delete runs only after OK is tapped in the popup, and the list then shrinks to 2.
        Host.idleUntil(() -> count(list) == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(row(list, 0).contains("生活小窍门三则"));

        itemView(list, 0).performClick();
        // After the delete, the article under review is first, and tapping it opens the article
        // URL for id 17.
        assertArticle(Host.awaitStarted(WebViewActivity.class), "生活小窍门三则", 17);
    }

    @Test
    public void myCommentsOpenTheirArticleAndDelete() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        MyCommentActivity screen = Host.launch(new Intent(app, MyCommentActivity.class));
        RecyclerView list = screen.findViewById(R.id.my_comment_recycler);
        // Each row shows its state, its text, a reason if it failed review, and the article's
        // author and title.
        Host.idleUntil(() -> count(list) == 3);
        assertTrue(row(list, 0).contains("审核未通过 广告内容 未通过原因：含有广告信息 小红 本周热点汇总"));
        assertTrue(row(list, 1).contains("审核中 夜景拍得真好看 小明 城市夜景随拍"));
        assertTrue(row(list, 2).contains("审核通过 规则讲得很清楚，谢谢！"));

        itemView(list, 0).performClick();
        assertArticle(Host.awaitStarted(WebViewActivity.class), "本周热点汇总", 2);

        // deleted meanwhile from another device: the server's refusal is shown
        Host.post("api/deleteComment", MyUtil.getToken_key(), new FormBody.Builder().add("id", "2"));
        tap(itemView(list, 1).findViewById(R.id.item_my_comment_del_tv));
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_common_ok_tv));
        Host.awaitToast("评论不存在");

        tap(itemView(list, 0).findViewById(R.id.item_my_comment_del_tv));
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_common_ok_tv));
        Host.idleUntil(() -> count(list) == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(row(list, 0).contains("规则讲得很清楚，谢谢！"));
    }

    @Test
    public void myFavouritesOpenTheArticle() throws Exception {
        Host.login(Host.PHONE, Host.PASSWORD);
        MyStoreActivity screen = Host.launch(new Intent(app, MyStoreActivity.class));
        RecyclerView list = screen.findViewById(R.id.my_store_recycler);
        Host.idleUntil(() -> count(list) == 3);
        assertTrue(row(list, 0).contains("独家内容：行业深度分析"));
        assertTrue(row(list, 1).contains("赚钱攻略：每天签到领奖励"));
        itemView(list, 2).performClick();
        // The third favourite opens article id 3.
        assertArticle(Host.awaitStarted(WebViewActivity.class), "城市夜景随拍", 3);
    }

    @Test
    public void loadMoreAfterALostConnectionBringsThePageThatFailed() throws Exception {
        // Sixteen users are registered with this invitation code, so the search for the key below
        // has a second page.
        Host.login("13800000007", "123456");
        for (int i = 1; i <= 16; i++) {
            register("139000001" + (10 + i), "GGG777");
        }
        // The comments list pages 10 at a time, while the other lists page 15.
        Host.assertLoadMoreRetried(Host.launch(new Intent(app, MyCommentActivity.class)), R.id.my_comment_recycler,
                R.id.my_comment_smartRefreshLayout, 10, "第1条评论");
        Host.assertLoadMoreRetried(Host.launch(new Intent(app, MyPublishActivity.class)), R.id.my_publish_recycler,
                R.id.my_publish_smartRefreshLayout, 15, "攒钱小课堂第1讲");
        Host.assertLoadMoreRetried(Host.launch(new Intent(app, MyStoreActivity.class)), R.id.my_store_recycler,
                R.id.my_store_smartRefreshLayout, 15, "新手必看：三分钟了解平台规则");
        SearchFriendActivity search = Host.launch(new Intent(app, SearchFriendActivity.class));
        ((EditText) search.findViewById(R.id.search_friend_input_et)).setText("用户");
        tap(search.findViewById(R.id.search_friend_begin_ll));
        Host.assertLoadMoreRetried(search, R.id.search_friend_recycler, R.id.search_friend_smartRefreshLayout, 15, "用户0111");
    }

    // ---- helpers ----

    /** Registers the phone through the stand-in's api, with the invitation code of its inviter. */
    private void register(String phone, String invitationCode) throws Exception {
        // Asking for the SMS first makes the backend issue the code that getSmsCode reads for the
        // registration.
        Host.post("api/sendMsg", null, new FormBody.Builder().add("phone", phone));
        Host.post("api/reg", null, new FormBody.Builder().add("phone", phone).add("code", server.getSmsCode(phone))
                .add("password", "123456").add("repassword", "123456").add("invitation_code", invitationCode));
    }

    private static void assertArticle(Intent web, String title, int id) {
        assertEquals(title, web.getStringExtra("key_web_title"));
        // The expected URL is BASE_URL followed by the article path and id, with no token.
        assertEquals(MyConstants.BASE_URL + "article?id=" + id, web.getStringExtra("key_web_url"));
    }

    /** Waits for the empty view under root to show the text. */
    private static void assertEmpty(View root, String text) throws InterruptedException {
        // The view is looked up once, while each poll rereads its visibility and text.
        View empty = root.findViewById(R.id.public_empty_parent_rl);
        Host.idleUntil(() -> empty.getVisibility() == View.VISIBLE
                && text.contentEquals(((TextView) empty.findViewById(R.id.public_empty_tv)).getText()));
    }

    /**
     * Returns the first attached fragment of the class; an AssertionError fails the test when none
     * is attached.
     */
    private static Fragment fragment(FragmentActivity activity, Class<?> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(cls + " not shown");
    }

    private static RecyclerView list(Fragment friendFragment) {
        return friendFragment.getView().findViewById(R.id.frag_friend_one_recycler);
    }

    /** The texts a row shows, in order, joined by spaces. */
    private static String row(RecyclerView list, int position) throws InterruptedException {
        // trim removes the separator left after the last text.
        return Host.texts(itemView(list, position), " ").trim();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text; returns null
     * when no view matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

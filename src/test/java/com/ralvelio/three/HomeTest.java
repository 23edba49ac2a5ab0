/*
 * Exercises the home tab of MainActivity and the screens reached from it, against a backend server
 * reseeded before every test. Requests answer on other threads, so tests wait through
 * Host.idleUntil for list counts, visibility, dialogs or toasts. Lists are checked by adapter
 * counts and by SmartRefreshLayout load-more. A failed load-more is produced by stopping the
 * server and restarting it with its state. The update test posts a newer version to the server
 * before the screen opens, then creates FileDownloader's service by hand from the intent the app
 * started.
 */
package com.ralvelio.three;

import static com.ralvelio.three.Host.count;
import static com.ralvelio.three.Host.openHome;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.ralvelio.three.activity.ImageDetailsActivity;
import com.ralvelio.three.activity.LoginMobileActivity;
import com.ralvelio.three.activity.MainActivity;
import com.ralvelio.three.activity.SearchArticleActivity;
import com.ralvelio.three.activity.SoftDetailActivity;
import com.ralvelio.three.activity.WebViewActivity;
import com.ralvelio.three.base.BaseFragment;
import com.ralvelio.three.constant.MyConstants;
import com.ralvelio.three.frag.HomeFragment;
import com.ralvelio.three.widget.bottombar.BottomBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home tabs and their lists, the software detail and image viewer, the app update, the
 * article search and opening an article.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The Robolectric application, used for shadow queries of started activities and services, for
     * permissions and for the files directory.
     */
    private Application app;

    @Before
    public void setUp() {
        // Each test gets a freshly seeded server, so counts such as 3100 downloads or 15 articles
        // hold at its start.
        Host.backend();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void homeShowsCatalogTabsWithPagedArticleAndSoftwareLists() throws Exception {
        MainActivity main = openHome();
        ViewGroup tabs = main.findViewById(R.id.frag_home_tabs);
        String[] names = new String[tabs.getChildCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((TextView) tabs.getChildAt(i)).getText().toString();
        }
        assertArrayEquals(new String[]{"热门资讯", "赚钱攻略", "软件推荐", "生活百科"}, names);

        // The first screen lists every catalog: the pinned rows on top, then pages of ten.
        View all = main.findViewById(R.id.home_fragment_container);
        // Three pinned rows sit above the article list.
        assertEquals(3, count(all.findViewById(R.id.frag_home_article_top_recycler)));
        RecyclerView articles = all.findViewById(R.id.frag_home_article_recycler);
        // A first page of ten articles. autoLoadMore starts a load, and the list reaches 15
        // because the second page holds only five rows.
        assertEquals(10, count(articles));
        SmartRefreshLayout refresh = all.findViewById(R.id.frag_home_article_smartRefreshLayout);
        assertTrue(refresh.autoLoadMore());
        Host.idleUntil(() -> count(articles) == 15);
        // After the short page, load-more is refused. A refresh brings the list back to ten and
        // lets load-more run again.
        assertFalse(refresh.autoLoadMore());
        assertTrue(refresh.autoRefresh());
        Host.idleUntil(() -> count(articles) == 10);
        assertTrue(refresh.autoLoadMore());

        // The software tab: its recommended grid and its list, a first page of ten.
        tabs.getChildAt(2).performClick();
        // Switching to tab 2 hides the all-articles container, which is how the wait knows the
        // switch happened.
        Host.idleUntil(() -> all.getVisibility() == View.GONE);
        assertEquals(4, count(main.findViewById(R.id.frag_home_soft_recommend_recycler)));
        assertEquals(10, count(main.findViewById(R.id.frag_home_soft_recycler)));
        // The seeded version is the app's own: no update is offered.
        assertNull(updateDialog());
    }

    @Test
    public void homeListsLoadAFailedPageAgainOnTheNextLoadMore() throws Exception {
        // The first screen's 15 articles, and the software tab's 11 programs.
        MainActivity main = openHome();
        View all = main.findViewById(R.id.home_fragment_container);
        // The article lists hold 15 in all, ten on the first page and five after.
        loadMoreFailsThenSucceeds(all.findViewById(R.id.frag_home_article_smartRefreshLayout), all.findViewById(R.id.frag_home_article_recycler), 15);
        ((ViewGroup) main.findViewById(R.id.frag_home_tabs)).getChildAt(2).performClick();
        // The software lists hold 11 programs in all, ten on the first page and one after.
        loadMoreFailsThenSucceeds(main.findViewById(R.id.frag_home_soft_smartRefreshLayout), main.findViewById(R.id.frag_home_soft_recycler), 11);
    }

    /**
     * A full first page of ten; a load-more off the network fails, and the next one adds the page
     * that failed, a short one that ends paging.
     */
    private static void loadMoreFailsThenSucceeds(SmartRefreshLayout refresh, RecyclerView list, int total) throws InterruptedException {
        // The full first page must arrive before the server is stopped. Otherwise the failure
        // would hit the first page rather than the second.
        Host.idleUntil(() -> count(list) == 10);
        Host.loadMoreAfterLostConnection(refresh);
        // total is ten plus the short page that failed once and then loaded, for example 15 = 10 +
        // 5. That short page ends paging.
        assertEquals(total, count(list));
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void homeTabsLoadTheirCatalogsAgainWhenTheScreenIsRecreated() throws Exception {
        // setup creates, starts and resumes the activity, as Host.launch does.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Host.idleUntil(() -> Host.homeLoaded(controller.get()));
        ((BottomBarLayout) controller.get().findViewById(R.id.bottomBar)).setCurrentItem(4);
        // As on a configuration change: the fragment managers make the tabs and the home tab's pages again.
        controller.recreate();
        // Only BaseFragment instances in the activity's own manager are kept, leaving aside any
        // other fragments it holds.
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment) {
                tabs.add(f);
            }
        }
        // the home tab shown, the restored Mine tab hidden, and no second copy of either
        assertEquals(2, tabs.size());
        // The manager's order is not assumed, so the home tab is found by its type.
        Fragment home = tabs.get(0) instanceof HomeFragment ? tabs.get(0) : tabs.get(1);
        assertTrue(home instanceof HomeFragment && !home.isHidden());
        assertTrue(tabs.get(tabs.get(0) == home ? 1 : 0).isHidden());
        // one list a catalog: all (ten of fifteen) on top, then 1 to 4 (ten of twelve, one, ten of eleven programs, two)
        Host.idleUntil(() -> "[1, 2, 10, 10, 10]".equals(rowCounts(home)));
    }

    /** The rows of each list that the home tab shows, fewest first. */
    private static String rowCounts(Fragment home) {
        // Walks the view tree breadth-first. The list grows while it is read, and the index loop
        // visits views added during the walk.
        List<Integer> counts = new ArrayList<>();
        List<View> views = new ArrayList<>(Collections.singletonList(home.getView()));
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            // Each page of the home tab has its own list under one of these two ids, so every page
            // adds one count.
            if (view.getId() == R.id.frag_home_article_recycler || view.getId() == R.id.frag_home_soft_recycler) {
                counts.add(count((RecyclerView) view));
            }
            for (int j = 0; view instanceof ViewGroup && j < ((ViewGroup) view).getChildCount(); j++) {
                views.add(((ViewGroup) view).getChildAt(j));
            }
        }
        // Sorting makes the result independent of the page order in the tree. For example, counts
        // 10, 1, 10, 2, 10 become "[1, 2, 10, 10, 10]".
        Collections.sort(counts);
        return counts.toString();
    }

    /** The update dialog on screen, or null. */
    private static Dialog updateDialog() {
        // Shown dialogs can include ones dismissed since. The isShowing check skips those, and the
        // title view singles out the update dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.dialog_update_title_tv) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void softwareDetailNeedsLoginAndShowsTheServersDetailAndImages() throws Exception {
        MainActivity main = openHome();
        // The pinned software row asks a logged-out user to log in.
        Host.itemView(main.findViewById(R.id.home_fragment_container).findViewById(R.id.frag_home_article_top_recycler), 2).performClick();
        Host.awaitStarted(LoginMobileActivity.class);
        Host.login(Host.PHONE, Host.PASSWORD);

        ((ViewGroup) main.findViewById(R.id.frag_home_tabs)).getChildAt(2).performClick();
        // After login the same kind of tap opens the detail screen. Row 2 of the software list is
        // the program checked below.
        Host.itemView(main.findViewById(R.id.frag_home_soft_recycler), 2).performClick();
        SoftDetailActivity detail = Host.awaitNext();
        assertEquals("看点新闻", Host.text(detail, R.id.item_soft_detail_name_tv));
        // The server counts this opening: 3100 before it.
        TextView opened = detail.findViewById(R.id.soft_detail_download_num_tv);
        Host.idleUntil(() -> "3101".contentEquals(opened.getText()));
        // 立即下载 hands the browser the server's link.
        Host.tap(detail.findViewById(R.id.soft_detail_download_tv));
        // The download button starts a view intent whose data is the server's link for the
        // program.
        Intent browse = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(MyConstants.BASE_URL + "files/software.apk", browse.getDataString());
        ViewPager shots = detail.findViewById(R.id.soft_detail_shop_vp);
        // Three screenshots are paged. Tapping the second one opens the viewer at "2/3".
        assertEquals(3, shots.getAdapter().getCount());

        shots.getChildAt(1).findViewById(R.id.item_soft_detail_shop_img).performClick();
        ImageDetailsActivity viewer = Host.awaitNext();
        assertEquals("2/3", Host.text(viewer, R.id.page_text));
        // Saved images are expected in DCIM/Camera on external storage.
        File camera = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        // Saving needs storage only: a declined camera permission does not stop it.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app).denyPermissions(android.Manifest.permission.CAMERA);
        viewer.findViewById(R.id.tv_save).performClick();
        Host.awaitToast("保存成功，请到相册中查看");
        // Exactly one file is written, byte for byte the server's image.
        File[] saved = camera.listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/backend/files/pic_blue.png").toPath()), Files.readAllBytes(saved[0].toPath()));

        // An image the server does not have can't be saved, and the user is told so.
        ImageDetailsActivity missing = Host.launch(new Intent(app, ImageDetailsActivity.class)
                .putStringArrayListExtra(ImageDetailsActivity.KEY_LIST, new ArrayList<>(Arrays.asList("none.png"))));
        missing.findViewById(R.id.tv_save).performClick();
        Host.awaitToast("保存失败");
        // The failed save writes no file, so the count stays at one.
        assertEquals(1, camera.listFiles().length);
    }

    @Test
    public void newerVersionIsOfferedAndItsApkDownloadedAndInstalled() throws Exception {
        // Version 2 is published with no token before the screen opens, so the update check finds
        // a version newer than the app's.
        Host.post("api/version/publish", null, new FormBody.Builder().add("version_number", "2").add("version_name", "2.0.0"));
        openHome();
        Host.idleUntil(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertEquals("发现新版本：2.0.0", ((TextView) dialog.findViewById(R.id.dialog_update_title_tv)).getText().toString());
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.INTERNET);
        // Tapping update shows the progress bar while the download runs.
        dialog.findViewById(R.id.dialog_update_refresh_tv).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_update_refresh_progress).getVisibility());
        // The host runs the download service that FileDownloader starts in the app's process.
        Intent[] service = new Intent[1];
        Host.idleUntil(() -> (service[0] = shadowOf(app).getNextStartedService()) != null);
        // startCommand(0, 1) passes flags 0 and start id 1 to the service the app asked for.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service[0]).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        // When the download ends, the app starts an activity with the APK MIME type, and the
        // update button is shown again.
        Host.idleUntil(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_update_refresh_tv).getVisibility());
        // The downloaded file must match the server's APK for version 2.0.0.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/backend/files/app-2.0.0.apk").toPath()),
                Files.readAllBytes(new File(app.getFilesDir(), "downloads/m_436262.0.0.app").toPath()));
    }

    @Test
    public void searchFindsArticlesShowsEmptyStateAndOpensAResult() throws Exception {
        MainActivity main = openHome();
        main.findViewById(R.id.frag_home_search_tv).performClick();
        SearchArticleActivity search = Host.awaitNext();
        View begin = search.findViewById(R.id.search_begin_ll);
        begin.performClick();
        // Searching with an empty field gives a toast and sends no request.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        EditText key = search.findViewById(R.id.search_input_et);
        // A term with no matches shows the empty-state view and its text.
        key.setText("火星");
        Host.tap(begin);
        View empty = search.findViewById(R.id.public_empty_parent_rl);
        Host.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("没有找到相关文章", Host.text(search, R.id.public_empty_tv));

        // This term matches four articles. They fit on one page, so load-more is refused.
        key.setText("的");
        Host.tap(begin);
        RecyclerView results = search.findViewById(R.id.search_recycler);
        Host.idleUntil(() -> count(results) > 0);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("共找到4条结果", Host.text(search, R.id.search_result_total_tv));
        assertFalse(((SmartRefreshLayout) search.findViewById(R.id.search_smartRefreshLayout)).autoLoadMore());

        Host.itemView(results, 0).performClick();
        WebViewActivity web = Host.awaitNext();
        // The first result is the seeded article 19, 收纳整理的好习惯.
        assertEquals(MyConstants.BASE_URL + "article?id=19", shadowOf((WebView) web.findViewById(R.id.web_view_web)).getLastLoadedUrl());
    }

    @Test
    public void searchLoadMoreAfterALostConnectionBringsThePageThatFailed() throws Exception {
        // A term matching 15 articles gives a full first page of 15. After the lost connection,
        // row 16 must be the second page's first article.
        SearchArticleActivity search = Host.launch(new Intent(app, SearchArticleActivity.class));
        ((EditText) search.findViewById(R.id.search_input_et)).setText("攒钱小课堂");
        Host.tap(search.findViewById(R.id.search_begin_ll));
        Host.assertLoadMoreRetried(search, R.id.search_recycler, R.id.search_smartRefreshLayout, 15, "攒钱小课堂第1讲");
    }
}

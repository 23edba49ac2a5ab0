// Stand-in for the tab strip library: com.library.tabstrip.MyPageChangeListener
package com.library.tabstrip;

/**
 * Told when the user picks a tab of a PagerSlidingTabStrip or swipes its pager to another page.
 */
public interface MyPageChangeListener {

    void onMyPageChange(int currentItem);
}

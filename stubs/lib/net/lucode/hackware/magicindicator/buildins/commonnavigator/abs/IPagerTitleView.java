// Stand-in for MagicIndicator: net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * One title of the tab row (a View). The navigator tells it when it is selected and how far it
 * has entered or left the selected place while the pager scrolls.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * @param enterPercent 0 = not selected at all, 1 = fully selected
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    /**
     * @param leavePercent 0 = still fully selected, 1 = fully left
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);
}

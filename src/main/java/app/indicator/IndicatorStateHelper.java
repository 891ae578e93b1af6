/*
 * Tracks selection and enter/leave progress for the titles of a CommonNavigator, forwarding each
 * event to the MagicPagerTitleView at that index in the navigator's title container. selectedMap
 * records which positions are selected, and enterPercents records how far each position has
 * entered. onLeave and onPercentChange combine that record with currentPosition, lastPosition,
 * followTouch and scrollState to skip titles the event does not concern. onDeselect also scrolls
 * the navigator so the title at currentPosition is visible.
 */
package app.indicator;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import app.indicator.model.PositionData;
import app.indicator.title.MagicPagerTitleView;

public final class IndicatorStateHelper {
    public IndicatorStateHelper() {
    }

    /**
     * Tells the title view at position it is selected, passing total. The position is marked
     * selected even when there is no navigator or no matching view.
     */
    public final void onEnter(int position) {
        if (this.navigator != null) {
            final int total = this.total;
            final CommonNavigator commonNavigator = this.navigator;
            final ViewGroup container = commonNavigator.b;
            if (container != null) {
                final View view = container.getChildAt(position);
                if (view instanceof MagicPagerTitleView) {
                    ((MagicPagerTitleView) view).onSelected(position, total);
                }
            }
        }
        this.selectedMap.put(position, true);
    }

    public final void onLeave(int position, float leavePercent, boolean leftToRight, boolean forceRefresh) {
        // Runs only when following touch, when position is the current page, when scrollState is
        // 1, or when forced; otherwise the leave event is ignored.
        if (this.followTouch || position == this.currentPosition || this.scrollState == 1 || forceRefresh) {
            if (this.navigator != null) {
                final int total = this.total;
                final CommonNavigator commonNavigator = this.navigator;
                final ViewGroup container = commonNavigator.b;
                if (container != null) {
                    final View view = container.getChildAt(position);
                    if (view instanceof MagicPagerTitleView) {
                        ((MagicPagerTitleView) view).onLeave(position, total, leavePercent, leftToRight);
                    }
                }
            }
            // Stores the complement as the enter percent, so leaving by 0.3 records 0.7.
            this.enterPercents.put(position, 1.0F - leavePercent);
        }
    }

    public final void onPercentChange(int position, float percent, boolean leftToRight, boolean forceRefresh) {
        // When not following touch, not at lastPosition and scrollState is not 1, an unforced
        // update goes through only for a neighbour of currentPosition that has not fully entered.
        if (!this.followTouch && position != this.lastPosition && this.scrollState != 1) {
            // For example, with currentPosition 3, position 5 returns, position 4 with a stored
            // 1.0 returns, and position 4 with a stored 0.5 goes on. A position never stored reads
            // as 0.
            if ((position != this.currentPosition - 1 && position != this.currentPosition + 1
                    || this.enterPercents.get(position, 0.0F) == 1.0F) && !forceRefresh) {
                return;
            }
        }
        if (this.navigator != null) {
            final int total = this.total;
            final CommonNavigator commonNavigator = this.navigator;
            final ViewGroup container = commonNavigator.b;
            if (container != null) {
                final View view = container.getChildAt(position);
                if (view instanceof MagicPagerTitleView) {
                    ((MagicPagerTitleView) view).onEnter(position, total, percent, leftToRight);
                }
            }
        }
        // The stored percent is what the check above reads to skip neighbours already at 1.0.
        this.enterPercents.put(position, percent);
    }

    /**
     * Deselects the view, then may scroll a to bring the currentPosition item into view.
     */
    public final void onDeselect(int position) {
        if (this.navigator != null) {
            final int total = this.total;
            final CommonNavigator commonNavigator = this.navigator;
            final ViewGroup container = commonNavigator.b;
            if (container != null) {
                final View view = container.getChildAt(position);
                if (view instanceof MagicPagerTitleView) {
                    ((MagicPagerTitleView) view).onDeselected(position, total);
                }
                // Scrolling happens only when the navigator's flags g and k are false and its view
                // a exists.
                if (!commonNavigator.g && !commonNavigator.k && commonNavigator.a != null) {
                    final ArrayList<PositionData> list = commonNavigator.p;
                    if (list.size() > 0) {
                        // Clamps currentPosition to the last entry; with 4 entries and
                        // currentPosition 6, index 3 is used.
                        int minPosition = Math.min(list.size() - 1, this.currentPosition);
                        final PositionData positionData = (PositionData) list.get(minPosition);
                        // With h set, scrolls to the title's midpoint minus the width of a times
                        // i. For example, midpoint 500, width 1000 and i 0.5 give x 0. Flag j
                        // picks smoothScrollTo over scrollTo.
                        if (commonNavigator.h) {
                            final float f = (float) (positionData.left + positionData.width() / 2);
                            final float width = (float) commonNavigator.a.getWidth();
                            final float f3 = commonNavigator.i;
                            if (commonNavigator.j) {
                                commonNavigator.a.smoothScrollTo((int) (f - width * f3), 0);
                            } else {
                                commonNavigator.a.scrollTo((int) (f - width * f3), 0);
                            }
                        } else {
                            int scrollX = commonNavigator.a.getScrollX();
                            int left = positionData.left;
                            // Otherwise scrolls the least distance: when the title starts left of
                            // the visible area, its left edge is aligned.
                            if (scrollX > left) {
                                if (commonNavigator.j) {
                                    commonNavigator.a.smoothScrollTo(left, 0);
                                } else {
                                    commonNavigator.a.scrollTo(left, 0);
                                }
                            } else {
                                int currentScrollX = commonNavigator.a.getScrollX();
                                int scrollWidth = commonNavigator.getWidth() + currentScrollX;
                                int right = positionData.right;
                                // When the title's right edge passes scrollX plus the navigator's
                                // width, that edge is aligned. For example, scrollX 100, width 400
                                // and right 620 scroll to 220. A fully visible title causes no
                                // scroll.
                                if (scrollWidth < right) {
                                    if (commonNavigator.j) {
                                        commonNavigator.a.smoothScrollTo(right - commonNavigator.getWidth(), 0);
                                    } else {
                                        commonNavigator.a.scrollTo(right - commonNavigator.getWidth(), 0);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Marked unselected even when there is no navigator.
        this.selectedMap.put(position, false);
    }

    /**
     * Enter percent per position, from 0 to 1, written by onLeave and onPercentChange.
     */
    public SparseArray<Float> enterPercents;
    /**
     * When true, onLeave and onPercentChange update every position without filtering.
     */
    public boolean followTouch;
    /**
     * Position exempt from the neighbour filter in onPercentChange.
     */
    public int lastPosition;
    /**
     * Count passed to every title view callback.
     */
    public int total;

    public CommonNavigator navigator;

    /**
     * Index whose title onDeselect scrolls into view and whose neighbours onPercentChange lets
     * through.
     */
    public int currentPosition;
    public float positionOffset;
    /**
     * Positions set true by onEnter and false by onDeselect.
     */
    public SparseBooleanArray selectedMap;
    /**
     * A value of 1 bypasses the filters in onLeave and onPercentChange.
     */
    public int scrollState;
}

package com.quaderia.sdk.internal.views.recommended_apps;

import java.util.Comparator;

final class ViewPagerItemComparator implements Comparator {

    /**
     * Both arguments must be PageInfo; any other type throws ClassCastException.
     */
    public final int compare(Object lhs, Object rhs) {
        PageInfo left = (PageInfo) lhs;
        PageInfo right = (PageInfo) rhs;
        return left.position - right.position;
    }
}

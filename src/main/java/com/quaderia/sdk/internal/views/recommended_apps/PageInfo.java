package com.quaderia.sdk.internal.views.recommended_apps;

/**
 * One page of the pager: the adapter's object for it and its position.
 */
final class PageInfo {
    public Object object;
    public int position;
}

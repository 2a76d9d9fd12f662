/*
 * Single callback given the new page number when paged scrolling changes page.
 */
package com.valritix.tv.widgetlib.widget;

/**
 * 分页滚动改变监听
 */
public interface OnPageChangeListener {
    void onPageChange(int page);
}

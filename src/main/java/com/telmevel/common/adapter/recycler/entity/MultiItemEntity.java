package com.telmevel.common.adapter.recycler.entity;

/**
 * A row of a BaseMultiItemQuickAdapter list: its item type picks the row layout.
 */
public interface MultiItemEntity {
    int getItemType();
}

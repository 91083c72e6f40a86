// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.chad.library.adapter.base): an item that
// says which view type it is shown with.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}

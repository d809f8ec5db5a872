/*
 * Connects a Fragment_Home2 instance to its inflated layout. bind looks up twenty-five views by
 * resource id, stores each one in the matching field of the target, and attaches listeners that
 * pass user input on to the target's handler methods. unbind clears those same fields. Eight grid
 * views get item-click listeners that forward only the clicked position. Three views each get
 * their own debounced click listener, and all three call target.onClick, which tells them apart by
 * view id. bind has to run after the layout exists and before any handler reads the fields.
 */
package com.quateto.seller.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

/**
 * bind writes the target's fields and calls its handlers directly, so those fields and methods
 * must be visible from this package and cannot be private.
 */
public class Fragment_Home2$$ViewBinder<T extends com.quateto.seller.view.fragment.Fragment_Home2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the handler because this one view feeds both, and
    // it is the text reported if the lookup fails.
    view = finder.findRequiredView(source, R.id.gridview_goods, "field 'gridview_goods' and method 'onItemClick_Goods'");
    target.gridview_goods = finder.castView(view, R.id.gridview_goods, "field 'gridview_goods'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position argument of the four is forwarded, so onItemClick_Goods picks its
          // action by index in the adapter's label order, not by child view or row id.
          target.onItemClick_Goods(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.gridview_order, "field 'gridview_order' and method 'onItemClick_Order'");
    target.gridview_order = finder.castView(view, R.id.gridview_order, "field 'gridview_order'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Forwards the position in the same way; onItemClick_Order gives positions 5 and 6
          // different meanings depending on group-buy approval, so the index alone decides the
          // action.
          target.onItemClick_Order(p2);
        }
      });
    // Container fields such as ll_book get no listener; they are bound so the fragment can show or
    // hide whole sections.
    view = finder.findRequiredView(source, R.id.ll_book, "field 'll_book'");
    target.ll_book = finder.castView(view, R.id.ll_book, "field 'll_book'");
    view = finder.findRequiredView(source, R.id.gridview_book, "field 'gridview_book' and method 'onItemClick_Book'");
    target.gridview_book = finder.castView(view, R.id.gridview_book, "field 'gridview_book'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick_Book(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_order_amount, "field 'tv_order_amount'");
    target.tv_order_amount = finder.castView(view, R.id.tv_order_amount, "field 'tv_order_amount'");
    view = finder.findRequiredView(source, R.id.tv_operating_status, "field 'tv_operating_status' and method 'onClick'");
    target.tv_operating_status = finder.castView(view, R.id.tv_operating_status, "field 'tv_operating_status'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on the status
    // label does not open two confirmation dialogs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // All three click-bound views call the same target.onClick and pass the clicked view
          // itself, which is why that method must switch on getId().
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_finance, "field 'll_finance'");
    target.ll_finance = finder.castView(view, R.id.ll_finance, "field 'll_finance'");
    view = finder.findRequiredView(source, R.id.tv_order_count, "field 'tv_order_count'");
    target.tv_order_count = finder.castView(view, R.id.tv_order_count, "field 'tv_order_count'");
    view = finder.findRequiredView(source, R.id.ll_delivery, "field 'll_delivery'");
    target.ll_delivery = finder.castView(view, R.id.ll_delivery, "field 'll_delivery'");
    view = finder.findRequiredView(source, R.id.gridview_finance, "field 'gridview_finance' and method 'onItemClick_Finance'");
    target.gridview_finance = finder.castView(view, R.id.gridview_finance, "field 'gridview_finance'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick_Finance(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_set, "field 'll_set'");
    target.ll_set = finder.castView(view, R.id.ll_set, "field 'll_set'");
    view = finder.findRequiredView(source, R.id.ll_operating_status, "field 'll_operating_status'");
    target.ll_operating_status = finder.castView(view, R.id.ll_operating_status, "field 'll_operating_status'");
    view = finder.findRequiredView(source, R.id.gridview_delivery, "field 'gridview_delivery' and method 'onItemClick_Delivery'");
    target.gridview_delivery = finder.castView(view, R.id.gridview_delivery, "field 'gridview_delivery'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // The delivery grid's item count depends on the seller's function type, so the positions
          // forwarded here may run 0 to 1 or 0 to 2.
          target.onItemClick_Delivery(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_todo, "field 'll_todo'");
    target.ll_todo = finder.castView(view, R.id.ll_todo, "field 'll_todo'");
    view = finder.findRequiredView(source, R.id.gridview_buyer, "field 'gridview_buyer' and method 'onItemClick_Buyer'");
    target.gridview_buyer = finder.castView(view, R.id.gridview_buyer, "field 'gridview_buyer'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick_Buyer(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_hometip, "field 'rl_hometip'");
    target.rl_hometip = finder.castView(view, R.id.rl_hometip, "field 'rl_hometip'");
    view = finder.findRequiredView(source, R.id.ll_buyer, "field 'll_buyer'");
    target.ll_buyer = finder.castView(view, R.id.ll_buyer, "field 'll_buyer'");
    view = finder.findRequiredView(source, R.id.gridview_todo, "field 'gridview_todo' and method 'onItemClick_Todo'");
    target.gridview_todo = finder.castView(view, R.id.gridview_todo, "field 'gridview_todo'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick_Todo(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_stat, "field 'll_stat'");
    target.ll_stat = finder.castView(view, R.id.ll_stat, "field 'll_stat'");
    // iv_close shares the onClick route; in the target it only hides the tip banner.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_goods, "field 'll_goods'");
    target.ll_goods = finder.castView(view, R.id.ll_goods, "field 'll_goods'");
    view = finder.findRequiredView(source, R.id.tv_tip_msg, "field 'tv_tip_msg'");
    target.tv_tip_msg = finder.castView(view, R.id.tv_tip_msg, "field 'tv_tip_msg'");
    view = finder.findRequiredView(source, R.id.tv_edit_operating_status, "field 'tv_edit_operating_status' and method 'onClick'");
    target.tv_edit_operating_status = finder.castView(view, R.id.tv_edit_operating_status, "field 'tv_edit_operating_status'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gridview_set, "field 'gridview_set' and method 'onItemClick_Set'");
    target.gridview_set = finder.castView(view, R.id.gridview_set, "field 'gridview_set'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick_Set(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_order, "field 'll_order'");
    target.ll_order = finder.castView(view, R.id.ll_order, "field 'll_order'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The listeners attached in bind stay on the views and still
    // reference target, so this drops the fragment's references to the views but not the views'
    // references back to it.
    target.gridview_goods = null;
    target.gridview_order = null;
    target.ll_book = null;
    target.gridview_book = null;
    target.tv_order_amount = null;
    target.tv_operating_status = null;
    target.ll_finance = null;
    target.tv_order_count = null;
    target.ll_delivery = null;
    target.gridview_finance = null;
    target.ll_set = null;
    target.ll_operating_status = null;
    target.gridview_delivery = null;
    target.ll_todo = null;
    target.gridview_buyer = null;
    target.rl_hometip = null;
    target.ll_buyer = null;
    target.gridview_todo = null;
    target.ll_stat = null;
    target.iv_close = null;
    target.ll_goods = null;
    target.tv_tip_msg = null;
    target.tv_edit_operating_status = null;
    target.gridview_set = null;
    target.ll_order = null;
  }
}

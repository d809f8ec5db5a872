/*
 * Turns a link string into navigation. opLink matches the link against fixed prefixes or exact
 * values. For most matches it calls a jump2 helper, which builds an explicit Intent with a "title"
 * extra and an id extra and starts it at once. For dial and web links it builds the Intent itself
 * and starts it at the end. Ids must pass a numeric check before any screen opens, and a link that
 * matches no case does nothing.
 */
package com.quateto.seller.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.quateto.seller.activity.finance.CustomerSettlementSheetDetailActivity;
import com.quateto.seller.activity.goods.GoodsEditActivity;
import com.quateto.seller.activity.market.VoucherRecordActivity;
import com.quateto.seller.activity.member.MemberAccountActivity;
import com.quateto.seller.activity.member.MemberAccountWithdrawActivity;
import com.quateto.seller.activity.order.OrderDeliveryDetailActivity;
import com.quateto.seller.activity.order.OrderDetailActivity;
import com.quateto.seller.activity.order.OrderReturnDetailActivity;
import com.quateto.seller.activity.shop.ShopEdit2Activity;
import com.quateto.seller.activity.util.H5Activity;
import com.quateto.seller.model.constants.AccountKind;
import com.quateto.seller.model.constants.VoucherType;
import com.quateto.util.StringUtils;

public class LinkUtil {
    /**
     * Checks run top to bottom and the first match wins. Prefixes such as "order:" and
     * "orderReturn:" cannot overlap because the character after "order" differs. Only the tel and
     * http branches leave intent set; every jump2 branch has already started its activity.
     */
    public static void opLink(Context context, String link) {
        if (!StringUtils.isEmpty(link)){
            Intent intent = null;
            if (link.startsWith("order:")){
                String[] temp = link.split(":");
                // "order:12345" splits into ["order","12345"], which has length 2, so the detail
                // screen opens with "12345". "order:" splits to just ["order"] because trailing
                // empty strings are dropped, and "order:1:2" gives three parts; both are ignored.
                if (temp.length==2 && StringUtils.isLong(temp[1]))
                    jump2OrderDetail(context, temp[1]);
            }else if (link.startsWith("orderReturn:")){
                String[] temp = link.split(":");
                if (temp.length==2 && StringUtils.isLong(temp[1]))
                    jump2OrderReturnDetail(context, temp[1]);
            }else if (link.startsWith("orderDelivery:")){
                String[] temp = link.split(":");
                if (temp.length==2 && StringUtils.isLong(temp[1]))
                    jump2OrderDevlieryDetail(context, temp[1]);
            }else if (link.startsWith("bill:")){
                String[] temp = link.split(":");
                if (temp.length==2 && StringUtils.isLong(temp[1]))
                    jump2BillDetail(context, temp[1]);
            }else if (link.startsWith("shop:")){
                // Any text after "shop:" is ignored, and the editor opens with no id.
                jump2ShopEdit(context);
            }else if (link.startsWith("goods:")){
                String[] temp = link.split(":");
                // Uses isInteger rather than isLong because the id is parsed to an int and passed
                // on as an int extra.
                if (temp.length==2 && StringUtils.isInteger(temp[1]))
                    jump2GoodsEdit(context, Integer.parseInt(temp[1]));
            }else if (link.startsWith("goods_violation:")){
                // Violation links open the same goods editor as plain goods links, with the same
                // integer check.
                String[] temp = link.split(":");
                if (temp.length==2 && StringUtils.isInteger(temp[1]))
                    jump2GoodsEdit(context, Integer.parseInt(temp[1]));
            }else if (link.equals("myProperty")){
                jump2VoucherRecord(context);
            }else if (link.equals("myAccount:purse")){
                jump2Account_1(context);
            }else if (link.equals("myAccount:deposit")){
                jump2Account_3(context);
            }else if (link.equals("myWithDraw:SUCCESS")){
                jump2Withdraw(context);
            }else if (link.equals("myWithDraw:FAIL")){
                jump2Withdraw(context);
            }else if (link.startsWith("tel:")){
                intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse(link);
                intent.setData(data);
            }else if (link.startsWith("http")){
                intent = new Intent(context, H5Activity.class);
                intent.putExtra("url" , link);
            }
            if (intent!=null){
                context.startActivity(intent);
            }
        }
    }

    /**
     * orderNo is passed as a string extra, so an id that passed the long check reaches the screen
     * as its original text.
     */
    public static void jump2OrderDetail(Context context, String orderNo) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "订单详情");
        bundle.putString("orderNo", orderNo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void jump2OrderReturnDetail(Context context, String returnNo) {
        Intent intent = new Intent(context, OrderReturnDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "退单详情");
        bundle.putString("returnNo", returnNo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same pattern as jump2OrderDetail, keyed by "deliveryNo".
     */
    public static void jump2OrderDevlieryDetail(Context context, String deliveryNo) {
        Intent intent = new Intent(context, OrderDeliveryDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "配送单详情");
        bundle.putString("deliveryNo", deliveryNo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void jump2BillDetail(Context context, String billNo) {
        Intent intent = new Intent(context, CustomerSettlementSheetDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "客户结算单详情");
        bundle.putString("billNo", billNo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void jump2ShopEdit(Context context) {
        Intent intent = new Intent(context, ShopEdit2Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "店铺信息");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * putInt unboxes goodsNo, so a null argument throws NullPointerException. The "type" extra is
     * set to "edit" alongside the id.
     */
    public static void jump2GoodsEdit(Context context, Integer goodsNo) {
        Intent intent = new Intent(context, GoodsEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "修改商品资料");
        bundle.putInt("goodsNo", goodsNo);
        bundle.putString("type", "edit");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Passes the code of VoucherType.物业抵扣券 as an int "type" extra.
     */
    public static void jump2VoucherRecord(Context context) {
        Intent intent = new Intent(context, VoucherRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "物业券");
        bundle.putInt("type", VoucherType.物业抵扣券.getCode());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * jump2Account_1 and jump2Account_3 open the same MemberAccountActivity. They differ only in
     * title and in the AccountKind code passed as "accountKind".
     */
    public static void jump2Account_1(Context context) {
        Intent intent = new Intent(context, MemberAccountActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "我的红包");
        bundle.putString("accountKind", AccountKind.红包.getCode());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void jump2Account_3(Context context) {
        Intent intent = new Intent(context, MemberAccountActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "诚信保障金");
        bundle.putString("accountKind", AccountKind.诚信保障金.getCode());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Uses the AccountKind.红包 code, the same kind that jump2Account_1 passes.
     */
    public static void jump2Withdraw(Context context) {
        Intent intent = new Intent(context, MemberAccountWithdrawActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "提现记录");
        bundle.putString("accountKind", AccountKind.红包.getCode());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}

package com.quateto.order;

import java.io.Serializable;

/**
 * 订单中一个店铺的商品（OrderVO.shopGoods 的元素）
 */
public class OrderShopGoodsVO implements Serializable {
}

/*
 * Builds the URL for a paged finance-detail query and passes it to the inherited pageList with the
 * caller's handler and SUCC_STATE. For example, rows 20 and page 3 give
 * finance/detailed/list?page=3&rows=20 after http_url.
 */
package com.quateto.seller.api.market;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;

public class FinanceDetailedApi extends BaseAPI {
	public FinanceDetailedApi(Context context) {
        super(context);
    }
	public void list(int rows,int page,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("finance/detailed/list?");
		url.append("page="+page);
		url.append("&rows="+rows);
		pageList(url.toString(),JSONObject.class, handler,SUCC_STATE);
	}
}

/*
 * Shows one order's evaluation: header fields come from the JSON passed in the intent extra
 * orderEvaluate, while remark, reply and rated goods come from a server response fetched by order
 * number. onCreate binds views, then builds the API, adapter and intent data, then creates the
 * Handler before loadData so the response has a Handler to reach. The Handler dispatches on
 * msg.what: 1 fills the screen, R.id.btn_reply closes it after a successful reply, and 10 shows a
 * text message. While the evaluation is unanswered the seller can type and submit a reply, and
 * success returns RESULT_OK to the caller.
 */
package com.quateto.seller.activity.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.order.OrderEvaluateGoodsAdapter;
import com.quateto.seller.api.order.OrderEvaluateApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.Constants;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderEvaluateDetailActivity extends BaseActivity {
	@Bind(R.id.img_back)
	ImageView img_back;
	@Bind(R.id.txt_title)
	TextView txt_title;
	@Bind(R.id.tv_order_no)
	TextView tv_order_no;
	@Bind(R.id.tv_reply_time)
	TextView tv_reply_time;
	@Bind(R.id.lv_data)
	ListView lv_data;
	@Bind(R.id.et_reply)
	TextView et_reply;
	@Bind(R.id.tv_reply)
	TextView tv_reply;
	@Bind(R.id.tv_remark)
	TextView tv_remark;

	@Bind(R.id.btn_reply)
	Button btn_reply;

	@Bind(R.id.tv_seller_score)
	TextView tv_seller_score;

	@Bind(R.id.tv_create_time)
	TextView tv_create_time;

	@Bind(R.id.tv_buyer_name)
	TextView tv_buyer_name;

	@Bind(R.id.tv_delivery_score)
	TextView tv_delivery_score;

	@Bind(R.id.tv_reply_status)
	TextView tv_reply_status;

	/**
	 * Receives every API result; created in initHandle, which onCreate runs before any request.
	 */
	private Handler handler;
	private OrderEvaluateApi orderEvaluateApi;
	/**
	 * Server response for this order; null until the Handler's case 1 runs.
	 */
	private JSONObject orderEvaluate;
	private OrderEvaluateGoodsAdapter orderEvaluateGoodsAdapter;
	/**
	 * The same list instance is handed to the adapter, so rows appear by adding here and calling
	 * notifyDataSetChanged.
	 */
	private List<JSONObject> evaluateGoods = new ArrayList<>();

	/**
	 * Parsed from the intent extra in initData; loadData and reply both read order_no from it.
	 */
	private JSONObject orderEvaluateDto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.layout_order_evaluate_detail);
		// Binding must come before initData, which sets the back icon, title and list adapter on
		// the bound views.
		ButterKnife.bind(this);
		initData();
		initHandle();
		loadData();
	}

	private void loadData() {
		// The what value 1 passed here matches case 1 in the Handler, where the response is shown.
		orderEvaluateApi.load(orderEvaluateDto.getString("order_no"), handler, 1);
	}


	/**
	 * Runs only from the Handler's case 1, once orderEvaluate holds the response.
	 */
	private void initViewValue() {
		int reply_status=orderEvaluateDto.getInteger("reply_status");
		// Status 0 shows the bottom reply bar and hides the empty reply time and text; status 1
		// hides the bar; any other value leaves the layout's visibility as it is.
		if (reply_status== 0) {
			findViewById(R.id.relative_bottom).setVisibility(View.VISIBLE);
			tv_reply_time.setVisibility(View.GONE);
			tv_reply.setVisibility(View.GONE);
		}else if (reply_status== 1) {
			findViewById(R.id.relative_bottom).setVisibility(View.GONE);
		}
		tv_create_time.setText("评价时间：" + StringUtils.trimString(orderEvaluateDto.getString("evaluate_time")));
		tv_buyer_name.setText("客户名称：" + StringUtils.trimString(orderEvaluateDto.getString("buyer_name")));
		tv_order_no.setText("订单编号：" + StringUtils.trimString(orderEvaluateDto.getString("order_no")));
		tv_seller_score.setText("店铺评分：" + StringUtils.trimString(orderEvaluateDto.getString("seller_score")));
		tv_delivery_score.setText("配送评分：" + StringUtils.trimString(orderEvaluateDto.getString("delivery_score")));
		tv_reply_status.setText("回复状态：" + Constants.formatEvaluateReplyStatus(orderEvaluateDto.getInteger("reply_status")));


		// These three fields come from the server response, not from the intent JSON used above.
		tv_remark.setText("评价内容：" + StringUtils.trimString(orderEvaluate.getString("remark")));
		tv_reply_time.setText("回复时间：" + StringUtils.trimString(orderEvaluate.getString("reply_time")));
		tv_reply.setText("回复内容：" + StringUtils.trimString(orderEvaluate.getString("reply")));

		// Goods are appended without clearing the list first, which holds because loadData runs
		// once per screen.
		JSONArray goodsArr = orderEvaluate.getJSONArray("goods");
		for (int i = 0; i < goodsArr.size(); i++) {
			evaluateGoods.add(goodsArr.getJSONObject(i));
		}
		orderEvaluateGoodsAdapter.notifyDataSetChanged();
		// Runs after notifyDataSetChanged so the height is measured with the new rows in place.
		ActivityUtil.setListViewHeightBasedOnChildren(lv_data);
	}


	private void initData() {
		// Assigned before any request so the Handler can dismiss it and reply can show it.
		progress = new ProgressDialog(this);
		orderEvaluateApi = new OrderEvaluateApi(this);
		img_back.setVisibility(View.VISIBLE);
		txt_title.setText(getIntent().getStringExtra("title"));

		orderEvaluateGoodsAdapter = new OrderEvaluateGoodsAdapter(this, evaluateGoods);
		lv_data.setAdapter(orderEvaluateGoodsAdapter);

		orderEvaluateDto = JSON.parseObject(getIntent().getStringExtra("orderEvaluate"));
	}

	@OnClick({R.id.img_back, R.id.btn_reply})
	void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:
				ActivityUtil.finish(this);
				break;
			case R.id.btn_reply:
				reply();
				break;

		}
	}

	void reply() {
		// Input is trimmed first, so whitespace alone counts as empty and is refused.
		String reply = et_reply.getText().toString().trim();
		if (StringUtils.isEmpty(reply)) {
			ActivityUtil.showShortToast(this, "请输入回复内容！");
			et_reply.requestFocus();
		} else {
			String order_no = orderEvaluateDto.getString("order_no");
			Map<String, Object> params = new HashMap<>();
			params.put("order_no", order_no);
			params.put("reply", reply);
			progress.show();
			// Passing R.id.btn_reply as the what value routes the outcome to the btn_reply case of
			// the Handler.
			orderEvaluateApi.reply(params, handler, R.id.btn_reply);
		}
	}

	private void initHandle() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The dialog is dismissed on every message, whatever its what value.
				if (progress != null && progress.isShowing()) {
					progress.dismiss();
				}
				switch (msg.what) {
					case 1:
						orderEvaluate = (JSONObject) msg.obj;
						initViewValue();
						break;
					case R.id.btn_reply:
						ActivityUtil.showShortToast(OrderEvaluateDetailActivity.this, "回复成功");
						// The caller receives RESULT_OK only on this path; finishing via the back
						// icon sets no result.
						setResult(RESULT_OK);
						ActivityUtil.finish(OrderEvaluateDetailActivity.this);
						break;
					case 10:
						String message = null;
						// A null obj leaves message null, and the toast is still shown.
						if (msg.obj != null) {
							message = msg.obj.toString();
						}
						ActivityUtil.showShortToast(OrderEvaluateDetailActivity.this, message);
						break;
				}
				super.handleMessage(msg);
			}
		};
	}
}

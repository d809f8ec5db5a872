/*
 * Lets the seller pick goods specs, choose a buyer type and set a buyer price for every picked
 * spec at once, by discount rate, fixed markup or fixed markdown from each spec's sellPrice, then
 * save all prices in one request. Specs come back from a multi-select picker through
 * onActivityResult, are deduplicated by specNo into goodsList, and the adapter renders that same
 * list. Buyer types are fetched on the first tap, and replies from both requests arrive on one
 * Handler, keyed by message what. Picking a buyer type turns on the buyer-price column and the
 * quick-operation row, and clearing it turns them off.
 */
package com.quateto.seller.activity.goods;

import android.content.Intent;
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
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.adapter.goods.GoodsBatchPricingAdapter;
import com.quateto.seller.api.buyer.BuyerFilesApi;
import com.quateto.seller.api.goods.GoodsApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.EditAmountDialog;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.popup.BottomPopup;
import com.quateto.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class  GoodsBatchPricingActivity extends BaseActivity {

    private Handler handler;
    private GoodsApi goodsApi;
    private BuyerFilesApi buyerFilesApi;
    private BottomPopup buyerTypePopup;
    /**
     * Null means no buyer type is chosen. The popup sets it, iv_clear resets it, and it is sent
     * with both the picker launch and the save request.
     */
    private Integer buyerTypeNo;
    /**
     * Holds fastjson objects from the picker, with specNo, goodsNo and sellPrice. The batch
     * operations write buyerPrice into the same objects, and doSave reads all four keys.
     */
    private List<JSONObject> goodsList = new ArrayList<JSONObject>();
    /**
     * Filled once, from the first non-null buyer-type reply. While it stays empty, tapping the
     * buyer-type view fetches again instead of showing the popup.
     */
    List<JSONObject> buyerTypeList = new ArrayList<JSONObject>();
    private GoodsBatchPricingAdapter goodsBatchPricingAdapter;
    @Bind(R.id.btn_save)
    Button btn_save;
    @Bind(R.id.lv_goods)
    ListView lv_goods;
    @Bind(R.id.tv_buyer_type)
    TextView tv_buyer_type;
    @Bind(R.id.iv_clear)
    ImageView iv_clear;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.txt_right)
    TextView txt_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, and ButterKnife.bind must
        // run before initData because initData uses the bound views.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_goods_batchpricing);
        ButterKnife.bind(this);
        initData();
        initHandle();
    }

    private void initData() {
        progress = new ProgressDialog(this);
        goodsApi = new GoodsApi(this);
        buyerFilesApi = new BuyerFilesApi(this);
        img_back.setVisibility(View.VISIBLE);
        txt_title.setText(getIntent().getStringExtra("title"));
        txt_right.setText("选择商品");
        // The adapter gets the goodsList instance itself, so adding to or editing items in
        // goodsList only needs notifyDataSetChanged to show.
        goodsBatchPricingAdapter = new GoodsBatchPricingAdapter(this,goodsList);
        lv_goods.setAdapter(goodsBatchPricingAdapter);
        // The clear icon stays hidden until a buyer type is picked from the popup.
        iv_clear.setVisibility(View.GONE);
    }

    @OnClick({R.id.img_back, R.id.tv_buyer_type, R.id.iv_clear, R.id.btn_save,R.id.txt_right,
        R.id.tv_batch_rate, R.id.tv_batch_plus, R.id.tv_batch_minus,R.id.iv_batch_tip})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            case R.id.tv_buyer_type:
                // The first tap only sends the request. The popup is built and shown later, when
                // the reply reaches the handler's tv_buyer_type case.
                if(buyerTypeList.size()==0){
                    buyerFilesApi.buyerTypeList(handler, R.id.tv_buyer_type);
                }else{
                    buyerTypePopup.showView();
                }
                break;
            case R.id.iv_clear:
                // Only the buyer type and display mode are reset. The buyerPrice values already
                // written into goodsList items stay, and doSave still sends them.
                buyerTypeNo = null;
                tv_buyer_type.setText("");
                iv_clear.setVisibility(View.GONE);
                findViewById(R.id.ll_quick_oper).setVisibility(View.GONE);
                goodsBatchPricingAdapter.setHasBuyerPrice(false);
                goodsBatchPricingAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_save:
                doSave();
                break;
            case R.id.tv_batch_rate:
                if(goodsList.size()==0){
                    UserApplication.showToast("请选择商品");
                    break;
                }
                // The dialog is dismissed only after valid input is applied, so a rejected value
                // keeps it open for another try.
                final EditAmountDialog dialog = new EditAmountDialog(this,"批量折扣：","");
                dialog.setOnOkListener(new EditAmountDialog.OnOkListener() {
                    @Override
                    public void onOk() {
                        String value = dialog.getResult();
                        if (StringUtils.isEmpty(value)||!StringUtils.isDecimal(value)){
                            UserApplication.showToast("请输入折扣！");
                            return;
                        }
                        BigDecimal rate = StringUtils.decimalValue(value);
                        // The rate must lie in (0, 1]. For example, 0 and 1.2 are rejected, while
                        // 1 keeps prices unchanged.
                        if(!(rate.compareTo(BigDecimal.ZERO)>0&&rate.compareTo(BigDecimal.ONE)<=0)){
                            UserApplication.showToast("折扣必须为0到1之间的数！");
                            return;
                        }
                        for(JSONObject item:goodsList){
                            // Each price is sellPrice times the rate, rounded half-up to two
                            // decimals. For example, 12.99 × 0.85 = 11.0415, which becomes 11.04.
                            item.put("buyerPrice",item.getBigDecimal("sellPrice").multiply(rate).setScale(2, BigDecimal.ROUND_HALF_UP));
                        }
                        goodsBatchPricingAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_batch_minus:
                if(goodsList.size()==0){
                    UserApplication.showToast("请选择商品");
                    break;
                }
                final EditAmountDialog minusDialog = new EditAmountDialog(this,"批量减价：","");
                minusDialog.setOnOkListener(new EditAmountDialog.OnOkListener() {
                    @Override
                    public void onOk() {
                        String value = minusDialog.getResult();
                        if (StringUtils.isEmpty(value)||!StringUtils.isDecimal(value)){
                            UserApplication.showToast("请输入减价金额！");
                            return;
                        }
                        BigDecimal price = StringUtils.decimalValue(value);
                        if(!(price.compareTo(BigDecimal.ZERO)>0)){
                            UserApplication.showToast("减价金额必须为正数！");
                            return;
                        }
                        // every resulting price must stay above zero
                        for (JSONObject item:goodsList){
                            // All items are checked before any is changed, so a single failing
                            // item leaves every price untouched. With a markdown of 2.50, an item
                            // at 2.50 blocks the batch, while one at 10.00 would become 7.50.
                            if(item.getBigDecimal("sellPrice").compareTo(price)<=0){
                                UserApplication.showToast("存在部分商品减价后价格小于等于0！");
                                return;
                            }
                        }
                        for(JSONObject item:goodsList){
                            // This is safe to subtract, since the loop above ensured every
                            // sellPrice is greater than the markdown.
                            item.put("buyerPrice",item.getBigDecimal("sellPrice").subtract(price).setScale(2, BigDecimal.ROUND_HALF_UP));
                        }
                        goodsBatchPricingAdapter.notifyDataSetChanged();
                        minusDialog.dismiss();
                    }
                });
                minusDialog.show();
                break;
            case R.id.tv_batch_plus:
                if(goodsList.size()==0){
                    UserApplication.showToast("请选择商品");
                    break;
                }
                final EditAmountDialog plusDialog = new EditAmountDialog(this,"批量加价：","");
                plusDialog.setOnOkListener(new EditAmountDialog.OnOkListener() {
                    @Override
                    public void onOk() {
                        String value = plusDialog.getResult();
                        if (StringUtils.isEmpty(value)||!StringUtils.isDecimal(value)){
                            UserApplication.showToast("请输入加价金额！");
                            return;
                        }
                        BigDecimal price = StringUtils.decimalValue(value);
                        if(!(price.compareTo(BigDecimal.ZERO)>0)){
                            UserApplication.showToast("加价金额必须为正数！");
                            return;
                        }
                        for(JSONObject item:goodsList){
                            // There is no upper limit on the markup. Adding 1.005 to a sellPrice
                            // of 3 gives 4.005, which rounds half-up to 4.01.
                            item.put("buyerPrice",item.getBigDecimal("sellPrice").add(price).setScale(2, BigDecimal.ROUND_HALF_UP));
                        }
                        goodsBatchPricingAdapter.notifyDataSetChanged();
                        plusDialog.dismiss();
                    }
                });
                plusDialog.show();
                break;
            case R.id.iv_batch_tip:
                showTipDialog("批量折扣：会员价=市场价*折扣\n批量加价：会员价=市场价+加价金额\n批量减价：会员价=市场价-减价金额");
                break;
            case R.id.txt_right:
                toChooseGoodsActivity();
                break;
        }
    }

    private void buildBuyerTypePopup() {
        // The guard keeps an empty popup from being built. The handler only calls this method
        // after adding a non-empty reply, and a null reply is stopped there first.
        if (buyerTypeList.size() == 0) return;
        final String[] options = new String[buyerTypeList.size()];
        final Integer[] optionsNo = new Integer[buyerTypeList.size()];
        for (int i = 0; i < buyerTypeList.size(); i++) {
            options[i] = buyerTypeList.get(i).getString("dict_name");
            optionsNo[i] = buyerTypeList.get(i).getInteger("dict_no");
        }
        // options and optionsNo are filled at the same index, so the clicked position maps a
        // display name to its dict_no. Both arrays are captured by the listener below.
        buyerTypePopup = new BottomPopup(this, null, options);
        buyerTypePopup
                .setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        tv_buyer_type.setText(options[position]);
                        buyerTypeNo = optionsNo[position];
                        findViewById(R.id.ll_quick_oper).setVisibility(View.VISIBLE);
                        iv_clear.setVisibility(View.VISIBLE);
                        // The adapter switches into buyer-price mode only on the first pick. Later
                        // picks just change the type and skip the redraw.
                        if (!goodsBatchPricingAdapter.isHasBuyerPrice()) {
                            goodsBatchPricingAdapter.setHasBuyerPrice(true);
                            goodsBatchPricingAdapter.notifyDataSetChanged();
                        }
                    }
                });
        buyerTypePopup.showView();
    }

    private void initHandle() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Every reply, success or failure, ends the progress dialog that doSave showed.
                if (progress != null && progress.isShowing()) progress.dismiss();
                switch (msg.what) {
                    // save succeeded
                    case 3:
                        UserApplication.showToast("保存成功");
                        setResult(RESULT_OK);
                        ActivityUtil.finish(GoodsBatchPricingActivity.this);
                        break;
                    // request failed
                    case 10:
                        String message = null;
                        if (msg.obj != null) message = msg.obj.toString();
                        ActivityUtil.showShortToast(GoodsBatchPricingActivity.this, message);
                        break;
                    case R.id.tv_buyer_type:
                        if (msg.obj == null) {
                            UserApplication.showToast("未查询到客户类型数据");
                            return;
                        }
                        // If two quick taps sent two fetches before either reply arrived, the
                        // second reply is ignored here, so the list is not filled twice.
                        if (buyerTypeList.size() > 0) break;
                        buyerTypeList.addAll((List<JSONObject>) msg.obj);
                        buildBuyerTypePopup();
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    private void toChooseGoodsActivity(){
        Bundle bundle = new Bundle();
        bundle.putString("title","选择商品");
        bundle.putString("module","batch_pricing");
        bundle.putString("buyer_type_no", StringUtils.trimString(buyerTypeNo));
        // Request code 34 is the one onActivityResult checks to route the picker's result to
        // refreshData_Add.
        ActivityUtil.start_ActivityForResult(this, GoodsSpecMultiSelectActivity.class, 34, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode){
            case 34:
                if(resultCode == RESULT_OK){
                    // The picker returns its selection as a JSON array string under selectGoods,
                    // which is parsed back into objects before merging.
                    JSONArray selectGoods = JSON.parseArray(data.getStringExtra("selectGoods"));
                    refreshData_Add(selectGoods);
                }
        }
    }

    private void refreshData_Add(JSONArray selectGoods){
        int count=0;
        // A selected spec is skipped if a goodsList entry has the same specNo. Because accepted
        // specs are appended at once, repeats within one selection are skipped too. For example, a
        // list holding 5 and a selection of [5, 7, 7] adds only 7, so count is 1.
        for(int i=0;i<selectGoods.size();i++){
            boolean hasSpec = false;
            for(int j=0;j<goodsList.size();j++){
                if(selectGoods.getJSONObject(i).getLongValue("specNo")==goodsList.get(j).getLongValue("specNo"))
                {
                    hasSpec = true;
                    break;
                }
            }
            if(!hasSpec) {
                goodsList.add(selectGoods.getJSONObject(i));
                count++;
            }
        }
        // A count of 0 means every selected spec was already listed, so only a toast is shown and
        // the list is not redrawn.
        if(count==0){
            UserApplication.showToast("所选商品已在关联列表中，请重新选择！");
        }else{
            goodsBatchPricingAdapter.notifyDataSetChanged();
            ActivityUtil.setListViewHeightBasedOnChildren(lv_goods);
        }
    }

    private void doSave() {
        if(goodsList.size()==0){
            UserApplication.showToast("请选择商品");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("buyer_type_no", buyerTypeNo);
        List<JSONObject> goods_specs = new ArrayList<JSONObject>();
        for(JSONObject item:goodsList){
            JSONObject specItem = new JSONObject();
            // The item's camelCase keys are copied into the snake_case keys the save request
            // sends, giving one entry per listed spec.
            specItem.put("spec_no",item.get("specNo"));
            specItem.put("goods_no",item.get("goodsNo"));
            specItem.put("sell_price",item.get("sellPrice"));
            specItem.put("buyer_price",item.get("buyerPrice"));
            goods_specs.add(specItem);
        }
        params.put("goods_specs", goods_specs);
        // The progress dialog stays up until the handler receives a reply. A success must arrive
        // as what 3, which shows the toast, sets RESULT_OK and closes the activity.
        progress.show();
        goodsApi.batchPricing(params, handler, 3);
    }


}

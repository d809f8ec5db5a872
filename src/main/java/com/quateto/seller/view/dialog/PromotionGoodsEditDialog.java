/*
 * Shows a title-less dialog that prefills the sale and bargain prices of one promotion item and
 * lets the caller read back an edited bargain price. onCreate inflates the layout, binds the views
 * and then fills them, so the EditText fields exist only after the dialog is first created. Cancel
 * dismisses the dialog. OK does not close it; it only notifies the registered listener.
 */
package com.quateto.seller.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.util.StringUtils;

public class PromotionGoodsEditDialog extends Dialog {

    @Bind(R.id.btn_ok)
    TextView btn_ok;
    @Bind(R.id.et_bargain_price)
    EditText et_bargain_price;
    @Bind(R.id.et_sale_price)
    EditText et_sale_price;
    @Bind(R.id.btn_cancel)
    TextView btn_cancel;
    private Context context;

    private OnOkListener onOkListener;
    private JSONObject promotionGoods;

    /**
     * promotionGoods must be non-null when the dialog is created, because initData reads sellPrice
     * and bargainPrice from it.
     */
    public PromotionGoodsEditDialog(Context context, JSONObject promotionGoods) {
        super(context);
        this.context = context;
        this.promotionGoods = promotionGoods;
    }

    public void setOnOkListener(OnOkListener onOkListener) {
        this.onOkListener = onOkListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window feature requests made after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_promotion_goods_edit);
        ButterKnife.bind(this);
        initData();
    }

    private void initData(){
        et_sale_price.setText(promotionGoods.getString("sellPrice"));
        et_bargain_price.setText(promotionGoods.getString("bargainPrice"));
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (isShowing()) {
                    super.dismiss();
                }
                break;
            case R.id.btn_ok:
                if (onOkListener != null) {
                    onOkListener.onOk();
                }
                break;
        }
    }

    public interface OnOkListener{
        public void onOk();
    }

    /**
     * Returns an object holding bargain_price_new only when the trimmed bargain field is
     * non-empty. For example, input " 12.5 " yields bargain_price_new "12.5", while blank input
     * yields an empty object. Call it only after onCreate has bound the field.
     */
    public JSONObject getResult(){
        JSONObject result = new JSONObject();
        String bargain_price = et_bargain_price.getText().toString().trim();
        if(StringUtils.isNotEmpty(bargain_price)){
            result.put("bargain_price_new",bargain_price);
        }
        return result;
    }
}

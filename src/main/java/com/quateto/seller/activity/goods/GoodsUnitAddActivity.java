/*
 * Creates one goods unit from a typed name. onCreate binds views through ButterKnife, initData
 * sets the title from the title extra and creates the progress dialog and GoodsUnitApi, and
 * initHandle builds the Handler that receives the save reply. Tapping save validates the name,
 * shows progress and calls GoodsUnitApi.save. On reply what 3 the screen finishes with RESULT_OK,
 * which the list screen's request code 34 handling turns into a full reload.
 */
package com.quateto.seller.activity.goods;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.api.goods.GoodsUnitApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.ProgressDialog;

public class GoodsUnitAddActivity extends BaseActivity {

    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.et_dict_name)
    EditText et_dict_name;
    @Bind(R.id.btn_save)
    Button btn_save;

    private GoodsUnitApi goodsUnitApi;
    private Handler handler;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.layout_goodsunit_add);
        // Views must be bound before initData, which writes to img_back and txt_title.
        ButterKnife.bind(this);

        initData();
        initHandle();
    }

    private void initData() {
        img_back.setVisibility(View.VISIBLE);
        txt_title.setText(getIntent().getStringExtra("title"));
        progress = new ProgressDialog(this);
        goodsUnitApi = new GoodsUnitApi(this);
    }

    private void initHandle() {
        handler = new Handler() {
            @Override public void handleMessage(Message msg) {
                // Every reply ends the wait, success or not, so the dialog is closed before
                // dispatching on what.
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                switch (msg.what) {
                    // 3 is the code doSave passes to GoodsUnitApi.save.
                    case 3:
                        ActivityUtil.showShortToast(GoodsUnitAddActivity.this, "保存成功");
                        GoodsUnitAddActivity.this.setResult(Activity.RESULT_OK);
                        ActivityUtil.finish(GoodsUnitAddActivity.this);
                        break;
                    // 10 shows msg.obj as a toast and keeps the screen open, so the name can be
                    // corrected and saved again.
                    case 10:
                        String message = null;
                        if (msg.obj != null) {
                            message = msg.obj.toString();
                        }
                        ActivityUtil.showShortToast(GoodsUnitAddActivity.this, message);
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    @OnClick({R.id.img_back, R.id.btn_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(GoodsUnitAddActivity.this);
                break;
            case R.id.btn_save:
                doSave();
                break;
        }
    }

    private void doSave() {
        // Trims before the empty check, so a name of only spaces is rejected and "  kg " is sent
        // as "kg".
        String dict_name = et_dict_name.getText().toString().trim();
        if ("".equals(dict_name)) {
            et_dict_name.requestFocus();
            ActivityUtil.showShortToast(this, "请输入单位名称");
        } else {
            progress.show();
            goodsUnitApi.save(dict_name, handler, 3);
        }
    }
}

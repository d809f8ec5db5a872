/*
 * Shows a title-less dialog with a caller-supplied title and a single text field that can be
 * prefilled. The views are bound and filled in onCreate, so getInputContent works only after the
 * dialog has been created. Cancel dismisses the dialog. OK notifies the registered listener, which
 * can then read the trimmed input, and it leaves the dialog open.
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

import com.quateto.seller.R;
import com.quateto.util.StringUtils;

public class WarnTipInputDialog extends Dialog {

    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.dialog_title)
    TextView dialog_title;
    @Bind(R.id.btn_ok)
    TextView btn_ok;
    @Bind(R.id.btn_cancel)
    TextView btn_cancel;
    private Context context;
    private String title;
    private String initContent;

    private OnOkListener onOkListener;

    public WarnTipInputDialog(Context context, String title,String initContent) {
        super(context);
        this.context = context;
        this.title = title;
        this.initContent = initContent;
    }

    public void setOnOkListener(OnOkListener onOkListener) {
        this.onOkListener = onOkListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_warntip_input);
        ButterKnife.bind(this);
        initData();
    }

    private void initData(){
        // The title is set as given, even when null or empty. initContent is applied only when
        // non-empty; otherwise the field stays as the layout defines it.
        dialog_title.setText(title);
        if(StringUtils.isNotEmpty(initContent)){
            et_content.setText(initContent);
        }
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

    /**
     * Trims surrounding whitespace, so input made only of spaces comes back as an empty string.
     */
    public String getInputContent(){
        return et_content.getText().toString().trim();
    }

    public interface OnOkListener{
        public void onOk();
    }
}

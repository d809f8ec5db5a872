/*
 * Shows a titled list of Tab items in a dialog for single or multiple choice, with cancel and OK
 * buttons. The constructor keeps the data and sizes a boolean array to the list. onCreate inflates
 * the layout, binds the views with ButterKnife, and passes that same array to
 * ChooseTabListAdapter. getSingleSelect and getMultiSelect read the array back by index. OK only
 * notifies onOkListener, while cancel notifies cancelListener and then dismisses the dialog.
 */
package com.quateto.seller.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quateto.seller.R;
import com.quateto.seller.adapter.dialog.ChooseTabListAdapter;
import com.quateto.seller.model.common.Tab;

import java.util.ArrayList;
import java.util.List;

public class ChooseTabDialog extends Dialog {
    @Bind(R.id.btn_cancel)
    TextView btn_cancel;
    @Bind(R.id.btn_ok)
    TextView btn_ok;
    @Bind(R.id.lv_content_list)
    ListView listView;
    @Bind(R.id.dialog_title)
    TextView dialog_title;

    private String title;
    private List<Tab> tabDatas;
    private Context context;
    private boolean multiSelect; //是否多选
    private CancelListener cancelListener;
    private OnOkListener onOkListener;

    //用于存储被选择的项
    private boolean[] state;

    public ChooseTabDialog(Context context, String title, List<Tab> tabDatas,boolean multiSelect) {
        super(context);
        this.title=title;
        this.tabDatas=tabDatas;
        this.context=context;
        // state[i] belongs to tabDatas.get(i), so the list must not change size afterwards; a null
        // list throws here.
        this.state=new boolean[tabDatas.size()];
        this.multiSelect=multiSelect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_chooselist);
        ButterKnife.bind(this);
        initData();
    }

    private void initData(){
        dialog_title.setText(this.title);
        listView.setAdapter(new ChooseTabListAdapter(this.context,this.tabDatas,state,multiSelect));
    }

    public void setOkText(String okText){
        // btn_ok is bound in onCreate, so this must be called after the dialog is created. Null or
        // empty text keeps the label from the layout.
        if(okText!=null && !"".equals(okText)){
            btn_ok.setText(okText);
        }
    }

    public void setOnOkListener(OnOkListener onOkListener){
        this.onOkListener=onOkListener;
    }

    public void setCancelListener(CancelListener cancelListener){
        this.cancelListener=cancelListener;
    }

    public interface OnOkListener{
        void onOk();
    }

    public interface CancelListener{
        void onCancel();
    }

    @OnClick({R.id.btn_cancel,R.id.btn_ok})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_cancel:
                if(cancelListener!=null){
                    cancelListener.onCancel();
                }
                if(super.isShowing()){
                    super.dismiss();
                }
                break;
            case R.id.btn_ok:
                // The dialog stays open after OK; closing it is left to the listener.
                if(onOkListener!=null){
                    onOkListener.onOk();
                }
                break;
            default:

        }
    }

    /**
     * 获取单选
     * @return
     */
    public Tab getSingleSelect(){
        Tab tab=null;
        // Returns the first marked tab in list order, or null when none is marked. Any later marks
        // are ignored.
        for(int i=0;i<state.length;i++){
            if(state[i]){
                tab=tabDatas.get(i);
                break;
            }
        }
        return tab;
    }

    /**
     * 获取已选的集合
     * @return
     */
    public List<Tab> getMultiSelect(){
        // Keeps list order, and the list is empty when nothing is marked.
        List<Tab> result=new ArrayList<Tab>();
        for(int i=0;i<state.length;i++){
            if(state[i]){
                result.add(tabDatas.get(i));
            }
        }
        return result;
    }
}

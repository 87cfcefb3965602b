/*
 * A dialog with a title, a text input, and cancel and confirm buttons, set up through chained
 * setters before it is shown. Views are bound in onCreate, which runs on the first show, so the
 * title, the listeners and getInputText all depend on that order. Cancel notifies its listener and
 * then dismisses the dialog. Confirm only notifies its listener, so the caller reads the input and
 * dismisses the dialog itself.
 */
package com.talmevan.hnriverchiefs.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmevan.hnriverchiefs.R;

/**
 * @description 添加问题类型弹窗
 */
public class AddProblemTypeDialog extends Dialog {
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.confirm)
    TextView confirm;
    private AddProblemTypeDialog diaLog;
    private onClickCancelButtonListener onClickCancelButtonListener;
    private onClickComfirmButtonListener onClickComfirmButtonListener;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.text_input)
    EditText textInput;


    private String title;

    /**
     * Creates the dialog with the AddProblemTypeDialog theme, which the plain constructors do not
     * apply.
     */
    public static AddProblemTypeDialog builder(Context context) {
        return new AddProblemTypeDialog(context, R.style.AddProblemTypeDialog);
    }

    public AddProblemTypeDialog onClickCancelButton(AddProblemTypeDialog.onClickCancelButtonListener onClickCancelButtonListener) {
        this.onClickCancelButtonListener = onClickCancelButtonListener;
        return this;
    }

    public AddProblemTypeDialog onClickComfirmButton(AddProblemTypeDialog.onClickComfirmButtonListener onClickComfirmButtonListener) {
        this.onClickComfirmButtonListener = onClickComfirmButtonListener;
        return this;
    }

    public AddProblemTypeDialog(@NonNull Context context) {
        super(context);
    }

    public AddProblemTypeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected AddProblemTypeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_probelm);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        diaLog = this;
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners must be registered before the buttons are clicked; if one is
                // missing, this call throws a NullPointerException.
                onClickCancelButtonListener.onYesClick();
                diaLog.dismiss();
            }
        });
        //设置标题
        titleText.setText(title);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onClickComfirmButtonListener.onComfirmClick();
            }
        });
    }

    public AddProblemTypeDialog setTitleText(String title) {
        // Takes effect only if called before the first show, because onCreate reads this field
        // once, when it copies it into titleText.
        this.title = title;
        return this;
    }
    public AddProblemTypeDialog setHint(){
         return this;
    }
    public String getInputText(){

     // textInput is bound only in onCreate, so this must be called after the dialog has been
     // shown, for example from the confirm listener.
     return   textInput.getText().toString();
    }

    public interface onClickCancelButtonListener {
        void onYesClick();
    }
    public interface onClickComfirmButtonListener {
        void onComfirmClick();
    }
}

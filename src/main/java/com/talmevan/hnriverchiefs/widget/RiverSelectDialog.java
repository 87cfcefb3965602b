/*
 * A titled dialog holding a river list in a RecyclerView, with cancel and confirm buttons, set up
 * through chained setters. It uses the same AddProblemTypeDialog theme as the problem-type dialog.
 * Views are bound in onCreate, which runs on the first show, so setTitleText must be called before
 * that. Cancel calls its listener and then dismisses the dialog; confirm only calls its listener,
 * so the caller decides when to close.
 */
package com.talmevan.hnriverchiefs.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmevan.hnriverchiefs.R;

/**
 * @description 选择河流弹窗
 */
public class RiverSelectDialog extends Dialog {
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.confirm)
    TextView confirm;
    private RiverSelectDialog diaLog;
    private onClickCancelButtonListener onClickCancelButtonListener;
    private onClickComfirmButtonListener onClickComfirmButtonListener;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.rivers_selected_recycle)
    RecyclerView rivers_selected_recycle;

    private String title;

    /**
     * Applies the shared dialog theme, which the plain constructors leave out.
     */
    public static RiverSelectDialog builder(Context context) {
        return new RiverSelectDialog(context, R.style.AddProblemTypeDialog);
    }

    public RiverSelectDialog onClickCancelButton(RiverSelectDialog.onClickCancelButtonListener onClickCancelButtonListener) {
        this.onClickCancelButtonListener = onClickCancelButtonListener;
        return this;
    }

    public RiverSelectDialog onClickComfirmButton(RiverSelectDialog.onClickComfirmButtonListener onClickComfirmButtonListener) {
        this.onClickComfirmButtonListener = onClickComfirmButtonListener;
        return this;
    }

    public RiverSelectDialog(@NonNull Context context) {
        super(context);
    }

    public RiverSelectDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected RiverSelectDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_river);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        diaLog = this;
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel listener must be registered before a click arrives, or this call
                // throws a NullPointerException; the dismiss happens only after the listener
                // returns.
                onClickCancelButtonListener.onCancelClick();
                diaLog.dismiss();
            }
        });
        //设置标题
        titleText.setText(title);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm listener is needed too; the dialog stays open, so the caller can
                // read the list's state before dismissing it.
                onClickComfirmButtonListener.onComfirmClick();
            }
        });
    }

    public RiverSelectDialog setTitleText(String title) {
        // The title is read once in onCreate, so calling this after the first show does not change
        // the visible title.
        this.title = title;
        return this;
    }

    public interface onClickCancelButtonListener {
        void onCancelClick();
    }
    public interface onClickComfirmButtonListener {
        void onComfirmClick();
    }
}

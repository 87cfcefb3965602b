/*
 * Binds an OtherProblemReportActivity's view fields to views looked up by resource id in a source
 * view, and sends clicks on seven of those views to the activity's single onclick method through
 * debouncing listeners. The constructor does all the lookups and stores each clickable view in a
 * private field of its own. unbind later uses those fields to detach the listeners, then clears
 * every bound field on the target. The target reference acts as the bound/unbound flag, so a
 * second unbind call throws instead of running twice.
 */
package com.talmevan.hnriverchiefs.ui.patrol.problems;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.widget.FlowRadioGroup;

public class OtherProblemReportActivity_ViewBinding<T extends OtherProblemReportActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled only at the end of unbind; the null check in unbind relies
     * on this.
     */
    protected T target;

    /**
     * Each of these seven fields keeps one clickable view so unbind can remove its listener even
     * after the activity's own field has been cleared.
     */
    private View view2131296330;
    private View view2131296351;
    private View view2131296605;
    private View view2131296639;
    private View view2131296332;
    private View view2131296352;
    private View view2131296545;

    /**
     * Must run on the UI thread; a missing id or a view of the wrong class makes the lookup fail,
     * and the quoted description names the field in that error.
     */
    @UiThread
    public OtherProblemReportActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.problemDetail = Utils.findRequiredViewAsType(source, R.id.problem_detail, "field 'problemDetail'", EditText.class);
        target.problemType = Utils.findRequiredViewAsType(source, R.id.problem_type, "field 'problemType'", EditText.class);
        // One local is reused for every clickable view: found, cast into the activity field,
        // remembered here, then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.camera, "field 'camera' and method 'onclick'");
        target.camera = Utils.castView(view, R.id.camera, "field 'camera'", ImageView.class);
        view2131296330 = view;
        // The debouncing listener ignores a rapid repeat tap that arrives before the earlier click
        // has finished being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same onclick, so the activity must tell them apart
                // by the id of the view passed in.
                target.onclick(p0);
            }
        });
        // Views without click handling are looked up and cast in one step and are not remembered
        // here.
        target.imagesRecylerView = Utils.findRequiredViewAsType(source, R.id.imagesRecyleView, "field 'imagesRecylerView'", RecyclerView.class);
        target.problemTypeRadiogroup = Utils.findRequiredViewAsType(source, R.id.problem_type_radiogroup, "field 'problemTypeRadiogroup'", FlowRadioGroup.class);
        target.isNativeBox = Utils.findRequiredViewAsType(source, R.id.isNativeBox, "field 'isNativeBox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.choose_report_obj, "field 'chooseReportObj' and method 'onclick'");
        target.chooseReportObj = Utils.castView(view, R.id.choose_report_obj, "field 'chooseReportObj'", TextView.class);
        view2131296351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.patrol_problem_upload, "field 'patrolProblemUpload' and method 'onclick'");
        target.patrolProblemUpload = Utils.castView(view, R.id.patrol_problem_upload, "field 'patrolProblemUpload'", TextView.class);
        view2131296605 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.problem_save_draft, "field 'problemSaveDraft' and method 'onclick'");
        target.problemSaveDraft = Utils.castView(view, R.id.problem_save_draft, "field 'problemSaveDraft'", TextView.class);
        view2131296639 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onclick'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        view2131296332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.btns = Utils.findRequiredViewAsType(source, R.id.btns, "field 'btns'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.choose_river, "field 'chooseRiver' and method 'onclick'");
        target.chooseRiver = Utils.castView(view, R.id.choose_river, "field 'chooseRiver'", TextView.class);
        view2131296352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.lttd = Utils.findRequiredViewAsType(source, R.id.lttd, "field 'lttd'", TextView.class);
        target.lgtd = Utils.findRequiredViewAsType(source, R.id.lgtd, "field 'lgtd'", TextView.class);
        // The field keeps its underscore name because the activity declares it that way; the
        // binding must match it exactly.
        view = Utils.findRequiredView(source, R.id.location_address, "field 'location_address' and method 'onclick'");
        target.location_address = Utils.castView(view, R.id.location_address, "field 'location_address'", TextView.class);
        view2131296545 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    /**
     * Subclasses that override must call this version, which clears the fields in the same order
     * the constructor set them.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and fails here instead of dereferencing cleared
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.problemDetail = null;
        target.problemType = null;
        target.camera = null;
        target.imagesRecylerView = null;
        target.problemTypeRadiogroup = null;
        target.isNativeBox = null;
        target.chooseReportObj = null;
        target.scroll = null;
        target.patrolProblemUpload = null;
        target.problemSaveDraft = null;
        target.cancel = null;
        target.btns = null;
        target.chooseRiver = null;
        target.lttd = null;
        target.lgtd = null;
        target.location_address = null;

        // The anonymous listeners capture the final target, so detaching them stops the views from
        // keeping the activity reachable.
        view2131296330.setOnClickListener(null);
        view2131296330 = null;
        view2131296351.setOnClickListener(null);
        view2131296351 = null;
        view2131296605.setOnClickListener(null);
        view2131296605 = null;
        view2131296639.setOnClickListener(null);
        view2131296639 = null;
        view2131296332.setOnClickListener(null);
        view2131296332 = null;
        view2131296352.setOnClickListener(null);
        view2131296352 = null;
        view2131296545.setOnClickListener(null);
        view2131296545 = null;

        // Cleared last so the guard above only trips after every listener and field has been
        // released.
        this.target = null;
    }
}

/*
 * Wraps the inflated activity_add_task layout so callers reach its 36 widgets through typed final
 * fields instead of repeated id lookups. Control flows from either inflate overload into bind,
 * which finds each required view under the root in a fixed order. Only when every lookup succeeds
 * does bind pass the views to the private constructor, so a half-filled binding never exists. The
 * first id that resolves to no view stops bind and is reported by resource name in a
 * NullPointerException. The root must be a LinearLayout, because bind casts it before
 * construction.
 */
package net.ixnotix.reminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.ixnotix.reminder.R;

/**
 * Instances come only from bind, because the constructor is private; every field is final, so one
 * binding stays tied to the one view tree it was built from.
 */
public final class ActivityAddTaskBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; its LinearLayout type matches the cast bind
     * applies to the root before construction.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Like every public view field here, this is never null on a returned binding, since bind
     * throws before construction when any lookup fails.
     */
    @NonNull
    public final Button btnClearActiveFrom;
    @NonNull
    public final Button btnClearActiveTo;
    @NonNull
    public final Button btnIntervalMinus;
    @NonNull
    public final Button btnIntervalPlus;
    @NonNull
    public final Button btnPickActiveFrom;
    @NonNull
    public final Button btnPickActiveTo;
    @NonNull
    public final Button btnPickOneTimeDate;
    @NonNull
    public final Button btnPickStartDate;
    @NonNull
    public final Button btnSave;
    /**
     * The binding stores no checked state of its own; any selection must be read from these chip
     * and group views themselves.
     */
    @NonNull
    public final Chip chipFri;
    @NonNull
    public final ChipGroup chipGroupMonthDays;
    @NonNull
    public final ChipGroup chipGroupNthWeekday;
    @NonNull
    public final Chip chipMon;
    @NonNull
    public final Chip chipSat;
    @NonNull
    public final Chip chipSun;
    @NonNull
    public final Chip chipThu;
    @NonNull
    public final Chip chipTue;
    @NonNull
    public final Chip chipWed;
    /**
     * Text typed by the user lives only in this view; the binding copies nothing out of it.
     */
    @NonNull
    public final TextInputEditText etTaskName;
    /**
     * The seven LinearLayout section fields are references only; showing or hiding any of them is
     * up to the code that holds the binding.
     */
    @NonNull
    public final LinearLayout layoutActiveDateRange;
    @NonNull
    public final LinearLayout layoutDayOfMonth;
    @NonNull
    public final LinearLayout layoutMonthlyDays;
    @NonNull
    public final LinearLayout layoutNthWeekday;
    @NonNull
    public final LinearLayout layoutOneTimeDate;
    @NonNull
    public final LinearLayout layoutStartDate;
    @NonNull
    public final LinearLayout layoutWeeklyDays;
    /**
     * Radio buttons are bound separately from the RadioGroup fields, so a caller can query a
     * single button as well as its group.
     */
    @NonNull
    public final RadioButton rbMonthly;
    @NonNull
    public final RadioButton rbMonthlyDayOfMonth;
    @NonNull
    public final RadioButton rbMonthlyNthWeekday;
    @NonNull
    public final RadioButton rbOneTime;
    @NonNull
    public final RadioButton rbWeekly;
    /**
     * Two RadioGroup fields are kept; the binding does not link either group to the radio button
     * fields above.
     */
    @NonNull
    public final RadioGroup rgMonthlyMode;
    @NonNull
    public final RadioGroup rgRecurrenceType;
    @NonNull
    public final TextInputLayout tilTaskName;
    /**
     * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, which makes it the type
     * AppCompatActivity.setSupportActionBar accepts.
     */
    @NonNull
    public final Toolbar toolbar;
    /**
     * The binding writes no text to this view; its content stays as inflated until a caller
     * changes it.
     */
    @NonNull
    public final TextView tvInterval;

    /**
     * Takes already-found views in the same order as the field list and only stores them, with no
     * null or type checks; bind does those checks before calling it.
     */
    private ActivityAddTaskBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnClearActiveFrom, @NonNull Button btnClearActiveTo,
            @NonNull Button btnIntervalMinus, @NonNull Button btnIntervalPlus,
            @NonNull Button btnPickActiveFrom, @NonNull Button btnPickActiveTo,
            @NonNull Button btnPickOneTimeDate, @NonNull Button btnPickStartDate,
            @NonNull Button btnSave, @NonNull Chip chipFri, @NonNull ChipGroup chipGroupMonthDays,
            @NonNull ChipGroup chipGroupNthWeekday, @NonNull Chip chipMon, @NonNull Chip chipSat,
            @NonNull Chip chipSun, @NonNull Chip chipThu, @NonNull Chip chipTue,
            @NonNull Chip chipWed, @NonNull TextInputEditText etTaskName,
            @NonNull LinearLayout layoutActiveDateRange, @NonNull LinearLayout layoutDayOfMonth,
            @NonNull LinearLayout layoutMonthlyDays, @NonNull LinearLayout layoutNthWeekday,
            @NonNull LinearLayout layoutOneTimeDate, @NonNull LinearLayout layoutStartDate,
            @NonNull LinearLayout layoutWeeklyDays, @NonNull RadioButton rbMonthly,
            @NonNull RadioButton rbMonthlyDayOfMonth, @NonNull RadioButton rbMonthlyNthWeekday,
            @NonNull RadioButton rbOneTime, @NonNull RadioButton rbWeekly,
            @NonNull RadioGroup rgMonthlyMode, @NonNull RadioGroup rgRecurrenceType,
            @NonNull TextInputLayout tilTaskName, @NonNull Toolbar toolbar,
            @NonNull TextView tvInterval) {
        this.rootView = rootView;
        this.btnClearActiveFrom = btnClearActiveFrom;
        this.btnClearActiveTo = btnClearActiveTo;
        this.btnIntervalMinus = btnIntervalMinus;
        this.btnIntervalPlus = btnIntervalPlus;
        this.btnPickActiveFrom = btnPickActiveFrom;
        this.btnPickActiveTo = btnPickActiveTo;
        this.btnPickOneTimeDate = btnPickOneTimeDate;
        this.btnPickStartDate = btnPickStartDate;
        this.btnSave = btnSave;
        this.chipFri = chipFri;
        this.chipGroupMonthDays = chipGroupMonthDays;
        this.chipGroupNthWeekday = chipGroupNthWeekday;
        this.chipMon = chipMon;
        this.chipSat = chipSat;
        this.chipSun = chipSun;
        this.chipThu = chipThu;
        this.chipTue = chipTue;
        this.chipWed = chipWed;
        this.etTaskName = etTaskName;
        this.layoutActiveDateRange = layoutActiveDateRange;
        this.layoutDayOfMonth = layoutDayOfMonth;
        this.layoutMonthlyDays = layoutMonthlyDays;
        this.layoutNthWeekday = layoutNthWeekday;
        this.layoutOneTimeDate = layoutOneTimeDate;
        this.layoutStartDate = layoutStartDate;
        this.layoutWeeklyDays = layoutWeeklyDays;
        this.rbMonthly = rbMonthly;
        this.rbMonthlyDayOfMonth = rbMonthlyDayOfMonth;
        this.rbMonthlyNthWeekday = rbMonthlyNthWeekday;
        this.rbOneTime = rbOneTime;
        this.rbWeekly = rbWeekly;
        this.rgMonthlyMode = rgMonthlyMode;
        this.rgRecurrenceType = rgRecurrenceType;
        this.tilTaskName = tilTaskName;
        this.toolbar = toolbar;
        this.tvInterval = tvInterval;
    }

    /**
     * Satisfies ViewBinding.getRoot with the narrower LinearLayout return type, so callers can
     * pass it to setContentView without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form for a standalone view: no parent and no attach, so the root gets no layout
     * params from a parent.
     */
    @NonNull
    public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets parent build layout params for the root without
        // inflate adding it; adding, when asked, happens next through addView.
        View root = inflater.inflate(R.layout.activity_add_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view throws even though the root may already
        // sit in parent.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds all the required ids; the root itself must be a
     * LinearLayout, or the cast at construction throws ClassCastException.
     */
    @NonNull
    public static ActivityAddTaskBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error below.
        int id;
        // Each lookup writes its id before searching, so on a break the id variable holds the
        // first missing one. Example: if both btnSave and chipFri were absent, the btnSave check
        // runs earlier and the error names btnSave.
        missingId: {
            id = R.id.btnClearActiveFrom;
            // findChildViewById returns null when nothing under rootView carries the id; its
            // generic result is cast to Button on assignment, so a view of another type at this id
            // throws ClassCastException instead.
            Button btnClearActiveFrom = ViewBindings.findChildViewById(rootView, id);
            if (btnClearActiveFrom == null) {
                break missingId;
            }

            id = R.id.btnClearActiveTo;
            Button btnClearActiveTo = ViewBindings.findChildViewById(rootView, id);
            if (btnClearActiveTo == null) {
                break missingId;
            }

            id = R.id.btnIntervalMinus;
            Button btnIntervalMinus = ViewBindings.findChildViewById(rootView, id);
            if (btnIntervalMinus == null) {
                break missingId;
            }

            id = R.id.btnIntervalPlus;
            Button btnIntervalPlus = ViewBindings.findChildViewById(rootView, id);
            if (btnIntervalPlus == null) {
                break missingId;
            }

            id = R.id.btnPickActiveFrom;
            Button btnPickActiveFrom = ViewBindings.findChildViewById(rootView, id);
            if (btnPickActiveFrom == null) {
                break missingId;
            }

            id = R.id.btnPickActiveTo;
            Button btnPickActiveTo = ViewBindings.findChildViewById(rootView, id);
            if (btnPickActiveTo == null) {
                break missingId;
            }

            id = R.id.btnPickOneTimeDate;
            Button btnPickOneTimeDate = ViewBindings.findChildViewById(rootView, id);
            if (btnPickOneTimeDate == null) {
                break missingId;
            }

            id = R.id.btnPickStartDate;
            Button btnPickStartDate = ViewBindings.findChildViewById(rootView, id);
            if (btnPickStartDate == null) {
                break missingId;
            }

            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            // Checks run in alphabetical order of field names, not weekday order, and that order
            // decides which missing id is reported: if chipMon and chipFri were both missing,
            // chipFri is named.
            id = R.id.chipFri;
            Chip chipFri = ViewBindings.findChildViewById(rootView, id);
            if (chipFri == null) {
                break missingId;
            }

            id = R.id.chipGroupMonthDays;
            ChipGroup chipGroupMonthDays = ViewBindings.findChildViewById(rootView, id);
            if (chipGroupMonthDays == null) {
                break missingId;
            }

            id = R.id.chipGroupNthWeekday;
            ChipGroup chipGroupNthWeekday = ViewBindings.findChildViewById(rootView, id);
            if (chipGroupNthWeekday == null) {
                break missingId;
            }

            id = R.id.chipMon;
            Chip chipMon = ViewBindings.findChildViewById(rootView, id);
            if (chipMon == null) {
                break missingId;
            }

            id = R.id.chipSat;
            Chip chipSat = ViewBindings.findChildViewById(rootView, id);
            if (chipSat == null) {
                break missingId;
            }

            id = R.id.chipSun;
            Chip chipSun = ViewBindings.findChildViewById(rootView, id);
            if (chipSun == null) {
                break missingId;
            }

            id = R.id.chipThu;
            Chip chipThu = ViewBindings.findChildViewById(rootView, id);
            if (chipThu == null) {
                break missingId;
            }

            id = R.id.chipTue;
            Chip chipTue = ViewBindings.findChildViewById(rootView, id);
            if (chipTue == null) {
                break missingId;
            }

            id = R.id.chipWed;
            Chip chipWed = ViewBindings.findChildViewById(rootView, id);
            if (chipWed == null) {
                break missingId;
            }

            // This id must resolve to a TextInputEditText; a plain EditText here would pass the
            // null check but fail the cast on assignment.
            id = R.id.etTaskName;
            TextInputEditText etTaskName = ViewBindings.findChildViewById(rootView, id);
            if (etTaskName == null) {
                break missingId;
            }

            id = R.id.layoutActiveDateRange;
            LinearLayout layoutActiveDateRange = ViewBindings.findChildViewById(rootView, id);
            if (layoutActiveDateRange == null) {
                break missingId;
            }

            id = R.id.layoutDayOfMonth;
            LinearLayout layoutDayOfMonth = ViewBindings.findChildViewById(rootView, id);
            if (layoutDayOfMonth == null) {
                break missingId;
            }

            id = R.id.layoutMonthlyDays;
            LinearLayout layoutMonthlyDays = ViewBindings.findChildViewById(rootView, id);
            if (layoutMonthlyDays == null) {
                break missingId;
            }

            id = R.id.layoutNthWeekday;
            LinearLayout layoutNthWeekday = ViewBindings.findChildViewById(rootView, id);
            if (layoutNthWeekday == null) {
                break missingId;
            }

            id = R.id.layoutOneTimeDate;
            LinearLayout layoutOneTimeDate = ViewBindings.findChildViewById(rootView, id);
            if (layoutOneTimeDate == null) {
                break missingId;
            }

            id = R.id.layoutStartDate;
            LinearLayout layoutStartDate = ViewBindings.findChildViewById(rootView, id);
            if (layoutStartDate == null) {
                break missingId;
            }

            id = R.id.layoutWeeklyDays;
            LinearLayout layoutWeeklyDays = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeeklyDays == null) {
                break missingId;
            }

            id = R.id.rbMonthly;
            RadioButton rbMonthly = ViewBindings.findChildViewById(rootView, id);
            if (rbMonthly == null) {
                break missingId;
            }

            id = R.id.rbMonthlyDayOfMonth;
            RadioButton rbMonthlyDayOfMonth = ViewBindings.findChildViewById(rootView, id);
            if (rbMonthlyDayOfMonth == null) {
                break missingId;
            }

            id = R.id.rbMonthlyNthWeekday;
            RadioButton rbMonthlyNthWeekday = ViewBindings.findChildViewById(rootView, id);
            if (rbMonthlyNthWeekday == null) {
                break missingId;
            }

            id = R.id.rbOneTime;
            RadioButton rbOneTime = ViewBindings.findChildViewById(rootView, id);
            if (rbOneTime == null) {
                break missingId;
            }

            id = R.id.rbWeekly;
            RadioButton rbWeekly = ViewBindings.findChildViewById(rootView, id);
            if (rbWeekly == null) {
                break missingId;
            }

            id = R.id.rgMonthlyMode;
            RadioGroup rgMonthlyMode = ViewBindings.findChildViewById(rootView, id);
            if (rgMonthlyMode == null) {
                break missingId;
            }

            id = R.id.rgRecurrenceType;
            RadioGroup rgRecurrenceType = ViewBindings.findChildViewById(rootView, id);
            if (rgRecurrenceType == null) {
                break missingId;
            }

            id = R.id.tilTaskName;
            TextInputLayout tilTaskName = ViewBindings.findChildViewById(rootView, id);
            if (tilTaskName == null) {
                break missingId;
            }

            // R.id.toolbar is the same id the other bindings look up, but the search is scoped to
            // this rootView, so only a toolbar inside this tree counts.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvInterval;
            TextView tvInterval = ViewBindings.findChildViewById(rootView, id);
            if (tvInterval == null) {
                break missingId;
            }

            // Reached only when all 36 lookups succeeded; the arguments follow the constructor's
            // parameter order, and the root cast is the last thing that can fail.
            return new ActivityAddTaskBinding((LinearLayout) rootView, btnClearActiveFrom,
                    btnClearActiveTo, btnIntervalMinus, btnIntervalPlus, btnPickActiveFrom,
                    btnPickActiveTo, btnPickOneTimeDate, btnPickStartDate, btnSave, chipFri,
                    chipGroupMonthDays, chipGroupNthWeekday, chipMon, chipSat, chipSun, chipThu,
                    chipTue, chipWed, etTaskName, layoutActiveDateRange, layoutDayOfMonth,
                    layoutMonthlyDays, layoutNthWeekday, layoutOneTimeDate, layoutStartDate,
                    layoutWeeklyDays, rbMonthly, rbMonthlyDayOfMonth, rbMonthlyNthWeekday,
                    rbOneTime, rbWeekly, rgMonthlyMode, rgRecurrenceType, tilTaskName, toolbar,
                    tvInterval);
        }
        // Reached only through a break; getResourceName turns the int id into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of bind and inflate need no throws clause;
        // a missing view fails at bind time rather than at first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * A compound widget that inflates layout_widget_numberpicker into itself: minus and add buttons
 * with a number field between them. initView attaches click and text listeners that receive the
 * picker itself. getNumber and setNumber read and write the field's text. The NumberChangeListener
 * delegate is exposed through getDelegate, and this class never calls it.
 */
package com.bellavio.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bellavio.app.R;

public class HorizontalNumPicker extends LinearLayout {

    protected Button minusButton;

    protected Button addButton;

    protected EditText numberEdit;

    protected NumberChangeListener delegate;

    public HorizontalNumPicker(Context context) {
        super(context);
        initView(context);
    }

    public HorizontalNumPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    protected void initView(Context context) {
        inflate(context, R.layout.layout_widget_numberpicker, this);
        // In a layout editor preview no views are looked up and no listeners are attached, so the
        // three fields stay null.
        if(!isInEditMode()) {
            minusButton = (Button) findViewById(R.id.numpicker_btn_minus);
            addButton = (Button) findViewById(R.id.numpicker_btn_add);
            numberEdit = (EditText) findViewById(R.id.numpicker_num_edit);
            minusButton.setOnClickListener(new MinusClickListener(this));
            addButton.setOnClickListener(new PlusClickListener(this));
            numberEdit.addTextChangedListener(new NumberTextWatcher(this));
        }
    }

    public NumberChangeListener getDelegate() {
        return delegate;
    }

    public int getNumber() {
        // parseInt throws NumberFormatException for empty or non-numeric text. For example ""
        // fails, while "-3" gives -3.
        String number = numberEdit.getText().toString();
        return Integer.parseInt(number);
    }

    public void setDelegate(NumberChangeListener delegate) {
        this.delegate = delegate;
    }

    public void setNumber(int number) {
        // setText fires the TextWatcher added in initView, the same way user typing does.
        numberEdit.setText(String.valueOf(number));
    }

    public interface NumberChangeListener {

        void onNumberChanged(int number);
    }
}

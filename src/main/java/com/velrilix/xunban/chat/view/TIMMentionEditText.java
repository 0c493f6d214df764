/*
 * An AppCompatEditText with no behavior of its own: each of its three constructors only passes the
 * context, attributes and default style on to the superclass, so the field can be made in code or
 * inflated from XML.
 */
package com.velrilix.xunban.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The chat input field (TUIKit's input box); InputLayout drives it through the EditText API. */
public class TIMMentionEditText extends AppCompatEditText {

    public TIMMentionEditText(Context context) {
        super(context);
    }

    public TIMMentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TIMMentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

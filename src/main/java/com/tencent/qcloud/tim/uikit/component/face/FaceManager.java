/*
 * Supplies the face list, built once and cached, and answers lookups against it. isFaceChar tests
 * for an exact match, and getEmoji draws a matching face into a square bitmap. handlerEmojiText
 * sets text on a view while keeping an input field's cursor. Each face is a plain string of one
 * code point, so stored text and displayed text are the same.
 */
package com.tencent.qcloud.tim.uikit.component.face;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The faces of the face panel. No face images ship with the app, so the faces are the Unicode
 * emoji (U+1F600 to U+1F64F), which text views draw themselves; custom face groups are empty.
 */
public class FaceManager {
    private static final int BITMAP_SIZE = 64;
    /**
     * Built on the first getEmojiList call while holding the class lock; every later caller gets
     * the same list instance.
     */
    private static List<Emoji> emojiList;

    public static synchronized List<Emoji> getEmojiList() {
        if (emojiList == null) {
            emojiList = new ArrayList<>();
            // Character.toChars turns each code point above U+FFFF into a surrogate pair, so each
            // filter is a two-char String. The inclusive range 0x1F600 to 0x1F64F gives 80 faces.
            for (int cp = 0x1F600; cp <= 0x1F64F; cp++) {
                emojiList.add(new Emoji(new String(Character.toChars(cp))));
            }
        }
        return emojiList;
    }

    /** Whether the text is exactly one face. */
    public static boolean isFaceChar(String text) {
        // Linear scan of the 80 faces; a null text never matches, because String.equals returns
        // false for null.
        for (Emoji emoji : getEmojiList()) {
            if (emoji.getFilter().equals(text)) {
                return true;
            }
        }
        return false;
    }

    /** Shows text with its faces; in an input field (typing) the cursor stays where it was. */
    public static void handlerEmojiText(TextView view, String text, boolean typing) {
        if (view == null) {
            return;
        }
        String content = text == null ? "" : text;
        // setText is skipped when the text is already the same, which leaves the cursor alone and
        // does not fire text watchers again.
        if (!TextUtils.equals(view.getText(), content)) {
            // The cursor is read before setText, because setText moves it. It is put back only
            // while typing, and moved to the end if it falls past the new text: cursor 10 with 6
            // chars of new content ends at 6. A view that has no cursor (-1) also ends at the end.
            int selection = view instanceof EditText ? ((EditText) view).getSelectionStart() : -1;
            view.setText(content);
            if (typing && view instanceof EditText) {
                ((EditText) view).setSelection(selection < 0 || selection > content.length() ? content.length() : selection);
            }
        }
    }

    /** The face drawn as a bitmap, or null when the text is not a face. */
    public static Bitmap getEmoji(String filter) {
        if (!isFaceChar(filter)) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(BITMAP_SIZE, BITMAP_SIZE, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The text size is 80% of the 64-pixel side, about 51 px. Ascent is negative and descent
        // positive, so subtracting their mean from the centre puts the glyph's vertical middle at
        // the bitmap's centre.
        paint.setTextSize(BITMAP_SIZE * 0.8f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        new Canvas(bitmap).drawText(filter, BITMAP_SIZE / 2f, BITMAP_SIZE / 2f - (fm.ascent + fm.descent) / 2, paint);
        return bitmap;
    }

    /** A face of custom group groupIndex; none are installed, so always null. */
    public static Bitmap getCustomBitmap(int groupIndex, String name) {
        return null;
    }
}

package anim.property;

import android.annotation.SuppressLint;
import android.util.Property;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class IntProperty<T> extends Property<T, Integer> {

    public IntProperty(@Nullable String name) {
        super(Integer.class, name);
    }

    /**
     * Unboxes the Integer and routes every set through setIntValue, which subclasses implement
     * instead.
     */
    @SuppressLint("NewApi")
    @Override
    public final void set(@NonNull T object, @NonNull Integer value) {
        setIntValue(object, value);
    }

    public abstract void setIntValue(@NonNull T object, int value);
}

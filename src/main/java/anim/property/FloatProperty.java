package anim.property;

import android.util.Property;

import androidx.annotation.NonNull;

/**
 * Base class for a float-valued property.
 *
 * @param <T> the class on which the property is declared.
*/
public abstract class FloatProperty<T> extends Property {

    /**
     * No value type or name is passed up; values are set through setValue as a primitive float.
     */
    protected FloatProperty() {
        super(null, null);
    }

    /**
     * Sets the given float value on the object.
     */
    public abstract void setValue(@NonNull T object, float value);

    @Override
    @NonNull
    public abstract Object get(@NonNull Object object);
}
